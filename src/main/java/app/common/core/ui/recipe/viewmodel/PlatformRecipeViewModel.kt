/*
 * Loads pages of platform plans and sets their top flag through the suspend API, passing each
 * reply's data to an observable. When a request fails, the observer gets null, because request
 * gives onResult null on any failure.
 */
package app.common.core.ui.recipe.viewmodel

import app.base.apiService
import app.base.request
import app.core.ui.PageResult
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean

/** The platform (classical) plans list and their top flag. */
class PlatformRecipeViewModel : BaseViewModel() {
    val recipeListLiveData = ObservableData<PageResult<PlatformDetailBean>?>()
    val setTopLiveData = ObservableData<RecipeSetTopBean?>()

    fun getRecipeList(page: Int, dosage: String?, keyword: String, invoke: String, organizationCode: String?) {
        // Pages hold 10 items. A null dosage or organization code is sent as an empty string, and
        // the keyword goes to the server as "name".
        val map = hashMapOf<String, Any>(
            "page" to page, "pageSize" to 10, "dosage" to dosage.orEmpty(), "name" to keyword,
            "invoke" to invoke, "organizationCode" to organizationCode.orEmpty()
        )
        request({ apiService().listClassicalProgrammes(map) }) { recipeListLiveData.update(it?.data) }
    }

    fun setTop(id: String, top: Boolean) {
        // isTop is 1 for top and 2 otherwise. For example, setTop("5", false) sends isTop=2.
        val map = hashMapOf<String, Any>("id" to id, "isTop" to if (top) 1 else 2)
        request({ apiService().setClassicalTop(map) }) { setTopLiveData.update(it?.data) }
    }
}
