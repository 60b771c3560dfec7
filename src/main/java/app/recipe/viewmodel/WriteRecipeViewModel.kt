/*
 * Adds four apiService calls to RecipeInvokeViewModel for ZY prescriptions: a prescription check,
 * a single medicine detail lookup, a usage lookup by dosage form, and a medicine search. Each call
 * goes through request, and its result callback stores the response's nullable data in its
 * matching lazily created ObservableData holder. The view observes drugUser, searchResult, drug or
 * checkResult to react, and the methods keep no other shared state.
 */
package app.recipe.viewmodel

import app.network.ObservableData
import app.base.apiService
import app.base.request
import app.core.ui.PageResult
import com.bridavo.doctor.bean.recipe.CheckForZYBean
import com.bridavo.doctor.bean.recipe.DrugUserZYBean
import com.bridavo.doctor.bean.recipe.DrugZYBean

/**
 * Open so that subclasses can extend it; searchResult and checkResult here are separate from the
 * same-named holders in RecipeXiViewModel.
 */
open class WriteRecipeViewModel : RecipeInvokeViewModel() {
    /**
     * 展示数据
     */
    val drugUser by lazy { ObservableData<DrugUserZYBean>() }
    val searchResult by lazy { ObservableData<PageResult<DrugZYBean>>() }
    val drug by lazy { ObservableData<DrugZYBean>() }
    val checkResult by lazy { ObservableData<CheckForZYBean>() }

    /**
     *
     * 目的 中医处方校验
     *
     */
    fun checkForZY(map: HashMap<String, Any?>) {
        request({
            apiService().checkTcmPrescription(map)
        }, {
            checkResult.update(it?.data)
        })
    }


    /**
     *
     * 目的 获取单个中药详情
     *
     */
    fun getMedicineDetailForZY(dosageForm: String?, id: Long, pharmacyCode: String?) {
        // The id must be a non-null Long, while dosageForm and pharmacyCode may be null; all three
        // go to the service unchanged.
        request({
            apiService().getTcmMedicineDetail(dosageForm, id, pharmacyCode)
        }, {
            drug.update(it?.data)
        })
    }


    /**
     *
     * 目的 根据剂型获取中药的最新用法
     *
     */
    fun getUsageForZY(dosageForm: String) {
        // Here dosageForm is required, unlike in the detail and search calls, where it may be
        // null.
        request({
            apiService().getTcmUsage(dosageForm)
        }, {
            drugUser.update(it?.data)
        })
    }

    /**
     *
     * 目的 搜索中药
     *
     */
    fun searchMedicineForZY(dosageForm: String?, keyword: String) {
        request({
            apiService().searchTcmMedicine(dosageForm, keyword)
        }, {
            searchResult.update(it?.data)
        })
    }
}
