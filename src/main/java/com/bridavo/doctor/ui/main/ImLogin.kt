package com.bridavo.doctor.ui.main

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.ImUserInfoStore
import app.core.AppHelper
import app.viewmodel.IMInfoViewModel
import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel

/**
 * Logs the signed-in doctor into IM with the identity the server gives (getImUserInfo), keeps it in
 * ImUserInfoStore, and makes it the calling user, so the chats and calls belong to the doctor.
 */
object ImLogin {

    fun start(activity: FragmentActivity) {
        val viewModel = ViewModelProvider(activity)[IMInfoViewModel::class.java]
        viewModel.imInfoLiveData.observe(activity) { info ->
            info ?: return@observe
            ImUserInfoStore.instance.setImUserInfo(info)
            V2TIMManager.getInstance().login(info.userId, info.userSig, object : V2TIMCallback {
                override fun onSuccess() {
                    ProfileManager.getInstance().userModel = UserModel().apply {
                        userId = info.userId
                        userSig = info.userSig
                        userName = info.nickName
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    ToastUtils.showShort("IM登录失败：$desc")
                }
            })
        }
        viewModel.getImInfo(AppHelper.getDoctorId(), "doctor")
    }
}
