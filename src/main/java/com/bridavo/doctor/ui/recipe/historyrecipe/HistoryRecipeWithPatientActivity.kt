/*
 * Hosts one patient's prescription history. It reads patientInfo, patientId and isInvoke from the
 * launching intent, shows patientInfo as the title, and adds a HistoryRecipeWithPatientFragment
 * for that patient and flag into the container.
 */
package com.bridavo.doctor.ui.recipe.historyrecipe

import android.os.Bundle
import android.view.LayoutInflater
import app.recipe.viewmodel.HistoryRecipeViewModel
import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityHistoryRecipeWithPatientBinding

class HistoryRecipeWithPatientActivity :
    BaseVmActivity<ActivityHistoryRecipeWithPatientBinding, HistoryRecipeViewModel>() {

    // Intent传参
    private val patientInfo by lazy { intent.getStringExtra("patientInfo") }
    /**
     * Missing extras fall back to "0", so the fragment gets non-null strings. patientInfo has no
     * fallback and may be null.
     */
    private val patientId by lazy { intent.getStringExtra("patientId") ?: "0" }
    private val isInvoke by lazy { intent.getStringExtra("isInvoke") ?: "0" }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityHistoryRecipeWithPatientBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        binding.run {
            titleBarView.setTitle(patientInfo)
            // The left title button only closes this screen.
            titleBarView.setOnLeftBtnClickListener { finish() }
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_fragment_container,
                    HistoryRecipeWithPatientFragment.newInstance(patientId, isInvoke)
                )
                .commit()
        }
    }
}
