/*
 * Holds one patient record in which every field is nullable and has a default, so Jackson can fill
 * it from JSON. The same object can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. Both methods share one layout, so adding, removing or reordering a
 * field means changing both together.
 */
package com.bridavo.doctor.bean.patient

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and keys missing from the JSON
 * keep the defaults below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PatientInfoBean (
    var count: Int? = 0,
    var createtime: String? = "",
    var doctorId: Int? = 0,
    var focusTag: Int? = 0,
    var lastTime: String? = "",
    var patientId: Long? = 0L,
    var patientIdNo: String? = "",
    var patientName: String? = "",
    var patientPhone: String? = "",
    var relId: Int? = 0,
    var source: Int? = 0,
    var sourceName: String? = "",
    var userPhone: String? = "",
    var sexText: String? = "",
    var ageText: String? = "",
    var label: String? = "",
    var code: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatientInfoBean> = object : Parcelable.Creator<PatientInfoBean> {
            // Kotlin evaluates the arguments left to right, so each flag read comes right before
            // its value read. For example, a null count writes only 0, so the next read is
            // createtime's string.
            override fun createFromParcel(parcel: Parcel): PatientInfoBean {
                // Nullable numbers carry a presence flag; strings are written directly
                return PatientInfoBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PatientInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The block ends with Unit so the expression body returns Unit, as the override requires.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (count == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(count!!)
        }
        writeString(createtime)
        if (doctorId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(doctorId!!)
        }
        if (focusTag == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(focusTag!!)
        }
        writeString(lastTime)
        if (patientId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // patientId is a Long, so it is written with writeLong to match readLong; a width
            // mismatch would shift every later field.
            writeLong(patientId!!)
        }
        writeString(patientIdNo)
        writeString(patientName)
        writeString(patientPhone)
        if (relId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(relId!!)
        }
        if (source == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(source!!)
        }

        writeString(sourceName)
        writeString(userPhone)

        writeString(sexText)

        writeString(ageText)
        writeString(label)
        writeString(code)
        Unit
    }
}
