/*
 * Binds a list of western-drug entries in which an item whose pharmacopoeiaId is "-1" is a
 * placeholder row that shows only the add-drug slot. Every other item shows its name, image,
 * specification, unit and an editable quantity. A watcher kept in the quantity EditText's tag
 * writes each edit back into its item, so the adapter's data list stays the source that
 * getSelectedDrugs, getValidDrugs and hasEmptyQuantity read. Each of those three skips placeholder
 * rows. The stock-shortage tip is worked out both at bind time and on every edit.
 */
package com.bridavo.doctor.ui.recipe.adapter.xi

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageOptions
import app.common.DensityUtil
import app.common.ToastHelper
import app.doctor.core.view.ViewClickUtils
import app.doctor.core.widget.SimpleTextWatcher
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean

/**
 * 添加西药处方
 */
class AddDrugXiAdapter : BaseQuickAdapter<DrugXiDetailBean, BaseViewHolder>(R.layout.adapter_add_drug_xi) {

    override fun convert(helper: BaseViewHolder, item: DrugXiDetailBean) {
        // Placeholder row: only the add-drug frame is visible, and no quantity watcher or delete
        // click is bound.
        if (item.pharmacopoeiaId == "-1") {
            helper.setGone(R.id.rl_drug_info, false)
            helper.setGone(R.id.fl_add_drug, true)
            helper.setGone(R.id.tv_drugs_lack_tip, false)
        } else {
            helper.setGone(R.id.rl_drug_info, true)
            helper.setGone(R.id.fl_add_drug, false)
            helper.setText(R.id.tv_name, item.commonName)
            val iv_image = helper.getView<ImageView>(R.id.iv_image)
            Glide.with(iv_image).load(item.image).apply(ImageOptions.placeholder(R.drawable.ic_xi_default)).into(iv_image)
            helper.setText(R.id.tv_specification, "规格：${item.specification}")
            helper.setText(R.id.tv_unit, item.unit)
            bindQuantity(helper, item)
            // The shortage tip is visible only while the parsed quantity exceeds the parsed
            // maxInventory.
            helper.setGone(
                R.id.tv_drugs_lack_tip,
                DensityUtil.parseLong(item.quantity) > DensityUtil.parseLong(item.maxInventory)
            )
            // Registers the delete icon as a child click, so the adapter's item-child click
            // listener receives it for real drug rows only.
            helper.addOnClickListener(R.id.iv_delete)
        }
    }

    /**
     * 获取已选药品信息
     */
    fun getSelectedDrugs(): List<HashMap<String, Any?>> {
        // Builds one map per real drug, each with exactly the keys pharmacopoeiaId, commonName and
        // quantity.
        val selectedDrugsList = ArrayList<HashMap<String, Any?>>()
        data.forEach {
            if (it.pharmacopoeiaId != "-1") {
                val hashMap = HashMap<String, Any?>()
                hashMap["pharmacopoeiaId"] = it.pharmacopoeiaId
                hashMap["commonName"] = it.commonName
                hashMap["quantity"] = it.quantity
                selectedDrugsList.add(hashMap)
            }
        }
        return selectedDrugsList
    }

    /**
     * 获取不包含占位项的已选药品列表
     */
    fun getValidDrugs(): List<DrugXiDetailBean> {
        // Returns a new list, so changing it does not change the adapter's data.
        return data.filter { it.pharmacopoeiaId != "-1" }.toMutableList()
    }

    /**
     * 检查是否有数量为0的药品
     */
    fun hasEmptyQuantity(): Boolean {
        // Looks only at real drug rows; placeholder rows never count as empty.
        return data.any { it.pharmacopoeiaId != "-1" && DensityUtil.parseLong(it.quantity) == 0L }
    }

    /**
     * 绑定数量输入框及其监听
     */
    fun bindQuantity(helper: BaseViewHolder, item: DrugXiDetailBean) {
        // Lazy, so the watcher is created only when it is attached below.
        val watcher by lazy {
            QuantityTextWatcher(helper, item)
        }
        val quantity = helper.getView<EditText>(R.id.et_quantity)

        // Remove any previously attached watcher
        (quantity.tag as? QuantityTextWatcher)?.let {
            quantity.removeTextChangedListener(it)
        }
        // The old watcher is already removed and the new one is not yet added, so filling in the
        // stored quantity writes nothing back into any item.
        ViewClickUtils.setText(quantity, item.quantity)
        quantity.addTextChangedListener(watcher)
        // Kept in the tag so that the next bind of this recycled view can detach it.
        quantity.tag = watcher
    }

    /**
     * 数量输入监听
     */
    inner class QuantityTextWatcher(helper: BaseViewHolder, val info: DrugXiDetailBean) : SimpleTextWatcher() {

        /**
         * These views are captured from the holder when the watcher is created, so they belong to
         * the row it was bound for.
         */
        var quantity: EditText = helper.getView(R.id.et_quantity)
        var lackTip: TextView = helper.getView(R.id.tv_drugs_lack_tip)

        override fun afterTextChanged(s: Editable) {
            if (quantity.id == R.id.et_quantity) {
                var count = DensityUtil.parseLong(s.toString())
                // For example, typing 1234 clamps the text to 999; the setText call runs
                // afterTextChanged again with 999, which passes this check, so it does not loop.
                if (count > 999) {
                    quantity.setText(999.toString())
                    quantity.setSelection(999.toString().length)
                    ToastHelper.show("最大输入量999")
                    count = 999
                }
                // For example, with maxInventory "50", a count of 60 shows the tip and a count of
                // 40 hides it.
                lackTip.visibility = if (count > DensityUtil.parseLong(info.maxInventory)) View.VISIBLE else View.GONE
                // Stores the clamped count as text, so the item never holds more than 999.
                info.quantity = count.toString()
            }
        }
    }
}
