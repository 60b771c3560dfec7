/*
 * Shows one diagnosis order's detail, fetched by the sheet id in the launch intent, and lets the
 * doctor accept the order, open its chat, view its recipe, logistics or comment, and copy the
 * order or refund number. Each onResume calls loadDetail, which shows loading and asks the view
 * model; the askDetailLiveData observer stores the result in sheetDetail and renders it. Tapping
 * the status button on an order not yet in process calls receiveAsk; that observer opens the chat
 * with the returned group id and reloads. The click handlers read sheetDetail, so they do nothing
 * until a detail has arrived.
 */
package com.bridavo.doctor.ui.diagnosis

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.consts.OrderTypeConst
import com.bridavo.doctor.databinding.ActivityPatientDiagnosisDetailBinding
import com.bridavo.doctor.ui.main.OrderCommentActivity
import com.bridavo.doctor.ui.msg.TXChatActivity
import com.bridavo.doctor.ui.recipe.LogisticsInfoActivity
import com.bridavo.doctor.ui.recipe.RecipeDetailActivity
import com.blankj.utilcode.util.ClipboardUtils
import app.doctor.core.view.ViewClickUtils
import app.common.MoneyFormatUtils
import app.common.PayMethodNames
import app.viewmodel.DiagnosisViewModel
import app.core.DiagnosisOrderBundle

class PatientDiagnosisDetailActivity : BaseVBActivity<ActivityPatientDiagnosisDetailBinding>() {

    /**
     * Read lazily from the "sheet_id" extra that start sets; without that extra it is null, and
     * the null is passed unchanged to getAskDetail.
     */
    private val sheetId by lazy {
        intent.getStringExtra("sheet_id")
    }

    private val viewModel by viewModels<DiagnosisViewModel>()

    /**
     * Last bundle delivered by askDetailLiveData; it stays null until the first load, which is why
     * every click branch and renderDetail guard on it.
     */
    private var sheetDetail: DiagnosisOrderBundle? = null

