/*
 * Combines a list of DrugZYBean with a list of ProcessMethodBean so both can be passed as one
 * Parcelable. writeToParcel and createFromParcel use the same layout for each list, drug list
 * first: an int presence flag, then, if the list is present, the element count followed by each
 * element's own parcel data. A null list is written as a single 0 and read back as null. An empty
 * list is written as 1 and then 0, and it comes back as an empty list.
 */
package com.bridavo.doctor.bean.recipe

import android.os.Parcel
import android.os.Parcelable

data class DrugZYListBean(
    val drugList: List<DrugZYBean>? = ArrayList(),
    val processMethod: List<ProcessMethodBean>? = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two drugs and a null processMethod are written as 1, 2, drug one's fields, drug
     * two's fields, then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (drugList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(drugList.size)
            for (it in drugList) {
                it.writeToParcel(out, flags)
            }
        }

        if (processMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(processMethod.size)
            for (it in processMethod) {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrugZYListBean) return false

        // List equality calls each element's equals, so drug entries match on pharmacopoeiaId
        // alone.
        if (drugList != other.drugList) return false
        if (processMethod != other.processMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = drugList?.hashCode() ?: 0
        result = 31 * result + (processMethod?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrugZYListBean> {
            override fun createFromParcel(parcel: Parcel): DrugZYListBean {
                val drugList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val drugListLength = parcel.readInt()
                    // The capacity comes from the count in the parcel. The loop reads exactly that
                    // many drug records before the second flag is read, so a count that does not
                    // match the records shifts every later read.
                    val drugList = ArrayList<DrugZYBean>(drugListLength)
                    var index = 0
                    while (index < drugListLength) {
                        drugList.add(DrugZYBean.CREATOR.createFromParcel(parcel))
                        ++index
                    }
                    drugList
                }
                val processMethod = if (parcel.readInt() == 0) {
                    null
                } else {
                    val processMethodLength = parcel.readInt()
                    val processMethod = ArrayList<ProcessMethodBean>(processMethodLength)
                    var index = 0
                    while (index < processMethodLength) {
                        processMethod.add(ProcessMethodBean.CREATOR.createFromParcel(parcel))
                        ++index
                    }
                    processMethod
                }
                return DrugZYListBean(drugList, processMethod)
            }

            override fun newArray(size: Int): Array<DrugZYListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
