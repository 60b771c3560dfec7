/*
 * Carries one processing method's id, name, specification, unit, unit price and tip as a data
 * class, whose equals and hashCode compare all six, and implements Parcelable so it can be passed
 * between Android components.
 */
package com.bridavo.doctor.bean.recipe

import android.os.Parcel
import android.os.Parcelable

data class ProcessMethodBean(
    var processId: Int? = null,
    var name: String? = null,
    var specification: String? = null,
    var unit: String? = null,
    var unitPrice: String? = null,
    var tip: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly; processId goes
     * through writeValue so that a null id survives the round trip, which writeInt could not do.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(processId)
        out.writeString(name)
        out.writeString(specification)
        out.writeString(unit)
        out.writeString(unitPrice)
        out.writeString(tip)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProcessMethodBean> {
            override fun createFromParcel(parcel: Parcel) = ProcessMethodBean(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<ProcessMethodBean?> = arrayOfNulls(size)
        }
    }
}
