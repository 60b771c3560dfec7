/*
 * Wraps three apiService calls: a prescription check, a single drug detail lookup, and a keyword
 * search with pharmacy inventory. Each call runs through request, and its result callback writes
 * the response's data into one of three lazily created ObservableData holders that the view
 * observes. The methods share no other state, and each call feeds only its own holder.
 */
package app.recipe.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import app.core.ui.PageResult
import com.bridavo.doctor.bean.recipe.CheckForZYBean
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean

class RecipeXiViewModel : BaseViewModel() {

    /**
     * 展示数据
     */
    val searchResult by lazy { ObservableData<PageResult<DrugXiDetailBean>>() }
    /**
     * Detail and search results share one bean type: the search holder keeps a PageResult of
     * DrugXiDetailBean.
     */
    val drugDetail by lazy { ObservableData<DrugXiDetailBean>() }
    val checkResult by lazy { ObservableData<CheckForZYBean>() }

    /**
     *
     * 目的 处方校验
     *
     */
    fun checkForCY(map: HashMap<String, Any?>) {
        request({
            apiService().checkProprietaryPrescription(map)
        }, {
            // Both the response and its data are nullable, so observers of checkResult can receive
            // null.
            checkResult.update(it?.data)
        })
    }

    /**
     *
     * 目的 获取单个传统药(中成药、西药)详情
     *
     */
    fun getMedicineDetailForCY(pharmacopoeiaId: String?, organizationCode: String?) {
        request({
            apiService().getProprietaryMedicineDetail(pharmacopoeiaId, organizationCode)
        }, {
            drugDetail.update(it?.data)
        })
    }

    /**
     *
     * 目的 搜索传统药(中成药、西药)
     *
     */
    fun searchMedicineWithInventoryForCY(keyword: String, pharmacyCode: String?) {
        // The keyword must be non-null, while pharmacyCode may be null; both are passed to the
        // service unchanged.
        request({
            apiService().searchProprietaryMedicineWithInventory(keyword, pharmacyCode)
        }, {
            searchResult.update(it?.data)
        })
    }

}
