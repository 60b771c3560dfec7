/*
 * Saves the doctor profile from a successful detail response and posts bus event 6 for
 * MineFragment to repaint; null responses or data do nothing.
 */
package com.bridavo.doctor.ui.main.fragment

import androidx.lifecycle.Lifecycle
import app.core.AppHelper
import app.core.ui.BusEvent
import app.http.ApiCallback
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.mine.UserBean
import org.greenrobot.eventbus.EventBus

class UserInfoCallback(lifecycle: Lifecycle?) :
    ApiCallback<UserBean>(lifecycle) {

    override fun onSuccess(response: BaseResponse<UserBean>?) {
        response?.data?.let {
            AppHelper.saveUser(it)
            EventBus.getDefault().post(BusEvent(6))
        }
    }
}
