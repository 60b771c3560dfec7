/*
 * Builds the doctor's personal page. It shows the cached user profile, two menu lists, a wallet
 * entry and shortcut entries, and sends each tap to an activity or a network request. Menu taps go
 * through one shared listener that matches on the item's title text. The policy and QR-code items
 * disable the tapped row until their result arrives. Opening the wallet is a chain: check whether
 * a wallet password exists, then either ask for it or offer to set one. The entered password
 * returns as bus event 24 and is verified before MyWalletActivity opens. On every resume the
 * doctor detail is fetched and saved by UserInfoCallback, which posts bus event 6, and that event
 * repaints the header.
 */
package com.bridavo.doctor.ui.main.fragment

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.main.HospitalType
import com.bridavo.doctor.bean.main.MineMenuItemBean
import com.bridavo.doctor.bean.mine.OrzSelectBean
import com.bridavo.doctor.bean.mine.PrivacyPolicyBean
import com.bridavo.doctor.bean.password.CheckPasswordSettingResp
import com.bridavo.doctor.bean.password.InputPasswordResultBean
import com.bridavo.doctor.databinding.FragmentMineBinding
import com.bridavo.doctor.http.ApiException
import com.bridavo.doctor.ui.main.adapter.MineMenuAdapter
import com.bridavo.doctor.ui.mine.AttentionMeActivity
import com.bridavo.doctor.ui.mine.MyComplaintActivity
import com.bridavo.doctor.ui.mine.MyWalletActivity
import com.bridavo.doctor.ui.mine.QrCodeCardActivity
import com.bridavo.doctor.ui.mine.RoomDecorateActivity
import com.bridavo.doctor.ui.mine.FastRecipeListActivity
import com.bridavo.doctor.ui.mine.PersonalInfoActivity
import com.bridavo.doctor.ui.mine.shippingaddress.MyAddressListActivity
import com.bridavo.doctor.ui.diagnosis.DiagnosisOrderListActivity
import com.bridavo.doctor.ui.guahao.GuaHaoListActivity
import com.bridavo.doctor.ui.password.InputPayPasswordActivity
import com.bridavo.doctor.ui.password.PasswordManagerActivity
import com.bridavo.doctor.ui.password.SetupPasswordActivity
import com.bridavo.doctor.ui.patient.MyPatientActivity
import com.bridavo.doctor.ui.recipe.MyRecipeListActivity
import com.bridavo.doctor.ui.suifang.SuiFangPatientListActivity
import com.bridavo.doctor.widget.NormalWebViewActivity
import app.common.ComplaintUtils
import app.common.ImageOptions
import app.core.AppConfig
import app.core.AppHelper
import app.http.ApiCallback
import app.net.api.ServiceHolder
import app.support.decoration.LinearDividerDecoration
import app.core.base.BaseBindingFragment
import app.doctor.core.view.ViewClickUtils
import app.mine.MineMenuData
import app.mine.viewmodel.MineViewModel
import app.shared.core.vm.WalletViewModel
import app.doctor.core.dialog.CommonDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide

/**
 * 我的
 */
