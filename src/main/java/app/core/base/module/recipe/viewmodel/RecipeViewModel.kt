/*
 * Backs one platform plan's screen: loading its detail, setting its top flag, adding it to the
 * doctor's common plans and invoking it, the last through the RecipeInvokeViewModel base. Each
 * result goes to a private observable that is read through its accessor function.
 */
package app.core.base.module.recipe.viewmodel

import app.base.apiService
import app.base.request
import app.core.base.state.AddRecipeResult
import app.doctor.core.net.ResultCode
import app.network.ObservableData
import app.recipe.viewmodel.RecipeInvokeViewModel
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean
import com.bridavo.doctor.http.ApiException

/** One platform plan: detail, top, adding it to the common plans, invoking it. */
class RecipeViewModel : RecipeInvokeViewModel() {
    private val detail = ObservableData<PlatformDetailBean?>()
    private val topResult = ObservableData<RecipeSetTopBean?>()
    private val addResult = ObservableData<Any?>()

    fun detailData() = detail

    fun topResultData() = topResult

    fun addResultData() = addResult

    fun invokeData() = getInvokePlatformProgramme()

    fun loadPlatformDetail(id: String?) {
        request({ apiService().getClassicalDetail(id) }) { detail.update(it?.data) }
    }

    fun setTop(id: String?, top: Boolean) {
        // A null id is sent as an empty string. isTop is 1 for top and 2 otherwise.
        val map = hashMapOf<String, Any>("id" to id.orEmpty(), "isTop" to if (top) 1 else 2)
        request({ apiService().setClassicalTop(map) }) { topResult.update(it?.data) }
    }

    fun addToCommon(id: String?, name: String? = null) {
        // A success posts ADDED. On failure onResult gets null, so nothing is posted from this
        // branch.
        request({ apiService().setCommonPrescription(id, name) }, {
            if (it != null) addResult.update(AddRecipeResult.ADDED)
        }) { error ->
            val duplicate = error is ApiException && error.status == ResultCode.DUPLICATE
            if (duplicate) addResult.update(AddRecipeResult.DUPLICATE)
            duplicate
        }
    }

    fun invokePlatformProgramme(map: HashMap<String, Any?>) = invokePlatformProgrammeForZY(map)
}
