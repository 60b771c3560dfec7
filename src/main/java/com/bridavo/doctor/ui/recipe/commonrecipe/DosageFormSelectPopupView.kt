/*
 * Drop-down popup that lists dosage forms from one of two fixed lists, chosen by type. Tapping a
 * row passes its DosageForm to the callback supplied by the caller, then dismisses the popup. The
 * adapter is created lazily and is filled once in onCreate.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.recipe.state.DosageForm

import com.example.sodoctor.R
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * [PartShadowPopupView]剂型选择
 */
class DosageFormSelectPopupView(
    context: Context,
    val type: Int,
    private val clickListener: (DosageForm) -> Boolean
) :
    PartShadowPopupView(context) {

    /**
     * XPopup inflates this layout as the popup body, and onCreate looks for rv_dosage_select
     * inside it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_dosage_form_select
    }

    private val dosageFormSelectAdapter: DosageFormSelectAdapter by lazy {
        DosageFormSelectAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_dosage_select).run {
            val popupView = this@DosageFormSelectPopupView
            layoutManager = LinearLayoutManager(context)
            adapter = popupView.dosageFormSelectAdapter
            // The listener runs before dismiss(), and its Boolean result is never used.
            popupView.dosageFormSelectAdapter.setOnItemClickListener { _, _, position ->
                popupView.dosageFormSelectAdapter.getItem(position)?.let { provider ->
                    popupView.clickListener(provider)
                    popupView.dismiss()
                }
            }
            // Type 1 selects CHINESE_DOSAGE_FORMS and any other value selects MIXED_DOSAGE_FORMS;
            // the list fragment passes 1.
            popupView.dosageFormSelectAdapter.setNewData(if (1 == popupView.type) CHINESE_DOSAGE_FORMS else MIXED_DOSAGE_FORMS)
        }
    }

    /**
     * The lists are held in the companion object, so every popup instance shows the same entries
     * in this order, with "全部" first in both.
     */
    companion object {
        /**
         * 中药
         */
        val CHINESE_DOSAGE_FORMS = listOf(
            DosageForm(
                "",
                "全部"
            ),
            DosageForm("KL", "中药颗粒"),
            DosageForm("YP", "中药饮片"),
        )

        /**
         * 西药 中成药
         */
        val MIXED_DOSAGE_FORMS = listOf(
            DosageForm(
                "",
                "全部"
            ),
            DosageForm("CY", "西药/中成药"),
            DosageForm("YP", "中药饮片"),
            DosageForm("KL", "中药颗粒")
        )
    }
}
