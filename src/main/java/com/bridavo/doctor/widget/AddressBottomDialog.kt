package com.bridavo.doctor.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.http.ApiCallback
import app.net.api.ServiceHolder
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.main.AddressBean

/**
 * A region picker at the bottom of the screen: province, then city, then area (or province and
 * city only), each level loaded from the server by its parent's code. The listener gets the picked
 * levels in that order.
 */
class AddressBottomDialog(private val context: Context) {

    private var provinceCityOnly = false
    private var onResult: ((List<AddressBean>) -> Unit)? = null
    private val picked = mutableListOf<AddressBean>()
    private val options = mutableListOf<AddressBean>()
    private var dialog: Dialog? = null
    private lateinit var pathView: TextView
    private lateinit var adapter: ArrayAdapter<String>

    fun setProvinceCityOnly(provinceCityOnly: Boolean) {
        this.provinceCityOnly = provinceCityOnly
    }

    fun setOnResultListener(listener: (List<AddressBean>) -> Unit) {
        onResult = listener
    }

    fun show() {
        val dialog = dialog ?: create().also { dialog = it }
        picked.clear()
        load(ROOT_CODE)
        dialog.show()
    }

    private fun create(): Dialog {
        pathView = TextView(context).apply {
            setPadding(40, 30, 40, 30)
            textSize = 16f
        }
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, mutableListOf<String>())
        val list = ListView(context).apply {
            adapter = this@AddressBottomDialog.adapter
            setOnItemClickListener { _, _, position, _ -> onPick(options[position]) }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pathView)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900))
        }
        return Dialog(context).apply {
            setContentView(root)
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onPick(bean: AddressBean) {
        picked.add(bean)
        if (picked.size == (if (provinceCityOnly) 2 else 3)) finish() else load(bean.code)
    }

    private fun finish() {
        dialog?.dismiss()
        onResult?.invoke(picked.toMutableList())
    }

    private fun load(code: String?) {
        pathView.text = if (picked.isEmpty()) "请选择" else picked.joinToString(" ") { it.name ?: "" }
        val lifecycle = (context as? LifecycleOwner)?.lifecycle
        ServiceHolder.getPrimary().getCity(code).enqueue(object : ApiCallback<List<AddressBean>>(lifecycle) {
            override fun onSuccess(response: BaseResponse<List<AddressBean>>?) {
                val levels = response?.data ?: return
                // A region without a lower level ends the choice where it is.
                if (levels.isEmpty() && picked.isNotEmpty()) {
                    finish()
                    return
                }
                options.clear()
                options.addAll(levels)
                adapter.clear()
                adapter.addAll(levels.map { it.name ?: "" })
            }
        })
    }

    companion object {
        /** The parent code under which the provinces are listed. */
        const val ROOT_CODE = "0"
    }
}
