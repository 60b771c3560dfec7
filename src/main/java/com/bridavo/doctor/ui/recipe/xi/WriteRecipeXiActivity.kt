/*
 * Edits the CY part of the shared draft. The patient line and texts come from the shared helpers,
 * and the drug list is reread from the draft on every resume, so whatever the draft holds on
 * return from the drug screens is shown. Before leaving for those screens the typed texts are
 * saved and the cache is loaded. The preview opens only once the diagnosis and at least one drug
 * are present.
 */
package com.bridavo.doctor.ui.recipe.xi

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.patient.viewmodel.PatientViewModel
import app.recipe.cache.RecipeCache
import app.recipe.cache.RecipeDraft
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.bean.recipe.DrugXiListBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityWriteRecipeXiBinding
import com.bridavo.doctor.ui.recipe.RecipePreviewActivity
import com.bridavo.doctor.ui.recipe.adapter.WriteDrugsXiAdapter
import com.bridavo.doctor.ui.recipe.checkTexts
import com.bridavo.doctor.ui.recipe.saveTexts
import com.bridavo.doctor.ui.recipe.showPatient
import com.example.sodoctor.R

/** 开西药处方: diagnosis, the drugs checked on AddDrugXi, comments. */
class WriteRecipeXiActivity : BaseVBActivity<ActivityWriteRecipeXiBinding>() {
    private val patientViewModel by viewModels<PatientViewModel>()
    private val adapter by lazy { WriteDrugsXiAdapter() }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        showPatient(this, binding, patientViewModel)
        binding.rvDrugsList.layoutManager = LinearLayoutManager(this)
        binding.rvDrugsList.adapter = adapter
        binding.llAddDrug.setOnClickListener { openDrugs() }
        binding.ivDelete.setOnClickListener {
            // Clears every drug at once; the list and the delete icon refresh from the emptied
            // draft.
            RecipeDraft.accessor.setDrugXiList(null)
            showDrugs()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val drug = adapter.data[position]
            if (view.id == R.id.iv_delete) {
                // Filters by identity, so only the tapped bean is dropped even if an equal one is
                // also listed.
                RecipeDraft.accessor.setDrugXiList(DrugXiListBean(adapter.data.filter { it !== drug }))
                showDrugs()
            } else if (view.id == R.id.iv_edit) {
                // Opens the picker first and the usage screen for this drug above it, so backing
                // out of the usage screen lands on the picker.
                openDrugs()
                startActivity(Intent(this, DrugUserXiActivity::class.java).putExtra("pharmacopoeiaId", drug.pharmacopoeiaId))
            }
        }
        binding.tvSubmit.setOnClickListener {
            // checkTexts saves both texts before checking, so the preview reads what was typed.
            if (!checkTexts(binding)) return@setOnClickListener
            if (adapter.data.isEmpty()) {
                ToastUtils.showShort("请添加药品")
                return@setOnClickListener
            }
            startActivity(Intent(this, RecipePreviewActivity::class.java))
        }
    }

    private fun openDrugs() {
        // Saves the typed texts first, so they stay in the draft while the picker is open.
        saveTexts(binding)
        RecipeCache.accessor.loadDrugXiList()
        startActivity(Intent(this, AddDrugXiActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Rereads the draft on every return, including from the picker and usage screens.
        showDrugs()
    }

    private fun showDrugs() {
        val drugs = RecipeDraft.accessor.drugXiList?.drugList ?: emptyList()
        adapter.setNewData(drugs)
        // The delete-all icon appears only when there is something to delete.
        binding.ivDelete.visibility = if (drugs.isEmpty()) View.GONE else View.VISIBLE
    }
}
