/*
 * Shows a complaint hint whose customer-service number is a coloured, clickable span. Tapping the
 * number calls ComplaintUtils.callCustomerService.
 */
package com.bridavo.doctor.ui.mine

import android.os.Bundle
import android.view.View
import app.common.ComplaintUtils
import com.blankj.utilcode.util.SpanUtils
import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityMyComplaintBinding
import com.blankj.utilcode.util.ColorUtils

class MyComplaintActivity : BaseVBActivity<ActivityMyComplaintBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        binding.apply {
            titleBarView.run {
                setOnLeftBtnClickListener { finish() }
            }
            // The text is built from three parts, and only the middle one, the number, gets the
            // colour and the click span.
            SpanUtils.with(tvHint)
                .append("如发现平台存在不合规、不合法、危害公共安全等行为， 请立即拨打全国客服电话")
                .append("400-000-0000")
                .setForegroundColor(ColorUtils.getColor(R.color.mainColor))
                .setClickSpan(ColorUtils.getColor(R.color.mainColor), false) { onContactClick(it) }
                .append("进行投诉举报！")
                .create()
        }
    }

    private fun onContactClick(v: View){
        ComplaintUtils.callCustomerService(this@MyComplaintActivity, null)
    }
}
