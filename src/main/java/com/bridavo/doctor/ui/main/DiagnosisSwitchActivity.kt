/*
 * Shows the stored user's officeStatus in a switch and a label, and sends each toggle by the user
 * to updateOfficeStatus. show() is the one place that sets the switch, and switch() calls it again
 * with the outcome of the request.
 */
package com.bridavo.doctor.ui.main

import android.os.Bundle
import android.widget.TextView
import app.core.AppHelper
import app.core.ui.BusEvent
import app.http.ApiCallback
import app.net.api.ServiceHolder
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.common.TitleBarView
import com.bridavo.doctor.widget.SwitchButton
import com.example.sodoctor.R
import org.greenrobot.eventbus.EventBus

/**
 * 接诊开关: shows the office status of the stored user and switches it on the server; the stored user follows, and a
 * refused switch goes back.
 */
class DiagnosisSwitchActivity : BaseActivity() {
    private lateinit var switchOffice: SwitchButton
    private lateinit var tvStatus: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnosis_switch)
        findViewById<TitleBarView>(R.id.title_bar_view).setOnLeftBtnClickListener { finish() }
        switchOffice = findViewById<SwitchButton>(R.id.switch_office)
        tvStatus = findViewById<TextView>(R.id.tv_office_status)
        show(AppHelper.getUser()?.officeStatus == 1)
    }

    private fun show(open: Boolean) {
        // The listener is detached while isChecked is set, so a change made from code never fires
        // switch() and a second request. It is attached again afterwards.
        switchOffice.setOnCheckedChangeListener(null)
        switchOffice.isChecked = open
        tvStatus.text = if (open) "已开启" else "未开启"
        switchOffice.setOnCheckedChangeListener { _, checked -> switch(if (checked) 1 else 0) }
    }

    private fun switch(status: Int) {
        showLoading()
        ServiceHolder.getPrimary().updateOfficeStatus(AppHelper.getDoctorId(), status)
            .enqueue(object : ApiCallback<Any>(lifecycle) {
                override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                    dismissLoading()
                    if (baseResponse == null) {
                        // A null response puts the switch back. Turning it on (status 1) and
                        // failing shows it off again, and turning it off and failing shows it on.
                        show(status != 1)
                        return
                    }
                    // The stored user changes only after the server has accepted the switch, so a
                    // later visit's onCreate shows the accepted state.
                    AppHelper.getUser()?.let { user ->
                        user.officeStatus = status
                        AppHelper.saveUser(user)
                    }
                    show(status == 1)
                    EventBus.getDefault().post(BusEvent(6))
                    ToastUtils.showShort(if (status == 1) "线上诊室已开启" else "线上诊室已关闭")
                }
            })
    }
}
