/*
 * Loads past prescriptions into one observable holder and a patient's detail into a second holder
 * owned by the nested PatientModel. The prescriptions come either as the full list, filtered by
 * dosage and name, or as a patient's list built from the caller's parameters. Every load goes
 * through request and replaces the holder's value with the reply's data, which may be null.
 */
package app.recipe.viewmodel

import app.base.apiService
import app.base.request
import app.core.ui.PageResult
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.recipe.PatientInfo
import com.bridavo.doctor.bean.recipe.history.HistoryRecipeBean

/** The history plans: all prescriptions written, or one patient's, and that patient's header. */
class HistoryRecipeViewModel : BaseViewModel() {
    /**
     * Both loaders write here, so observers see whichever reply last updated it.
     */
    private val recipes = ObservableData<PageResult<HistoryRecipeBean>?>()
    private val patient = PatientModel()

    /**
     * Returns the same holder as recipePage.
     */
    fun recipeListData() = recipes

    fun recipePage() = recipes

    fun patientModel() = patient

    fun loadHistoryRecipes(page: Int, dosage: String, keyword: String) {
        // pageSize is fixed at 10, and the keyword is sent under the server's name key.
        val map = hashMapOf<String, Any>("page" to page, "pageSize" to 10, "dosage" to dosage, "name" to keyword)
        request({ apiService().listPrescriptions(map) }) { recipes.update(it?.data) }
    }

    fun loadHistoryRecipes(params: HashMap<String, Any?>) {
        // Null values are dropped first, so {patientId=7, dosage=null} sends only patientId; that
        // filtering is what lets the copy be cast to HashMap<String, Any>.
        @Suppress("UNCHECKED_CAST")
        val map = HashMap(params.filterValues { it != null }) as HashMap<String, Any>
        request({ apiService().listPatientPrescriptions(map) }) { recipes.update(it?.data) }
    }

    /**
     * One instance per view model, held in patient, so the header and the list update
     * independently.
     */
    inner class PatientModel {
        private val info = ObservableData<PatientInfo?>()

        fun patientInfo() = info

        fun loadPatientInfo(patientId: String?) {
            // patientId is passed on even when null, and info gets the reply's data or null.
            request({ apiService().getPatientDetail(patientId) }) { info.update(it?.data) }
        }
    }
}
