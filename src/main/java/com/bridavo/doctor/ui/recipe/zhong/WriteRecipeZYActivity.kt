/*
 * Edits the herbal part of the shared draft, using the same layout binding as the CY screen. Its
 * title is built from the dosage form name, and the patient and texts come from the shared
 * helpers. The herbs sit in a three-column grid, reread from the draft on each resume. Before
 * leaving for plan invocation or the herb picker, the typed texts are saved and the draft is
 * copied into RecipeCache. The preview opens only with a diagnosis and at least one herb.
 */
package com.bridavo.doctor.ui.recipe.zhong

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.doctor.core.dosage.DosageFormHelper
import app.patient.viewmodel.PatientViewModel
import app.recipe.cache.RecipeCache
import app.recipe.cache.RecipeDraft
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityWriteRecipeXiBinding
import com.bridavo.doctor.ui.recipe.RecipePreviewActivity
import com.bridavo.doctor.ui.recipe.adapter.zhong.WriteDrugsZYAdapter
import com.bridavo.doctor.ui.recipe.checkTexts
import com.bridavo.doctor.ui.recipe.saveTexts
import com.bridavo.doctor.ui.recipe.showPatient
import com.bridavo.doctor.ui.recipe.MyRecipeListActivity

/** 开中药处方: diagnosis, the herbs and usage chosen on AddDrugZY/DrugUserZY, comments. */
class WriteRecipeZYActivity : BaseVBActivity<ActivityWriteRecipeXiBinding>() {
    private val patientViewModel by viewModels<PatientViewModel>()
    private val adapter by lazy { WriteDrugsZYAdapter() }

    override fun initData(savedInstanceState: Bundle?) {
        val draft = RecipeDraft.accessor
        // Wraps the dosage form's display name, so each herbal form gets its own title.
        binding.titleBarView.setTitle("开" + DosageFormHelper.getDosageFormName(draft.dosageForm) + "处方")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.titleBarView.getRightButton().apply {
            text = "方案调用"
            visibility = View.VISIBLE
            setOnClickListener {
                saveTexts(binding)
                // Copies after saveTexts, so the cache also holds the texts just typed.
                RecipeCache.accessor.copyFromDraft()
                // isInvoke is passed as the string "1", not as a boolean.
                startActivity(Intent(context, MyRecipeListActivity::class.java).putExtra("isInvoke", "1"))
            }
        }
        showPatient(this, binding, patientViewModel)
        binding.rvDrugsList.layoutManager = GridLayoutManager(this, 3)
        binding.rvDrugsList.adapter = adapter
        binding.llAddDrug.setOnClickListener {
            saveTexts(binding)
            RecipeCache.accessor.copyFromDraft()
            startActivity(Intent(this, AddDrugZYActivity::class.java))
        }
        binding.ivDelete.setOnClickListener {
            // Also resets the usage and processing method, which the preview prices from, so no
            // doses or processing fee outlive the herbs.
            draft.setDrugZYList(null)
            draft.setUsageBean(null)
            draft.setSelectProcessMethod(null)
            showDrugs()
        }
        binding.tvSubmit.setOnClickListener {
            if (!checkTexts(binding)) return@setOnClickListener
            if (adapter.data.isEmpty()) {
                ToastUtils.showShort("请添加药品")
                return@setOnClickListener
            }
            startActivity(Intent(this, RecipePreviewActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereads the draft after plan invocation or the herb picker may have changed it.
        showDrugs()
    }

    private fun showDrugs() {
        val drugs = RecipeDraft.accessor.drugZYList?.drugList ?: emptyList()
        adapter.setNewData(drugs)
        // Hidden when there are no herbs to clear.
        binding.ivDelete.visibility = if (drugs.isEmpty()) View.GONE else View.VISIBLE
    }
}
