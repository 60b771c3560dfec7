/*
 * Shows the delivery or self-pickup details of one prescription sheet. The companion start puts
 * the sheet number into the Intent. initData shows a loading state and asks LogisticsInfoViewModel
 * to load that sheet. The observer registered in initView receives each result from the view
 * model's logisticsInfo and passes it to showLogisticsInfo. That method ends the loading state and
 * fills either the delivery views or the pickup views, depending on the bean's logisticsType.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SpanUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.recipe.PrescriptionLogisticsInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityLogisticsInfoBinding
import com.bridavo.doctor.ui.recipe.adapter.ExpressInfoAdapter

import app.doctor.core.ui.recipe.viewmodel.LogisticsInfoViewModel
import com.blankj.utilcode.util.ColorUtils

class LogisticsInfoActivity : BaseVBActivity<ActivityLogisticsInfoBinding>() {
    /**
     * Read lazily from the "sheetNo" extra that start writes. If the activity is launched without
     * it, this is null and is still passed to loadLogisticsInfo.
     */
    private val sheetNo by lazy { intent.getStringExtra("sheetNo") }
    private val viewModel: LogisticsInfoViewModel by viewModels()
    /**
     * Created once and reused, so each new result only replaces the list data instead of building
     * a new adapter.
     */
    private val expressInfoAdapter by lazy { ExpressInfoAdapter() }

    override fun initView() {
        super.initView()
        viewModel.logisticsInfo.observe(this) {
            showLogisticsInfo(it)
        }
    }

    private fun showLogisticsInfo(bean: PrescriptionLogisticsInfoBean?) {
        // Loading is dismissed for every emission, including a null bean. With a null bean no view
        // is changed.
        dismissLoading()
        bean?.let {
            // Only logisticsType 1 selects the pickup branch. Any other value, such as 0 or 2, is
            // shown as delivery.
            if (bean.logisticsType != 1) {
                // 1是自提
                SpanUtils.with(binding.tvReceiverInfo)
                    .append("收货人信息：")
                    .append("${bean.shippingName} ${bean.shippingMobile}")
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333))
                    .create()
                SpanUtils.with(binding.tvReceiverAddress)
                    .append("收 货 地 址：")
                    .append("${bean.shippingAddress}")
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333))
                    .create()
                binding.tvLogisticsType.text = "提货方式：配送"
                val expressInfo = bean.logistics
                // isNullOrBlank covers both a missing logistics object and a blank courier name.
                // For example, logistics = null shows the no-express view and leaves the tracking
                // panel hidden.
                if (expressInfo?.expName.isNullOrBlank()) {
                    // 没有物流信息
                    binding.tvNoExpressInfo.visibility = View.VISIBLE
                } else {
                    binding.llLogisticsInfo.visibility = View.VISIBLE
                    // Reaching this branch means expName was not blank, so expressInfo is non-null
                    // here. The let only satisfies the nullable type.
                    expressInfo?.let {
                        binding.tvExpressName.text = expressInfo.expName
                        SpanUtils.with(binding.tvExpressNumber)
                            .append("快递单号：")
                            .append("${expressInfo.number}")
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333))
                            .create()
                        // The layout manager and adapter are assigned again on every delivery
                        // result. The adapter instance itself is the shared lazy one.
                        binding.rvExpressInfo.layoutManager = LinearLayoutManager(this)
                        binding.rvExpressInfo.adapter = expressInfoAdapter
                        expressInfoAdapter.setNewData(expressInfo.list)
                    }
                }
            } else {
                // 自取
                SpanUtils.with(binding.tvReceiverAddress)
                    .append("自提点联系人信息：")
                    .append("${bean.shippingName} ${bean.shippingMobile}")
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333))
                    .create()
                SpanUtils.with(binding.tvReceiverInfo)
                    .append("自提点地址：")
                    .append("${bean.shippingAddress}")
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333))
                    .create()
                binding.tvLogisticsType.text = "提货方式：自提"
                // The pickup panel is made visible even when pickup is null. In that case its text
                // views keep their layout defaults.
                binding.llPickupInfo.visibility = View.VISIBLE
                val pickupInfo = bean.pickup
                pickupInfo?.let {
                    binding.tvIsPicked.text = "是否已自提：${if (pickupInfo.isPickup == 1) "是" else "否"}"
                    // Any isPickup value other than 1 shows 否 above and leaves tvPickerInfo unset.
                    if (pickupInfo.isPickup == 1) {
                        // 已提货的时候需要显示提货人信息
                        SpanUtils.with(binding.tvPickerInfo)
                            .append("提货人信息：")
                            .append("${pickupInfo.pickupName} ${pickupInfo.pickupMobile}")
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333))
                            .create()
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        // Paired with dismissLoading in showLogisticsInfo, which runs when the view model
        // publishes a result.
        showLoading()
        viewModel.loadLogisticsInfo(sheetNo)
    }

    companion object {
        /**
         * This is the entry point that supplies the "sheetNo" key read by the lazy sheetNo field.
         */
        fun start(activity: Activity, sheetNo: String) {
            val i = Intent(activity, LogisticsInfoActivity::class.java)
            i.putExtra("sheetNo", sheetNo)
            activity.startActivity(i)
        }
    }
}
