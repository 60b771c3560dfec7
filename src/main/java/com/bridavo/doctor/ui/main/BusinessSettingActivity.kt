/*
 * Loads the doctor's configuration list into BusinessSettingAdapter and lets each row be edited in
 * a settings screen or switched in place. Edits come back through onActivityResult under
 * REQUEST_SETTING and replace the matching row. The adapter writes switch changes straight into
 * the row objects. save() reuses the loaded info object with the adapter's rows as its
 * medClassList. On success it updates the stored user, posts BusEvent(6) and closes.
 */
package com.bridavo.doctor.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelper
import app.core.ui.BusEvent
import app.doctor.core.view.ViewClickUtils
import app.http.ApiCallback
import app.net.api.ServiceHolder
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.mine.BusinessInfo
import com.bridavo.doctor.bean.mine.BusinessInfo.MedClassListBean
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.common.TitleBarView
import com.bridavo.doctor.ui.main.adapter.BusinessSettingAdapter
import com.example.sodoctor.R
import org.greenrobot.eventbus.EventBus

/**
 * 业务设置: the doctor's consultation services. A row opens its price and duration screen; the switches open or close
 * the services; saving sends them all back, and the stored user's busiStatus follows (1 when one is open).
 */
class BusinessSettingActivity : BaseActivity() {
    val adapter = BusinessSettingAdapter()
    private var info: BusinessInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_setting)
        findViewById<TitleBarView>(R.id.title_bar_view).setOnLeftBtnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // getItem yields null for a position outside the data, and the click then ends quietly.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position) ?: return@setOnItemClickListener
            // VIDEO rows open VideoSettingActivity and every other class code opens
            // PhoneSettingActivity. Both get REQUEST_SETTING, so their result arrives in
            // onActivityResult.
            if (bean.medClassCode == MedClassListBean.VIDEO) {
                VideoSettingActivity.start(this, bean, REQUEST_SETTING)
            } else {
                PhoneSettingActivity.start(this, bean, REQUEST_SETTING)
            }
        }
        ViewClickUtils.setOnClickListeners(findViewById(R.id.tv_save)) { save() }
        showLoading()
        ServiceHolder.getPrimary().getDoctorConfigList(AppHelper.getDoctorId())
            .enqueue(object : ApiCallback<BusinessInfo>(lifecycle) {
                override fun onSuccess(baseResponse: BaseResponse<BusinessInfo>?) {
                    dismissLoading()
                    // A null response or null data returns before info is set, so the list stays
                    // empty and save() does nothing.
                    info = baseResponse?.data ?: return
                    adapter.setNewData(info?.medClassList)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SETTING || resultCode != Activity.RESULT_OK) return
        val edited = data?.getParcelableExtra<MedClassListBean>("med_bean") ?: return
        // Rows are matched by medClassCode, not by position. An edited bean whose code matches no
        // row is dropped.
        val index = adapter.data.indexOfFirst { it.medClassCode == edited.medClassCode }
        if (index >= 0) {
            adapter.data[index] = edited
            adapter.notifyItemChanged(index)
        }
    }

    private fun save() {
        // Until the first load has succeeded, info is null and tapping save does nothing.
        val business = info ?: return
        business.medClassList = adapter.data
        showLoading()
        ServiceHolder.getPrimary().updateOfficeConfig(business).enqueue(object : ApiCallback<Any>(lifecycle) {
            override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                dismissLoading()
                baseResponse ?: return
                // For example, row statuses 0, 1, 0 give busiStatus 1, all zeros give 0, and an
                // empty list also gives 0.
                AppHelper.getUser()?.let { user ->
                    user.busiStatus = if (adapter.data.any { it.status == 1 }) 1 else 0
                    AppHelper.saveUser(user)
                }
                EventBus.getDefault().post(BusEvent(6))
                ToastUtils.showShort("保存成功")
                finish()
            }
        })
    }

    companion object {
        const val REQUEST_SETTING = 1
    }
}