@Suppress("DEPRECATION")
class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    /**
     * Handles the password-setting check and wallet password verification; both results come back
     * through LiveData observed in initObserver.
     */
    private val mineViewModel by viewModels<MineViewModel>()
    /**
     * Used here only to fetch the privacy policy and user agreement pages by code.
     */
    private val walletViewModel by viewModels<WalletViewModel>()
    /**
     * Holds the row whose request is in flight so its result handler can re-enable it; a later tap
     * replaces the reference.
     */
    private var shareView: View? = null
    /**
     * Created once and shared by both menu lists, so a title handled here routes the same from
     * either list; unmatched titles fall into the empty else branch.
     */
    private val itemClickListener: BaseQuickAdapter.OnItemClickListener by lazy {
        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val menuItemBean = adapter.getItem(position) as? MineMenuItemBean
            menuItemBean?.let {
                // Routing depends on exact title strings, so renaming a title in MineMenuData
                // silently disables its action.
                when (it.title) {
                    "投诉举报" -> {
                        activity?.startActivity(Intent(activity, MyComplaintActivity::class.java))
                    }

                    "机构分享" -> {
                        // 请求二维码
                        shareView = view
                        // Stays disabled until onSuccess in requestQrCode re-enables it, which
                        // blocks repeated taps while the request runs.
                        shareView?.isEnabled = false
                        requestQrCode()
                    }

                    "我的方案" -> {
                        activity?.startActivity(Intent(activity, MyRecipeListActivity::class.java))
                    }

                    "我的患者" -> {
                        activity?.startActivity(Intent(activity, MyPatientActivity::class.java))
                    }

                    "关注我的" -> {
                        activity?.startActivity(Intent(activity, AttentionMeActivity::class.java))
                    }

                    "隐私政策" -> {
                        shareView = view
                        shareView?.isEnabled = false
                        // The loading indicator and the disabled row are both undone in
                        // onPrivacyPolicyResult.
                        showLoading()
                        // The code chooses which document the server returns; the user agreement
                        // below sends a different code through the same path.
                        requestPolicy("doctor_yinsizhengce")
                    }

                    "用户协议" -> {
                        shareView = view
                        shareView?.isEnabled = false
                        showLoading()
                        requestPolicy("doctor_yonghuxieyi")
                    }

                    "诊室设置" -> {
                        activity?.startActivity(Intent(activity, RoomDecorateActivity::class.java))
                    }

                    "收货地址" -> {
                        activity?.startActivity(Intent(activity, MyAddressListActivity::class.java))
                    }

                    "随访记录" -> {
                        activity?.startActivity(Intent(activity, SuiFangPatientListActivity::class.java))
                    }

                    else -> {}
                }
            }
        }
    }

    private fun requestPolicy(code: String) {
        walletViewModel.requestPrivacyPolicy(code)
    }

    private fun onPasswordManagerClick(view: View) {
        activity?.startActivity(Intent(activity, PasswordManagerActivity::class.java))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Adds a top margin equal to the status bar height so the title bar is not drawn beneath
        // it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBarView)
        binding.titleBarView.apply {
            val rightTextView = getRightButton()
            rightTextView.text = "密码管理"
            rightTextView.visibility = View.VISIBLE
            rightTextView.setOnClickListener {
                onPasswordManagerClick(it)
            }
        }

        // The gradient runs vertically from 0 to the text size, for example 0 to 42 for 42px text,
        // and CLAMP holds the end colors outside that band.
        if (AppConfig.isEnabled()) {
            val shader = LinearGradient(
                0f, 0f, 0f, binding.tvMyWallet.paint.textSize,
                ColorUtils.string2Int("#FCF2CE"), ColorUtils.string2Int("#FFE4B6"),
                Shader.TileMode.CLAMP
            )
            binding.tvMyWallet.paint.shader = shader
            binding.tvMyWalletCount.setTextColor(ColorUtils.string2Int("#FDEFC9"))
        }

        // 客服热线
        binding.tvKefuPhone.text = "全国客服电话：400-000-0000"

        // Paints the header from the cached user right away; onResume then refreshes it from the
        // server.
        showUserInfo()
        setupMenusAndEvents()

        observeBusEvent { busEvent ->
            when (busEvent.code) {
                // UserInfoCallback posts this code after it saves a fresh user, so the header
                // picks up the new data.
                6 -> {
                    // 个人信息已更新
                    showUserInfo()
                }

                24 -> {
                    val data = busEvent.data
                    // Only wallet-type results are verified here; the outcome returns through
                    // walletVerifyData to onWalletResult.
                    if (data is InputPasswordResultBean && data.type == "wallet") {
                        showLoading()
                        mineViewModel.verifyWalletPassword(data.password)
                    }
                }

                else -> {}
            }
        }
    }

    private fun setupMenusAndEvents() {
        initMenus()
    }

    override fun initListener() {
        super.initListener()
        // One handler serves six views and branches on which view was clicked.
        ViewClickUtils.setOnClickListeners(
            binding.tvGuahao, binding.rlUserInfo, binding.llWallet,
            binding.tvDiagnosis, binding.tvFastRecipe, binding.tvKefuPhone
        ) {
            when (it) {
                binding.rlUserInfo -> {
                    activity?.startActivity(
                        Intent(
                            activity,
                            PersonalInfoActivity::class.java
                        )
                    )
                }

                binding.tvGuahao -> {
                    activity?.startActivity(Intent(activity, GuaHaoListActivity::class.java))
                }

                // 我的钱包
                binding.llWallet -> {
                    // Loading is dismissed in onCheckPasswordSettingResult once the check returns.
                    showLoading()
                    checkWalletPasswordSetting()
                }

                // 问诊
                binding.tvDiagnosis -> {
                    activity?.let {
                        DiagnosisOrderListActivity.start(it, 1)
                    }
                }

                // 快捷开方
                binding.tvFastRecipe -> {
                    activity?.startActivity(Intent(activity, FastRecipeListActivity::class.java))
                }

                // 客服热线
                binding.tvKefuPhone -> {
                    ComplaintUtils.showDialog(activity,null)
                }
                else -> {}
            }
        }
    }

    /** 检查钱包密码设置 */
    private fun checkWalletPasswordSetting() {
        mineViewModel.checkPasswordSetting()
    }

    override fun initObserver() {
        super.initObserver()

        // Each handler below first dismisses the loading that was shown when its request started.
        mineViewModel.passwordSettingData().observe(this) { setting ->
            onCheckPasswordSettingResult(setting)
        }

        mineViewModel.walletVerifyData().observe(this) { info ->
            onWalletResult(info)
        }

        walletViewModel.privacyPolicyData().observe(this) { info ->
            onPrivacyPolicyResult(info)
        }
    }

    private fun onPrivacyPolicyResult(info: PrivacyPolicyBean?) {
        // Runs on both a result and null: the row is always re-enabled and loading hidden. The
        // page opens only when the URL starts with "http", which also admits "https".
        shareView?.isEnabled = true
        dismissLoading()
        val url = info?.h5Url
        if (info != null && url != null && url.startsWith("http")) {
            NormalWebViewActivity.start(activity, url, info.name)
        }
    }

    /**
     * 钱包密码校验结果：错误码 20101 时弹窗提醒，否则进入我的钱包
     */
    private fun onWalletResult(walletInfo: Any?) {
        // The LiveData carries either a result or an ApiException. Status 20101 shows a tip whose
        // confirm reopens password entry. Any other ApiException returns without navigating. Any
        // other non-null value opens MyWalletActivity, and null does nothing.
        dismissLoading()
        walletInfo?.let {
            if (walletInfo is ApiException) {
                if (walletInfo.status == 20101) {
                    CommonDialog.showTip(title = "提醒", content = walletInfo.msg, onConfirm = {
                        openWalletPayPassword()
                    })
                }
                return
            }
            activity?.startActivity(Intent(activity, MyWalletActivity::class.java))
        }
    }

    private fun openWalletPayPassword() {
        activity?.let {
            InputPayPasswordActivity.navigator.start(it, "wallet")
        }
    }

    private fun onCheckPasswordSettingResult(setting: CheckPasswordSettingResp?) {
        // A null response or a null wallet flag only hides loading. True leads to password entry,
        // and false offers a dialog whose confirm opens password setup.
        dismissLoading()
        setting?.let {
            val wallet = it.wallet ?: return
            // Captured as non-null here so the dialog's later confirm callback can use it.
            val activity = activity ?: return
            if (wallet) {
                // 已设置钱包密码
                InputPayPasswordActivity.navigator.start(activity, "wallet")
            } else {
                // 未设置钱包密码
                CommonDialog.show(title = "提醒", content = "您暂未设置钱包密码，请确认设置。", onConfirm = {
                    // 设置钱包密码
                    openSetupWalletPassword(activity)
                })
            }
        }
    }

    private fun openSetupWalletPassword(ctx: FragmentActivity) {
        SetupPasswordActivity.start(ctx, true, "wallet")
    }

    /**
     * Both lists get the same divider, layout manager and shared listener; only the item source
     * differs.
     */
    private fun initMenus() {
        binding.rvMineMenu.apply {
            val menus = MineMenuData.mainMenuItems

            val adapter: BaseQuickAdapter<MineMenuItemBean, BaseViewHolder> =
                MineMenuAdapter(menus)

            addItemDecoration(
                LinearDividerDecoration(
                    RecyclerView.VERTICAL,
                    0.5f,
                    ColorUtils.getColor(R.color.color_ee)
                )
            )

            layoutManager = LinearLayoutManager(context)

            this.adapter = adapter

            // The bottom list below reuses this same lazy listener instance.
            adapter.setOnItemClickListener(itemClickListener)
        }

        binding.rvMineMenuBottom.apply {
            val menus = MineMenuData.settingMenuItems

            val adapter: BaseQuickAdapter<MineMenuItemBean, BaseViewHolder> =
                MineMenuAdapter(menus)

            addItemDecoration(
                LinearDividerDecoration(
                    RecyclerView.VERTICAL,
                    0.5f,
                    ColorUtils.getColor(R.color.color_ee)
                )
            )

            layoutManager = LinearLayoutManager(context)

            this.adapter = adapter

            adapter.setOnItemClickListener(itemClickListener)
        }
    }

    private fun requestUserInfo(doctorId: Long) {
        // The response is handled by UserInfoCallback, which is tied to this fragment's lifecycle.
        ServiceHolder.getPrimary().getDoctorDetail(doctorId)
            .enqueue(UserInfoCallback(lifecycle))
    }

    private fun requestQrCode() {
        // Loading is shown here rather than at the tap site, so every caller of this method gets
        // it.
        showLoading()
        ServiceHolder.getPrimary().getPromoteQRCode()
            .enqueue(object : ApiCallback<OrzSelectBean>(lifecycle) {

                // Status 20101 gets a closable tip and returns true; every other error goes to the
                // base handling.
                override fun interceptError(e: Throwable): Boolean {
                    if (e is ApiException) {
                        if (e.status == 20101) {
                            CommonDialog.showTip("", e.msg, "关闭") { }
                            return true
                        }
                    }
                    return super.interceptError(e)
                }

                override fun onSuccess(t: BaseResponse<OrzSelectBean>?) {
                    // The bean itself is not read here; non-null data only decides whether
                    // QrCodeCardActivity opens.
                    shareView?.isEnabled = true
                    dismissLoading()

                    if (t?.data != null) {
                        QrCodeCardActivity.start(activity, true)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from PersonalInfoActivity or any other screen reloads
        // the profile.
        requestUserInfo(AppHelper.getDoctorId())
    }

    private fun showUserInfo() {

        // Without a cached user the method returns early and the header keeps whatever it showed
        // before.
        val user = AppHelper.getUser() ?: return
        val ui = binding
        Glide.with(ui.ivHeadIcon)
            .load(user.docPhoto)
            .apply(ImageOptions.placeholder(R.drawable.ic_default_doctor))
            .into(ui.ivHeadIcon)
        // Falls back to nickName when realName is null or empty.
        ui.txtName.text =
            if (TextUtils.isEmpty(user.realName)) user.nickName else user.realName
        ui.txtDocLevel.text = user.titleName

        //医院三甲
        ui.tvSanjia.text = HospitalType.getName(user.organizationLevel)

        ui.tvDoctorOrz.text = user.organizationName + "-" + user.deptName
    }


}
