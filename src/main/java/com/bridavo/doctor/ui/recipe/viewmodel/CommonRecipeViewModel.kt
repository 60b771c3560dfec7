/*
 * Sends common-plan requests through apiService and the request helper. Each outcome is published
 * on its own ObservableData for the screens to observe. Most results forward the response's data,
 * which may be null; deleteResult reports the deleted id instead, and saveResult a result code.
 */
package com.bridavo.doctor.ui.recipe.viewmodel

import app.base.apiService
import app.base.request
import app.core.ui.PageResult
import app.doctor.core.net.ResultCode
import app.network.ObservableData
import app.recipe.viewmodel.RecipeInvokeViewModel
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean
import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean
import com.bridavo.doctor.http.ApiException

/** The common plans: list, detail, top, delete, save, herb search and invoke. */
class CommonRecipeViewModel : RecipeInvokeViewModel() {
    val recipeListResult = ObservableData<PageResult<CommonRecipeDetailBean>?>()
    val deleteResult = ObservableData<String?>()
    val setTopResult = ObservableData<RecipeSetTopBean?>()
    val detailLiveData = ObservableData<CommonRecipeDetailBean?>()
    val saveResult = ObservableData<Int?>()
    val searchResult = ObservableData<PageResult<DrugZYBean>>()

    fun search(page: Int, dosageForm: String, keyword: String) {
        // The page size is fixed at 10; the dosage form is sent as dosage and the keyword as name.
        val map = hashMapOf<String, Any>("page" to page, "pageSize" to 10, "dosage" to dosageForm, "name" to keyword)
        // Published even when null, so observers must handle a missing page.
        request({ apiService().listCommonPrescriptions(map) }) { recipeListResult.update(it?.data) }
    }

    fun getCommonRecipeDetail(id: String?) {
        request({ apiService().getCommonPrescriptionDetail(id) }) { detailLiveData.update(it?.data) }
    }

    fun setTop(id: String?, top: Boolean) {
        // Topping sends 1 and untopping 2; the list adapter treats an isTop of 1 as topped.
        val map = hashMapOf<String, Any>("id" to id.orEmpty(), "isTop" to if (top) 1 else 2)
        request({ apiService().setCommonTop(map) }) { setTopResult.update(it?.data) }
    }

    fun deleteRecipe(id: String?) {
        // Posts the id on a non-null response, so the observer can find the row to drop; otherwise
        // it posts null.
        request({ apiService().deleteCommonPrescription(id) }) { deleteResult.update(if (it == null) null else id) }
    }

    fun save(map: HashMap<String, Any>) {
        request({ apiService().editCommonPrescription(map) }, {
            // SUCCESS is posted only for a non-null response.
            if (it != null) saveResult.update(ResultCode.SUCCESS)
        }) { error ->
            val duplicate = error is ApiException && error.status == ResultCode.DUPLICATE
            if (duplicate) saveResult.update(ResultCode.DUPLICATE)
            duplicate
        }
    }

    fun searchDrugs(dosageForm: String?, keyword: String) {
        // Updated only when data is present, so a failed search leaves the previous suggestions in
        // place.
        request({ apiService().searchTcmMedicine(dosageForm, keyword) }) { result ->
            result?.data?.let { searchResult.update(it) }
        }
    }
}
