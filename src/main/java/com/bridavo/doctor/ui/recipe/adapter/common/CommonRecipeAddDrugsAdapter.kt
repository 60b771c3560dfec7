/*
 * Renders herb rows with an editable quantity, plus one input row whose pharmacopoeiaId is -1.
 * Typing in the input row goes to the watcher set through setSearchTextWatcher. Quantity edits
 * write straight back into the row's bean, so drugs and hasZeroDosage read the values as typed.
 * addDrug inserts before the last element, so the data must already end with the input row.
 */
package com.bridavo.doctor.ui.recipe.adapter.common

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/**
 * The herbs of a common plan with their quantities; the last row (pharmacopoeiaId -1) is the
 * name input that drives the search.
 */
class CommonRecipeAddDrugsAdapter : BaseQuickAdapter<DrugZYBean, BaseViewHolder>(R.layout.adapter_common_recipe_add_drugs) {
    /**
     * Null until set; typing in the input row before then reaches no one.
     */
    private var searchTextWatcher: ((EditText?, Editable) -> Unit)? = null

    /**
     * Rebuilt on each access, without the input row.
     */
    val drugs: List<DrugZYBean> get() = data.filter { it.pharmacopoeiaId != -1L }

    fun setSearchTextWatcher(watcher: (EditText?, Editable) -> Unit) {
        searchTextWatcher = watcher
    }

    override fun convert(helper: BaseViewHolder, item: DrugZYBean) {
        val input = item.pharmacopoeiaId == -1L
        // setGone shows a view when its flag is true: the input row shows only its EditText, and
        // drug rows show only their content block.
        helper.setGone(R.id.ll_content, !input).setGone(R.id.et_add_drug, input)
        if (input) {
            val et = helper.getView<EditText>(R.id.et_add_drug)
            // The tag marks a watcher already attached, so rebinding a recycled input row does not
            // stack search watchers.
            if (et.tag == null) {
                et.tag = object : Watcher() {
                    override fun afterTextChanged(s: Editable) {
                        searchTextWatcher?.invoke(et, s)
                    }
                }
                et.addTextChangedListener(et.tag as TextWatcher)
            }
            return
        }
        helper.setText(R.id.tv_drug_name, item.commonName).setText(R.id.tv_unit, item.unit)
            .addOnClickListener(R.id.iv_delete)
        val et = helper.getView<EditText>(R.id.et_input)
        (et.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
        // Filled before the new watcher is attached, so the initial text does not count as an
        // edit.
        et.setText(item.quantity)
        et.tag = object : Watcher() {
            override fun afterTextChanged(s: Editable) {
                item.quantity = s.toString()
            }
        }
        et.addTextChangedListener(et.tag as TextWatcher)
    }

    /** Adds a herb before the input row; false when it is already in the list. */
    fun addDrug(drug: DrugZYBean): Boolean {
        if (data.contains(drug)) return false
        // With data [A, input], size − 1 is 1, so B lands at index 1 as [A, B, input]. The copy
        // starts with an empty quantity. Nothing is notified here; callers redraw through refresh.
        data.add(data.size - 1, drug.copy(quantity = ""))
        return true
    }

    fun removeDrug(drug: DrugZYBean, position: Int) {
        // Removes by equality; position only drives the removal animation.
        data.remove(drug)
        notifyItemRemoved(position)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * An empty, non-numeric, zero or negative quantity all count as zero; for example "" parses to
     * nothing, becomes 0.0 and makes this true.
     */
    fun hasZeroDosage(): Boolean = drugs.any { (it.quantity?.toDoubleOrNull() ?: 0.0) <= 0.0 }

    private abstract class Watcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
