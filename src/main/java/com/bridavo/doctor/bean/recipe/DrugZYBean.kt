/*
 * Holds one drug entry that Jackson fills from the JSON keys named on each property, and that can
 * be passed as an Android Parcelable. Equality and hashing use pharmacopoeiaId alone, so
 * collections treat entries with the same id as a single entry. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: the id, six strings, then the
 * boolean stored as an int. The strings are nullable because a parceled null string is read back
 * as null.
 */
package com.bridavo.doctor.bean.recipe

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class DrugZYBean(
    @JsonProperty("pharmacopoeiaId")
    var pharmacopoeiaId: Long = 0,
    @JsonProperty("commonName")
    var commonName: String? = "",
    @JsonProperty("quantityMax")
    var quantityMax: String? = "",
    @JsonProperty("unit")
    var unit: String? = "",
    @JsonProperty("salesPrice")
    var salesPrice: String? = "",
    @JsonProperty("maxInventory")
    var maxInventory: String? = "",
    @JsonProperty("quantity")
    var quantity: String? = "",
    @JsonProperty("doctorSign")
    var doctorSign: Boolean = false
) : Parcelable {
    /**
     * Only pharmacopoeiaId is compared. Two entries with id 5 but quantities "1" and "3" are
     * equal, while the generated copy and toString still use every property.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as DrugZYBean
        if (pharmacopoeiaId != other.pharmacopoeiaId) return false
        return true
    }

    override fun hashCode(): Int {
        return pharmacopoeiaId.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrugZYBean> {
            override fun createFromParcel(parcel: Parcel): DrugZYBean {
                return DrugZYBean(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DrugZYBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(pharmacopoeiaId)
        out.writeString(commonName)
        out.writeString(quantityMax)
        out.writeString(unit)
        out.writeString(salesPrice)
        out.writeString(maxInventory)
        out.writeString(quantity)
        // The boolean is written as 1 or 0 because it is read back with readInt, where any nonzero
        // value becomes true.
        out.writeInt(if (doctorSign) 1 else 0)
    }
}