    override fun initView() {
        super.initView()

        // The lambda parameter shadows the field, hence this.sheetDetail below; a null result only
        // dismisses loading and leaves the earlier detail on screen.
        viewModel.askDetailLiveData.observe(this) { sheetDetail ->
            dismissLoading()
            sheetDetail?.let {
                this.sheetDetail = it
                this.renderDetail()
            }
        }

        // Runs after receiveAsk; a result without a groupId dismisses loading but opens no chat
        // and does not reload.
        viewModel.receiveAskLiveData.observe(this) {
            dismissLoading()
            it?.groupId?.let { groupId ->
                val orderBundle = sheetDetail
                val chatUserId = orderBundle?.orderInfo?.chatUserId
                if (chatUserId != null) {
                    // The chat flag is true when the stored status differs from IN_PROCESS and
                    // false when it equals it; the status comes from the bundle held before the
                    // reload below.
                    if (OrderTypeConst.IN_PROCESS.value != orderBundle.orderInfo?.orderStatus) {
                        TXChatActivity.start(
                            this,
                            chatUserId,
                            groupId,
                            true
                        )
                    } else {
                        TXChatActivity.start(
                            this,
                            chatUserId,
                            groupId,
                            false
                        )
                    }
                }
                // Reloads so that the status and buttons follow the accepted order; it runs even
                // when chatUserId was null and no chat opened.
                loadDetail()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
    }

    /**
     * Loading here rather than once in initView refreshes the page each time the user returns from
     * the chat, comment, recipe or logistics screen.
     */
    override fun onResume() {
        super.onResume()
        loadDetail()
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(
            binding.tvOrderStatus,
            binding.tvFistOrderButton,
            binding.tvLogisticsInfo,
            binding.tvCheckRecipe,
            binding.tvCopyOrder,
            binding.tvCopyRefundNo,
        ) {
            // Branches match the views registered above by equality, so any view added to that
            // list needs its own branch here.
            when (it) {
                binding.tvOrderStatus -> {
                    sheetDetail?.orderInfo?.let { orderInfo ->
                        if (OrderTypeConst.IN_PROCESS.value != orderInfo.orderStatus) {
                            // Accept the consultation first; the chat opens once it is received
                            sheetDetail?.orderInfo?.chatUserId?.let { chatUserId ->
                                showLoading()
                                // Loading stays visible until receiveAskLiveData emits; the chat
                                // is opened from that observer, not here.
                                viewModel.receiveAsk(chatUserId)
                            }
                        } else {
                            // An order already in process skips the accept step and opens the chat
                            // with its stored group id.
                            TXChatActivity.start(
                                this,
                                orderInfo.chatUserId,
                                orderInfo.groupId,
                                false
                            )
                        }
                    }
                }

                binding.tvFistOrderButton -> {
                    sheetDetail?.orderInfo?.let { orderInfo ->
                        if (OrderTypeConst.COMPLETED.value == orderInfo.orderStatus) {
                            // Only completed orders open the comment screen, and renderDetail
                            // shows this button only for completed orders.
                            OrderCommentActivity.start(this, orderInfo.orderId.toString())
                        }
                    }
                }

                binding.tvLogisticsInfo -> {
                    sheetDetail?.orderInfo?.let { orderInfo ->
                        orderInfo.logisticsNo?.let { logisticsNo ->
                            LogisticsInfoActivity.start(this, logisticsNo)
                        }
                    }
                }

                binding.tvCheckRecipe -> {
                    sheetDetail?.orderInfo?.let { orderInfo ->
                        orderInfo.recipeId?.let { recipeId ->
                            RecipeDetailActivity.start(this, recipeId)
                        }
                    }
                }

                binding.tvCopyOrder -> {
                    // Copies whatever the view displays; renderDetail fills it from
                    // paymentInfo.orderNum only when a payment method is present.
                    ClipboardUtils.copyText(binding.tvOrderNum.text.toString())
                    ToastUtils.showShort("已复制")
                }

                binding.tvCopyRefundNo -> {
                    ClipboardUtils.copyText(binding.tvRefundNo.text.toString())
                    ToastUtils.showShort("已复制")
                }
            }
        }
    }

    /**
     * Every reload shows the loading indicator, and the askDetailLiveData observer dismisses it.
     */
    private fun loadDetail() {
        showLoading()
        viewModel.getAskDetail(sheetId)
    }

    @SuppressLint("SetTextI18n")
    private fun renderDetail() = with(binding) {
        val orderBundle = sheetDetail ?: return@with
        val orderInfo = orderBundle.orderInfo ?: return@with

        tvTopStatus.text = orderInfo.statusText
        tvOrderType.text = orderInfo.orderTypeText
        tvCaseDetail.text = orderInfo.caseDetail
        tvPatientGenderAge.text =
            "${orderInfo.patientName}    ${orderInfo.patientGender}    ${orderInfo.patientAge} 岁"
        // The hospitalFlag text is always shown, and a non-blank hospitalName is appended in
        // parentheses; flag 1 with name X gives the flag-1 text followed by (X).
        orderInfo.hospitalName.let { hospitalName ->
            if (hospitalName.isNullOrBlank()) {
                tvPatientHospital.text = if (orderInfo.hospitalFlag == 1) "是" else "否"
            } else {
                tvPatientHospital.text =
                    "${if (orderInfo.hospitalFlag == 1) "是" else "否"}($hospitalName)"
            }
        }

        tvVisitTime.text = orderInfo.visitTime
        tvPrice.text = "¥${MoneyFormatUtils.formatYuan(orderInfo.price)}"

        // Recipe rows need a non-blank recipeId; the logistics row also needs logisticsFlag == 1,
        // while its click additionally needs a logisticsNo.
        orderInfo.recipeId?.let {
            if (it.isNotBlank()) {
                binding.tvHasRecipe.visibility = View.VISIBLE
                binding.tvCheckRecipe.visibility = View.VISIBLE
                if (orderInfo.logisticsFlag == 1) {
                    binding.tvLogisticsInfo.visibility = View.VISIBLE
                }
            }
        }

        // A null status is treated as 0 and then compared like any other value.
        val orderStatus = orderInfo.orderStatus ?: 0
        when (orderStatus) {
            // Only waiting and in-process orders show the status button; its click accepts the
            // former and opens the chat for the latter.
            OrderTypeConst.WAITING_DIAGNOSIS.value -> {
                tvOrderStatus.visibility = View.VISIBLE
                tvOrderStatus.text = "开始接诊"
            }

            OrderTypeConst.IN_PROCESS.value -> {
                tvOrderStatus.visibility = View.VISIBLE
                tvOrderStatus.text = "进行中"
            }

            else -> {
                tvOrderStatus.visibility = View.GONE
            }
        }
        if (OrderTypeConst.COMPLETED.value == orderStatus) {
            orderInfo.commentStatus.let {
                // True for every commentStatus other than 5, null included.
                if (it == null || it != 5) {
                    tvFistOrderButton.visibility = View.VISIBLE
                    tvFistOrderButton.text = "查看评价"
                    tvStatusDetail.visibility = View.VISIBLE
                    tvStatusDetail.text = "患者已评价"
                }
            }
        }

        // Refund orders fill the refund block and all other orders the payment block, so one
        // render never fills both.
        if (OrderTypeConst.isRefundOrder(orderStatus)) {
            orderBundle.refundInfo?.let { refundInfo ->
                refundInfo.refundId.let {
                    // The refund block appears only when refundId is non-blank, even if other
                    // refund fields are set.
                    if (!it.isNullOrBlank()) {
                        llRefundInfo.visibility = View.VISIBLE
                        tvRefundDesc.text = refundInfo.refundDesc
                        tvRefundPrice.text = "¥${MoneyFormatUtils.formatYuan(refundInfo.refundPrice)}"
                        tvRefundNo.text = refundInfo.refundNo
                        // Status "2" shows the refund time under its own title; any other value
                        // shows the apply time.
                        if (refundInfo.refundStatus == "2") {
                            tvRefundApplyTimeTitle.text = "退款时间："
                            tvRefundApplyTime.text = refundInfo.refundTime
                        } else {
                            tvRefundApplyTimeTitle.text = "申请时间："
                            tvRefundApplyTime.text = refundInfo.applyTime
                        }
                    }
                }
            }
        } else {
            orderBundle.paymentInfo?.let { paymentInfo ->
                paymentInfo.payMethod.let {
                    // The payment block needs a non-blank payMethod, which PayMethodNames turns
                    // into a display name.
                    if (!it.isNullOrBlank()) {
                        llOrderInfo.visibility = View.VISIBLE
                        tvPayType.text = PayMethodNames.getPayMethodName(paymentInfo.payMethod)
                        tvPayTime.text = paymentInfo.payTime
                        tvOrderNum.text = paymentInfo.orderNum
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(act: Activity, sheetId: String) {
            // Stores the id under "sheet_id", the same key sheetId reads.
            val intent = Intent(act, PatientDiagnosisDetailActivity::class.java)
            intent.putExtra("sheet_id", sheetId)
            act.startActivity(intent)
        }
    }
}
