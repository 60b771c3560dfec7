/*
 * Copies the usage text into the item's defaultContent on every edit and refreshes the character
 * counter shown as length out of 100.
 */
package com.bridavo.doctor.ui.recipe.adapter.zhong

import android.text.Editable
import android.text.TextWatcher
import app.recipe.usage.DrugUserBean
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/**
 * 用法编辑监听
 */
class DetailTextWatcher(private val item: DrugUserBean, private val holder: BaseViewHolder) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        item.defaultContent = text.toString()
        // For example, typing 4 characters sets the counter to "4/100".
        holder.setText(R.id.et_detail_count, "${text.toString().length}/100")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
