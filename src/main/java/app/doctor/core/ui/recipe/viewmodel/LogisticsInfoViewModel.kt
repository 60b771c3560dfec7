/*
 * Loads logistics details for a prescription sheet number into logisticsInfo; a null sheet number
 * is sent as "".
 */
package app.doctor.core.ui.recipe.viewmodel

import app.base.apiService
import app.base.request
import app.network.BaseViewModel
import app.network.ObservableData
import com.bridavo.doctor.bean.recipe.PrescriptionLogisticsInfoBean

class LogisticsInfoViewModel : BaseViewModel() {
    /**
     * Not lazy, unlike the other view models' fields.
     */
    val logisticsInfo = ObservableData<PrescriptionLogisticsInfoBean?>()

    fun loadLogisticsInfo(sheetNo: String?) {
        request({ apiService().getLogisticsBySheetNo(hashMapOf("sheetNo" to sheetNo.orEmpty())) }) {
            logisticsInfo.update(it?.data)
        }
    }
}
