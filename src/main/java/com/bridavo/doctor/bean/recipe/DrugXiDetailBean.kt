/*
 * Holds one drug entry whose fields Jackson maps from the JSON keys named in each annotation, and
 * lets it travel between Android components as a Parcelable. writeToParcel puts the fields into
 * the parcel in a fixed order, and CREATOR reads them back in that same order. It fills the
 * constructor by position, so the two lists must stay aligned with the declaration order.
 */
package com.bridavo.doctor.bean.recipe

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, including amounts such as quantity and totalCharge, which are kept as
 * strings. The empty-string and empty-list defaults apply only when an argument is omitted, so
 * JSON nulls or parcel nulls still come through as null.
 */
data class DrugXiDetailBean(
    @JsonProperty("pharmacopoeiaId")
    var pharmacopoeiaId: String? = "",

    @JsonProperty("commonName")
    var commonName: String? = "",

    @JsonProperty("specification")
    var specification: String? = "",

    @JsonProperty("dosageForm")
    var dosageForm: String? = "",

    @JsonProperty("unit")
    var unit: String? = "",

    //使用单位
    @JsonProperty("useTheUnit")
    var useTheUnit: String? = "",

    //给药途径
    @JsonProperty("drugDelivery")
    var drugDelivery: String? = "",

    //用量
    @JsonProperty("dosage")
    var dosage: String? = "",

    //用法
    @JsonProperty("drugUsage")
    var drugUsage: String? = "",

    //频次
    @JsonProperty("medicineFreq")
    var medicineFreq: String? = "",

    //生产企业
    @JsonProperty("productiveEnterprise")
    var productiveEnterprise: String? = "",

    @JsonProperty("image")
    var image: String? = "",

    @JsonProperty("quantity")
    var quantity: String? = "",

    @JsonProperty("totalCharge")
    var totalCharge: String? = "",


    @JsonProperty("maxInventory")
    var maxInventory: String? = "",

    //给药途径字典值
    @JsonProperty("drugDeliveryDict")
    var drugDeliveryDict: List<String>? = listOf(),

    //用法字典值
    @JsonProperty("drugUsageDict")
    var drugUsageDict: List<String>? = listOf(),

    //频次字典值
    @JsonProperty("medicineFreqDict")
    var medicineFreqDict: List<String>? = listOf(),
) : Parcelable {
    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fifteen strings are written first, then three string lists. Adding or reordering a field
     * means changing this method, createFromParcel and the constructor together, or values shift
     * into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pharmacopoeiaId)
        parcel.writeString(commonName)
        parcel.writeString(specification)
        parcel.writeString(dosageForm)
        parcel.writeString(unit)
        parcel.writeString(useTheUnit)
        parcel.writeString(drugDelivery)
        parcel.writeString(dosage)
        parcel.writeString(drugUsage)
        parcel.writeString(medicineFreq)
        parcel.writeString(productiveEnterprise)
        parcel.writeString(image)
        parcel.writeString(quantity)
        parcel.writeString(totalCharge)
        parcel.writeString(maxInventory)
        // A null list is written as a -1 length, which createStringArrayList turns back into null
        // rather than an empty list.
        parcel.writeStringList(drugDeliveryDict)
        parcel.writeStringList(drugUsageDict)
        parcel.writeStringList(medicineFreqDict)
    }

    companion object CREATOR : Parcelable.Creator<DrugXiDetailBean> {
        override fun createFromParcel(parcel: Parcel): DrugXiDetailBean {
            // Arguments are positional: the fifteen readString calls fill pharmacopoeiaId through
            // maxInventory, and the three list reads fill the dictionary fields.
            return DrugXiDetailBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; the slots start as null.
         */
        override fun newArray(size: Int): Array<DrugXiDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
