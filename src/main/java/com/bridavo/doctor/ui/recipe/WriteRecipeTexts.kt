package com.bridavo.doctor.ui.recipe

import androidx.activity.ComponentActivity
import app.patient.viewmodel.PatientViewModel
import app.recipe.cache.RecipeDraft
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.databinding.ActivityWriteRecipeXiBinding

/** The parts both writing screens share: the patient line, diagnosis and comments kept in the draft. */
fun showPatient(activity: ComponentActivity, binding: ActivityWriteRecipeXiBinding, viewModel: PatientViewModel) {
    viewModel.patientDetailLiveData.observe(activity) {
        it?.run {
            binding.tvPatientName.text = patientName
            binding.tvPatientGenderAge.text = "$sexText ${age}岁"
        }
    }
    viewModel.getPatientDetail(RecipeDraft.accessor.patientId)
    binding.etDiagnosisDetail.setText(RecipeDraft.accessor.diseasesName ?: "")
    binding.etAdditionalDetail.setText(RecipeDraft.accessor.comments ?: "")
}

fun saveTexts(binding: ActivityWriteRecipeXiBinding) {
    RecipeDraft.accessor.setDiseasesName(binding.etDiagnosisDetail.text.toString().trim())
    RecipeDraft.accessor.setComments(binding.etAdditionalDetail.text.toString().trim())
}

/** Saves the texts; false with a toast when the diagnosis is missing. */
fun checkTexts(binding: ActivityWriteRecipeXiBinding): Boolean {
    saveTexts(binding)
    if (RecipeDraft.accessor.diseasesName.isNullOrBlank()) {
        ToastUtils.showShort("请填写诊断")
        return false
    }
    return true
}
