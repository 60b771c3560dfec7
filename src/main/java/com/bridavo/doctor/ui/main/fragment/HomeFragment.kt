/*
 * Drives the doctor home screen: a header built from the current user in AppHelper, a banner
 * carousel, a menu of counters and shortcuts, and two article tabs. initView sets up a
 * pull-to-refresh that starts the location, banner and home-state loads on three fragment-scoped
 * view models. The LiveData observers in initObserver then write those results into the binding.
 * The banner list is cached in a field so click positions can be mapped back to items, and the
 * location listener is kept in a field so each refresh and onDestroyView can unregister it. Most
 * shortcuts just start an activity, while the room and consultation entries first check busiStatus
 * or officeStatus and may route through confirmation dialogs.
 */
package com.bridavo.doctor.ui.main.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.AppConfig
import app.core.AppHelper
import app.core.base.BaseBindingFragment
import app.doctor.core.view.ViewClickUtils
import app.common.ImageOptions
import app.common.LocationManager
import com.amap.api.location.AMapLocationListener
import app.core.dialog.ActionDialogHelper
import app.core.dialog.AlertDialogHelper
import app.doctor.core.dialog.CommonDialog
import app.core.ui.BusEvent
import app.ui.consult.tabs.ConsultPagerAdapter
import app.main.viewmodel.ActionViewModel
import app.main.viewmodel.AskViewModel
import app.main.viewmodel.BannerViewModel
import com.bumptech.glide.Glide
import com.example.sodoctor.R
import com.bridavo.doctor.bean.main.AskMessageInfo
import com.bridavo.doctor.bean.main.BannerBean
import com.bridavo.doctor.databinding.FragmentHomeBinding
import com.bridavo.doctor.http.ApiException
import com.bridavo.doctor.ui.diagnosis.DiagnosisOrderListActivity
import com.bridavo.doctor.ui.main.AgreementWebViewActivity
import com.bridavo.doctor.ui.main.BusinessSettingActivity
import com.bridavo.doctor.ui.main.DiagnosisSwitchActivity
import com.bridavo.doctor.ui.main.QrCodeScanActivity
import com.bridavo.doctor.ui.mine.RoomDecorateActivity
import com.bridavo.doctor.ui.suifang.SuiFangPatientListActivity
import com.bridavo.doctor.utils.GlideImageLoader
import com.bridavo.doctor.widget.NormalWebViewActivity
import com.bridavo.doctor.ui.guahao.MyGuaHaoActivity
import com.bridavo.doctor.ui.mine.QrCodeCardActivity
import com.bridavo.doctor.ui.patient.MyPatientActivity
import com.bridavo.doctor.ui.patient.SearchPatientActivity
import com.bridavo.doctor.ui.recipe.MyRecipeListActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import org.greenrobot.eventbus.EventBus
import com.bridavo.doctor.ui.fastrecipe.FastRecipeActivity

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    // 轮播图的数据源
    private var banners: List<BannerBean>? = null

    /**
     * qrCodeViewModel's result both closes the loading indicator and decides between an error tip
     * and the QR card page.
     */
    private val bannerViewModel by viewModels<BannerViewModel>()
    private val askViewModel by viewModels<AskViewModel>()
    private val qrCodeViewModel by viewModels<ActionViewModel>()

    /**
     * Holds the listener added in requestLocation so the next refresh and onDestroyView can remove
     * exactly that instance from LocationManager.
     */
    private var locationListener: AMapLocationListener? = null

    /**
     * Titles and fragments are paired by index, so both lists must keep the same length and order;
     * each ArticleListFragment gets its own category key.
     */
    private fun setupTabs() {
        val titles =
            listOf("学习园地", "典型医案")
        val fragments =
            listOf(
                ArticleListFragment.newInstance("LearningGarden"),
                ArticleListFragment.newInstance("MedicalRecords"),
            )

        // 创建 ViewPager 的适配器
        val adapter =
            ConsultPagerAdapter(
                childFragmentManager,
                fragments,
                titles,
            )

        binding.apply {
            viewPager.adapter = adapter
            // With the limit equal to the page count (2), both article lists stay alive and
            // neither is recreated when the user switches tabs.
            viewPager.offscreenPageLimit = fragments.size
            // 关联 TabLayout 和 ViewPager
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.setTabRippleColor(ColorStateList.valueOf(ColorUtils.getColor(R.color.white)))
        }
    }

    /**
     * When AppHelper.getUser returns null nothing is changed, and the views keep whatever
     * visibility they already had.
     */
    private fun bindUserInfo() {
        AppHelper.getUser()?.let {
            binding.apply {
                // Any authTag other than 1 shows only the open-cloud-room entry and hides the menu
                // and profile; only 1 shows the profile and menu.
                if (it.authTag != 1) {
                    includeOpenCloudRoom.flOpenCloudRoom.visibility = View.VISIBLE
                    includeMenu.llHomeMenuRoot.visibility = View.GONE
                    llUserInfo.visibility = View.GONE
                } else {
                    includeOpenCloudRoom.flOpenCloudRoom.visibility = View.GONE
                    includeMenu.llHomeMenuRoot.visibility = View.VISIBLE
                    llUserInfo.visibility = View.VISIBLE
                    tvName.text = it.realName
                    tvDeptName.text = "${it.deptName} | ${it.titleName}"
                    Glide.with(ivHead).load(it.docPhoto).apply(ImageOptions.avatarOptions()).into(ivHead)

                    includeMenu.apply {
                        // busiStatus 0 gives "去开通" whatever officeStatus is; otherwise
                        // officeStatus 0 gives "未开启", and any other value, e.g. busiStatus 1 with
                        // officeStatus 1, gives "已开启".
                        tvRoomState.text =
                            if (it.busiStatus == 0) {
                                "去开通"
                            } else {
                                if (it.officeStatus == 0) "未开启" else "已开启"
                            }
                    }
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The observers use the fragment itself as lifecycle owner, and null emissions are
        // ignored.
        bannerViewModel.bannerListLiveData.observe(this) { res ->
            res?.let {
                // Cached so the banner click listener can map a position back to the item's path
                // and name.
                banners = it
                // Any exception from the banner widget is printed and swallowed, so a failing
                // image list does not crash the screen.
                try {
                    binding.banner.setImages(it)
                    binding.banner.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        askViewModel.homeStateLiveData.observe(this) { res ->
            res?.let {
                binding.includeMenu.apply {
                    tvAskReplayCount.text = "${it.toReply}"
                    tvAskWaitCount.text = "${it.toAsk}"
                }
            }
        }
        qrCodeViewModel.qrCodeLiveData.observe(this) {
            // Runs before the null check, so the loading shown by the ivDocCode tap is closed even
            // when the value is null.
            dismissLoading()
            it?.let { e ->
                if (e is ApiException) {
                    CommonDialog.showTip("", e.msg, "关闭") {}
                } else {
                    QrCodeCardActivity.start(activity, false)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            // When AppConfig.isEnabled() returns true, the top background image is hidden.
            if (AppConfig.isEnabled()) {
                ivTopBg.visibility = View.GONE
            }

            // Pushes the title bar down by the status bar height so it is not drawn under the
            // status bar.
            BarUtils.addMarginTopEqualStatusBarHeight(titleBarView)

            titleBarView.getRightButton().apply {
                visibility = View.VISIBLE
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_qr_code, 0, 0, 0)
                setOnClickListener {
                    activity?.let { it.startActivity(Intent(it, QrCodeScanActivity::class.java)) }
                }
            }

            // 设置Banner的大小
            banner.apply {
                // Posted so that banner.width is already measured; the height keeps a 710:246
                // ratio, e.g. a width of 1080 gives 1080 / 710 × 246 ≈ 374 px.
                post {
                    layoutParams =
                        layoutParams.apply {
                            height = (banner.width / 710f * 246).toInt()
                        }
                }
                // 设置图片加载器
                setImageLoader(GlideImageLoader())
                // The position indexes into the cached banners; before the first load, banners is
                // null and clicks do nothing.
                setOnBannerListener { position ->
                    banners?.get(position)?.let {
                        NormalWebViewActivity.start(activity, it.path, it.bannerName)
                    }
                }
            }
            // Tab栏
            setupTabs()
            // 个人信息
            bindUserInfo()

            // Each pull starts location, loads banners with argument 0, loads the home-state
            // counts and posts BusEvent(21), then ends the refresh animation at once without
            // waiting for any of those loads.
            refreshLayout.setOnRefreshListener {
                // 定位
                requestLocation()
                bannerViewModel.loadBanners(0)
                askViewModel.loadHomeState()
                EventBus.getDefault().post(BusEvent(21))
                refreshLayout.finishRefresh()
            }

            // autoRefresh triggers the listener above, so the first data load goes through the
            // same path as a manual pull.
            refreshLayout.autoRefresh()
            observeBusEvent {
                // Code 6 rebinds the header from the stored user, code 14 reloads the counters,
                // and all other codes are ignored.
                when (it.code) {
                    6 -> {
                        bindUserInfo()
                    }
                    14 -> {
                        // The cast requires data to be an AskMessageInfo; any other type throws
                        // before the reload runs.
                        it.data as AskMessageInfo
                        askViewModel.loadHomeState()
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            // One shared handler compares the clicked view by identity against each registered
            // view; every entry except ivDocCode just starts an activity.
            ViewClickUtils.setOnClickListeners(
                includeOpenCloudRoom.flOpenCloudRoom,
                tvPatientSearch,
                ivDocCode,
                llMyPatient,
                llMyFollow,
                llMyRecipe,
                llMyGuahao,
            ) {
                when {
                    it == includeOpenCloudRoom.flOpenCloudRoom -> {
                        activity?.let { it.startActivity(Intent(it, AgreementWebViewActivity::class.java)) }
                    }
                    it == tvPatientSearch -> {
                        activity?.let { it.startActivity(Intent(it, SearchPatientActivity::class.java)) }
                    }
                    it == ivDocCode -> {
                        // The loading shown here is dismissed by the qrCodeLiveData observer once
                        // loadQrCode posts a result.
                        this@HomeFragment.showLoading()
                        qrCodeViewModel.loadQrCode()
                    }
                    it == llMyPatient -> {
                        activity?.let { it.startActivity(Intent(it, MyPatientActivity::class.java)) }
                    }
                    it == llMyFollow -> {
                        activity?.let { it.startActivity(Intent(it, SuiFangPatientListActivity::class.java)) }
                    }
                    it == llMyRecipe -> {
                        activity?.let { it.startActivity(Intent(it, MyRecipeListActivity::class.java)) }
                    }
                    it == llMyGuahao -> {
                        activity?.let { it.startActivity(Intent(it, MyGuaHaoActivity::class.java)) }
                    }
                }
            }

            includeMenu.run {
                ViewClickUtils.setOnClickListeners(
                    llMyRoom,
                    llRoomDecorate,
                    rlOpenRecipe,
                    rlMineGuahao,
                    rlAskWait,
                    rlAskReply,
                ) {
                    when (it) {
                        llMyRoom -> {
                            // Any busiStatus other than 1, including a null user, goes through the
                            // business-setting dialogs instead of opening DiagnosisSwitchActivity.
                            if (AppHelper.getUser()?.busiStatus != 1) {
                                // 我的线上诊室
                                checkBusinessSetting()
                            } else {
                                activity?.let { it.startActivity(Intent(it, DiagnosisSwitchActivity::class.java)) }
                            }
                        }
                        llRoomDecorate -> {
                            activity?.let { it.startActivity(Intent(it, RoomDecorateActivity::class.java)) }
                        }
                        rlOpenRecipe -> {
                            activity?.let { it.startActivity(Intent(it, FastRecipeActivity::class.java)) }
                        }
                        rlMineGuahao -> {
                            activity?.let { it.startActivity(Intent(it, MyGuaHaoActivity::class.java)) }
                        }
                        rlAskWait -> {
                            // Only officeStatus exactly 0 prompts the user to switch diagnosis on;
                            // a null user compares as not 0 and goes straight to the order list.
                            if (AppHelper.getUser()?.officeStatus == 0) {
                                // 待接诊
                                checkDiagnosisSwitch()
                            } else {
                                // Opens the order list with 1 and then posts BusEvent(19);
                                // rlAskReply below opens it with 2 and posts nothing.
                                DiagnosisOrderListActivity.start(activity, 1)

                                EventBus
                                    .getDefault()
                                    .post(BusEvent(19))
                            }
                        }
                        rlAskReply -> {
                            // 待回复
                            if (AppHelper.getUser()?.officeStatus == 0) {
                                checkDiagnosisSwitch()
                            } else {
                                DiagnosisOrderListActivity.start(activity, 2)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The confirm action opens DiagnosisSwitchActivity; dismissing the dialog starts nothing here.
     */
    private fun checkDiagnosisSwitch() {
        ActionDialogHelper.create(activity).onConfirm {
            activity?.let {
                it.startActivity(
                    Intent(
                        it,
                        DiagnosisSwitchActivity::class.java,
                    ),
                )
            }
        }.show()
    }

    /**
     * 提示需要进行业务设置，确认后进入业务设置页
     */
    private fun checkBusinessSetting() {
        // Confirmation takes two steps: confirming the action dialog opens an alert with the
        // business-setting message, and only confirming that alert starts BusinessSettingActivity.
        ActionDialogHelper.create(activity).onConfirm {
            AlertDialogHelper.create(activity, true).setMessage("认证我的线上诊室需要进行业务设置。").setOnConfirmListener {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it,
                            BusinessSettingActivity::class.java,
                        ),
                    )
                }
            }.show(false)
        }.show()
    }

    /**
     * 定位后在首页显示所在城市
     */
    private fun requestLocation() {
        // The listener is registered before the permission request; each refresh calls this again
        // and replaces the listener of the refresh before.
        LocationManager.getInstance().listeners.remove(locationListener)
        locationListener = AMapLocationListener {
            // A fix where either coordinate is exactly 0.0 is treated as no location and leaves
            // tvLocation unchanged, so it may stay hidden.
            if (it.longitude != 0.0 && it.latitude != 0.0) {
                binding.tvLocation.apply {
                    visibility = View.VISIBLE
                    text = it.city
                }
            }
        }
        LocationManager.getInstance().addListener(locationListener)
        LocationManager.getInstance().requestPermission()
    }

    override fun onDestroyView() {
        // Unregisters the last listener so LocationManager no longer calls back into this
        // fragment's views after they are destroyed.
        LocationManager.getInstance().listeners.remove(locationListener)
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // The counters are reloaded on every resume, in addition to each refresh and bus code 14,
        // so they change after returning from the order lists.
        askViewModel.loadHomeState()
    }
}
