/*
 * Holds a usage instruction's number and five text fields as a data class and implements
 * Parcelable; number is a Long here, unlike the text number in PrescriptionDetailBean.PresBase.
 */
package com.bridavo.doctor.bean.recipe

import android.os.Parcel
import android.os.Parcelable

data class UsageBean(
    var number: Long? = null,
    var medicineUsage: String? = null,
    var medicineFreq: String? = null,
    var dosage: String? = null,
    var contraindications: String? = null,
    var medicationTime: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in the same
     * order, so a new field must go at the same position in both. number uses writeValue so that
     * null is kept.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(number)
        out.writeString(medicineUsage)
        out.writeString(medicineFreq)
        out.writeString(dosage)
        out.writeString(contraindications)
        out.writeString(medicationTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UsageBean> {
            override fun createFromParcel(parcel: Parcel) = UsageBean(
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<UsageBean?> = arrayOfNulls(size)
        }
    }
}
