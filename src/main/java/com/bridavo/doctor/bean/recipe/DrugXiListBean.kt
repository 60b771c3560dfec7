/*
 * Wraps a list of drug detail beans so it can be passed as one Parcelable. A leading int flag
 * tells whether the list is null. When it is not, a count follows and then each bean's fields are
 * written inline in sequence.
 */
package com.bridavo.doctor.bean.recipe

import android.os.Parcel
import android.os.Parcelable

data class DrugXiListBean(
    val drugList: List<DrugXiDetailBean>? = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (drugList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(drugList.size)
            // Elements carry no null marker of their own, so the reader relies on exactly
            // drugList.size beans following the count.
            drugList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DrugXiListBean> {
        override fun createFromParcel(parcel: Parcel): DrugXiListBean {
            return DrugXiListBean(
                if (parcel.readInt() == 0)
                    null
                else {
                    // An empty list writes a count of 0 and reads back as an empty list, not null.
                    val count = parcel.readInt()
                    val list = ArrayList<DrugXiDetailBean>(count)
                    repeat(count) {
                        list.add(DrugXiDetailBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<DrugXiListBean?> {
            return arrayOfNulls(size)
        }
    }
}
