/*
 * Creates, joins and lists cloud groups for the current doctor. Each method builds a fresh
 * parameter map, hands an API call to request and writes the response data to its own observable
 * field. Create and join post their result after a short coroutine delay, while a list page is
 * posted at once.
 */
package app.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import app.core.AppHelper
import app.core.ui.PageResult
import com.bridavo.doctor.bean.ask.JoinCloudGroupBean
import com.bridavo.doctor.bean.clinic.ClinicListBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConsultationRoomViewModel : BaseViewModel() {

    val createGroupLiveData by lazy { ObservableData<String>() }

    val joinGroupLiveData by lazy { ObservableData<JoinCloudGroupBean>() }

    val cloudGroupListLiveData by lazy { ObservableData<PageResult<ClinicListBean>>() }

    /**
     * 创建云群组
     */
    fun createGroup(name: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["name"] = name
        paramMap["ownerAccount"] = AppHelper.getDoctorId()
        request({
            apiService().createCloudGroup(paramMap)
        }, {
            viewModelScope.launch {
                // The 500 ms wait runs in viewModelScope, so if the view model is cleared during
                // it, the coroutine is cancelled and the result is never posted.
                delay(500)
                createGroupLiveData.value = it?.data
            }
        })
    }

    /**
     * 加入云群组
     */
    fun joinGroup(groupId: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["groupId"] = groupId
        // memberList holds one map, with the doctor's ID under memberAccount, so only the current
        // doctor is added.
        paramMap["memberList"] = mutableListOf<Any>().apply {
            add(HashMap<String, Any>().apply {
                put("memberAccount", AppHelper.getDoctorId())
            })
        }
        request({
            apiService().joinCloudGroup(paramMap)
        }, {
            viewModelScope.launch {
                delay(500)
                joinGroupLiveData.value = it?.data
            }
        })
    }

    /**
     * 云群组列表
     */
    fun loadCloudGroupList(pageNum: Int, extName: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["pageNo"] = pageNum
        // Pages are fixed at 20 items, and pageNum is sent unchanged as pageNo.
        paramMap["pageSize"] = 20
        paramMap["extName"] = extName
        request({
            apiService().listCloudGroups(paramMap)
        }, {
            cloudGroupListLiveData.value = it?.data
        })
    }

}
