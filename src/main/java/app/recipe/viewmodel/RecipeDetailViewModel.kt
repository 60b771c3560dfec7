/*
 * Loads patient details, a prescription header preview and prescription details, and submits
 * prescriptions. Each call passes an apiService call to request, and the callback writes the
 * response's data into that call's own ObservableData. Callers start a load with one method and
 * observe its result through the paired getter, the only way to reach the private holders.
 * Extending RecipeInvokeViewModel puts the programme invocation calls on the same instance.
 */
package app.recipe.viewmodel

import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.recipe.PatientInfo
import com.bridavo.doctor.bean.recipe.PrescriptionDetailBean
import com.bridavo.doctor.bean.recipe.PreviewPresNoteBean

class RecipeDetailViewModel : RecipeInvokeViewModel() {

    /**
     * Each holder is created on first access, either from its getter or from the callback of the
     * matching request.
     */
    private val prescriptionDetailLiveData by lazy {
        ObservableData<PrescriptionDetailBean>()
    }

    private val patientInfoLiveData by lazy {
        ObservableData<PatientInfo>()
    }

    private val previewPresNoteLiveData by lazy {
        ObservableData<PreviewPresNoteBean>()
    }

    private val submitResultLiveData by lazy {
        ObservableData<String>()
    }

    fun getPatientInfo(patientId: String) {
        request({
            apiService().getPatientDetail(patientId)
        }) {
            // If the response is null, it?.data is null too, so update is still called, with null.
            getPatientInfoData().update(it?.data)
        }
    }

    fun getPatientInfoData(): ObservableData<PatientInfo> {
        return patientInfoLiveData
    }

    fun getPreviewPresNote(map: HashMap<String, Any>) {
        request({
            apiService().getPrescriptionHeader(map)
        }) {
            getPreviewPresNoteData().update(it?.data)
        }
    }

    fun getPreviewPresNoteData(): ObservableData<PreviewPresNoteBean> {
        return previewPresNoteLiveData
    }

    fun getRecipeDetailInfo(prescriptionId: String?) {
        request({
            apiService().getPrescriptionDetail(prescriptionId)
        }) {
            getRecipeDetailData().update(it?.data)
        }
    }

    fun getRecipeDetailData(): ObservableData<PrescriptionDetailBean> {
        return prescriptionDetailLiveData
    }

    fun getSubmitResult(): ObservableData<String> {
        return submitResultLiveData
    }

    fun submitPrescription(map: HashMap<String, Any>, isProprietary: Boolean) {
        request({
            // The flag selects which of the two submit endpoints is called
            if (isProprietary) {
                apiService().submitProprietaryPrescription(map)
            } else {
                apiService().submitTcmPrescription(map)
            }
        }) {
            // Both endpoints write to this one holder, so an observer cannot tell from it which
            // endpoint was called.
            getSubmitResult().update(it?.data)
        }
    }
}
