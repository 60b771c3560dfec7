/*
 * Shows one platform prescription programme, loaded by the intent's id, and lets the doctor either
 * invoke it (when the isInvoke extra is "1") or add it to common recipes, and also pin or unpin
 * it. initView attaches observers to the RecipeViewModel's LiveData. Each click first calls
 * showLoading and then a view-model request. The matching observer dismisses the loading and
 * updates the UI. The top and isSecretRecipe fields are set from results and read later when
 * toggling the pin or building the drug page. An invoke result may open DrugUserZYActivity through
 * RecipeCache, or show a popup first.
 */
package com.bridavo.doctor.ui.recipe.platform

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.core.AppHelper
import app.doctor.core.dialog.CommonDialog
import app.core.ui.BusEvent
import app.recipe.cache.RecipeCache
import app.core.base.module.recipe.viewmodel.RecipeViewModel
import app.core.base.state.AddRecipeResult
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.DrugZYListBean
import com.bridavo.doctor.bean.recipe.InvokePlatformProgrammeBean
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityPlatformRecipeDetailBinding
import com.bridavo.doctor.ui.recipe.MyRecipeListActivity
import com.bridavo.doctor.widget.popup.CountDownPopup
import com.bridavo.doctor.widget.popup.DrugsSignPopup
import org.greenrobot.eventbus.EventBus
import com.bridavo.doctor.ui.recipe.zhong.DrugUserZYActivity

class PlatformRecipeDetailActivity : BaseVBActivity<ActivityPlatformRecipeDetailBinding>() {
    private val viewModel by viewModels<RecipeViewModel>()
    /**
     * True only when the extra is exactly "1"; a missing extra defaults to "0", so the page is in
     * add-to-common mode.
     */
    private val isInvoke by lazy { (intent.getStringExtra("isInvoke") ?: "0") == "1" }
    /**
     * May be null when the extra is absent; it is passed unchanged to every view-model request.
     */
    private val recipeId by lazy { intent.getStringExtra("id") }
    /**
     * Mirrors the server's pin state; it is set from the detail and from each set-top result, and
     * the pin button sends its negation.
     */
    private var top = false
    /**
     * Set only in invoke mode for a secrecy programme; openDrugUserPage reads it to append a
     * placeholder drug.
     */
    private var isSecretRecipe = false

    override fun initView() {
        super.initView()
        // Observers are registered before initData starts the first request, so the detail
        // emission is not missed.
        viewModel.topResultData().observe(this) {
            onSetTopResult(it)
        }
        viewModel.addResultData().observe(this) {
            onAddRecipeResult(it)
        }
        viewModel.detailData().observe(this) {
            bindDetail(it)
        }
        viewModel.invokeData().observe(this) {
            handleInvokeResult(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // Only invoke mode relabels the button; otherwise it keeps its layout text and acts as
        // add-to-common.
        if (isInvoke) {
            binding.tvInvoke.text = "调用"
        }
        // Dismissed in bindDetail when detailData emits.
        showLoading()
        viewModel.loadPlatformDetail(recipeId)
    }

    override fun onViewClicked() {
        ViewClickUtils.setOnClickListeners(
            binding.tvInvoke,
            binding.tvSetTop
        ) {
            when (it) {
                binding.tvInvoke -> {
                    if (isInvoke) {
                        invokeProgramme()
                    } else {
                        showLoading()
                        viewModel.addToCommon(recipeId)
                    }
                }
                binding.tvSetTop -> {
                    showLoading()
                    // Requests the opposite state, e.g. top false sends true; top itself changes
                    // only when onSetTopResult receives the server's answer.
                    viewModel.setTop(recipeId, !top)
                }
                else -> {}
            }
        }
    }

    //调用平台方案
    private fun invokeProgramme(forceToPlatform: Int? = 0) {
        // forceToPlatform is 0 on a first attempt; the under-stock countdown popup retries with 1.
        // organizationCode is null when there is no current user.
        showLoading()
        val map = hashMapOf<String, Any?>()
        map["organizationCode"] = AppHelper.getUser()?.organizationCode
        map["forceToPlatform"] = forceToPlatform
        map["id"] = recipeId
        viewModel.invokePlatformProgramme(map)
    }

    //绑定数据
    private fun bindDetail(bean: PlatformDetailBean?) {
        dismissLoading()
        bean?.let {
            binding.apply {
                tvName.text = bean.programName
                tvDosageFormName.visibility = View.VISIBLE
                tvDosageFormName.text = bean.dosageName
                tvIndication.text = bean.applicableDisease
                tvAttending.text = bean.indicationsDisease
                tvAdaptiveDisease.text = bean.adaptiveDisease

                // Only isTop == 1 counts as pinned; any other value, including null, leaves it
                // unpinned.
                top = bean.isTop == 1
                updateTopState(top)

                bean.createdAt?.let {
                    SpanUtils.with(tvAddTime).append("添加日期：").append(it).setForegroundColor(
                        ColorUtils.getColor(R.color.color333333)
                    ).create()
                }

                // Outside invoke mode a secrecy programme hides the action button, so it cannot be
                // added to common; in invoke mode the button stays visible.
                tvInvoke.visibility = if (bean.isSecrecy == "1" && !isInvoke) View.GONE else View.VISIBLE

                if (isInvoke) {
                    // The hint is built only in invoke mode; a second numbered line is added for
                    // secrecy programmes.
                    val str = String.format("温馨提示：\n1、此方为经典方剂，调用%s元/次。费用由患者支付", bean.price)
                    val stringBuilder = StringBuilder(str)
                    if (bean.isSecrecy == "1") {
                        stringBuilder.append("\n2、此方为保密经方，只允许流转到共享药房")
                        isSecretRecipe = true
                    }

                    binding.tvPlatformHint.run {
                        setText(stringBuilder)
                        visibility = View.VISIBLE
                    }
                }

                binding.tvIsSecret.visibility = if (bean.isSecrecy == "1") View.VISIBLE else View.GONE

                //药材
                val stringBuilder = StringBuilder()
                // A secrecy programme shows only the first two drugs plus "...", e.g. five drugs
                // give two entries then "..."; a single drug gives one entry then "...". With null
                // drugs the text is just "..." for secrecy, or empty otherwise.
                if (bean.isSecrecy == "1") {
                    // 如果为保密经方，则取前两味药
                    bean.drugs?.take(2)?.forEach {
                        // Each entry is the name, a space, the quantity directly followed by its
                        // unit, then two spaces.
                        stringBuilder.append(it.commonName + " " + it.quantity + it.unit + "  ")
                    }
                    stringBuilder.append("...")
                } else {
                    // 否则取所有药
                    bean.drugs?.forEach {
                        stringBuilder.append(it.commonName + " " + it.quantity + it.unit + "  ")
                    }
                }
                tvDrugs.text = stringBuilder

                // Each usage line is written only when its field is non-null; otherwise that view
                // keeps its previous text.
                bean.usage?.let {
                    it.number?.let { i ->
                        SpanUtils.with(tvNumber).append("开方剂数：").append("${i}剂")
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                    }
                    //    用药方法
                    it.medicineUsage?.let {
                        SpanUtils.with(tvMedicineUsage).append("用药方法：").append(it)
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                    }
                    //    服药时间
                    it.medicationTime?.let {
                        SpanUtils.with(tvMedicationTime).append("服药时间：").append(it)
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                    }
                    //    给药频率
                    it.medicineFreq?.let {
                        SpanUtils.with(tvMedicineFreq).append("给药频率：").append(it)
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                    }
                    //    单次药量
                    it.dosage?.let {
                        SpanUtils.with(tvDosage).append("单次药量：").append(it)
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                    }
                    //    用药禁忌
                    it.contraindications?.let {
                        SpanUtils.with(tvContraindication).append("用药禁忌：").append(it)
                            .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                    }
                }
            }
        }
    }

    private fun handleInvokeResult(result: InvokePlatformProgrammeBean?) {
        dismissLoading()
        if (result == null) {
            return
        }
        // An unknown or null scene does nothing beyond the dismissed loading.
        when (result.currentScene) {
            "success" -> {
                openDrugUserPage(result.success)
            }
            "underStock" -> {
                // Without a tip, the under-stock case returns silently.
                val tip = result.underStock?.tip ?: return
                // When the server sets forceToPlatform to 1, a popup that cannot be dismissed by
                // back or outside touch counts down and then re-invokes with forceToPlatform 1.
                // Otherwise a plain tip is shown whose button does nothing.
                if (result.forceToPlatform == 1) {
                    XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
                        CountDownPopup(this, tip) {
                            invokeProgramme(1)
                        }
                    ).show()
                } else {
                    CommonDialog.showTip("温馨提示", tip, "返回") {}
                }
            }
            "incompatibleAndExcess" -> {
                val incompatibleAndExcess = result.incompatibleAndExcess ?: return
                // Shows the incompatible and excess drugs; only the confirm callback continues to
                // the drug page.
                XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(
                    DrugsSignPopup(
                        this,
                        incompatibleAndExcess.incompatible,
                        incompatibleAndExcess.excess,
                        "取消",
                        {
                            // Each drug's doctorSign is reset to false, then set true if the drug
                            // appears in either the incompatible or the excess list. Matching uses
                            // DrugZYBean equality.
                            result.success?.drugList?.forEach { itemBean ->
                                itemBean.doctorSign = false
                                if (incompatibleAndExcess.incompatible?.contains(itemBean) == true) {
                                    itemBean.doctorSign = true
                                }
                                if (incompatibleAndExcess.excess?.contains(itemBean) == true) {
                                    itemBean.doctorSign = true
                                }
                            }
                            openDrugUserPage(result.success)
                        }
                    )
                ).show()
            }
            else -> {}
        }
    }

    //跳转
    private fun openDrugUserPage(success: InvokePlatformProgrammeBean.Success?) {
        // A null success does nothing, so no navigation happens.
        success?.let {
            RecipeCache.usageBean = success.usage
            // A missing maxNumber is stored as 0.
            RecipeCache.maxNumber = success.maxNumber ?: 0
            RecipeCache.dosageForm = success.dosageForm
            RecipeCache.programmeId = success.programmeId.toString()
            RecipeCache.programmeType = success.programmeType
            RecipeCache.programmePrice = success.programmePrice
            if (isSecretRecipe) {
                // Mutates the server's list, adding an entry named "..." so the next page shows
                // that the list is incomplete.
                success.drugList?.add(DrugZYBean(commonName = "..."))
            }

            // drugZYList is replaced only when drugList is non-null; otherwise the earlier cached
            // value stays.
            success.drugList?.let {
                RecipeCache.drugZYList = DrugZYListBean(it, success.processMethod)
            }
            // The programme data reaches DrugUserZYActivity through RecipeCache, not through
            // intent extras, so the cache is filled before the start.
            val intent = Intent(this, DrugUserZYActivity::class.java)
            startActivity(intent)
        }
    }

    //置顶结果返回
    private fun onSetTopResult(bean: RecipeSetTopBean?) {
        dismissLoading()
        if (bean == null) {
            return
        }
        // A null isTop is treated as unpinned.
        top = bean.isTop != null && bean.isTop == 1
        updateTopState(top)
        ToastUtils.showShort(if (top) "置顶成功" else "取消成功")
        // EventBus subscribers are notified with code 33 after every non-null set-top result.
        EventBus.getDefault().post(BusEvent(33))
    }

    //更新置顶状态
    private fun updateTopState(top: Boolean) {
        binding.apply {
            tvIsTop.visibility = if (top) View.VISIBLE else View.GONE
            tvSetTop.text = if (top) "取消置顶" else "设为置顶"
            // In invoke mode the pin button's visibility is left as the layout sets it.
            if (!isInvoke) {
                tvSetTop.visibility = View.VISIBLE
            }
        }
    }

    //设为常用方结果返回
    private fun onAddRecipeResult(result: Any?) {
        dismissLoading()
        // ADDED opens a dialog: its cancel button calls exitEditingRecipe and its confirm button
        // calls exitAddingRecipe. Results other than ADDED or DUPLICATE are ignored.
        if (result == AddRecipeResult.ADDED) {
            CommonDialog.show(
                "提示",
                "设为常用方成功",
                "查看常用方",
                "继续添加",
                onCancel = { exitEditingRecipe() },
                onConfirm = { exitAddingRecipe() }
            )
        } else if (result == AddRecipeResult.DUPLICATE) {
            // The tip's button opens the rename dialog, which resubmits under a new name.
            CommonDialog.showTip(
                "提示",
                "尊敬的用户，系统中已存在${binding.tvName.text}处方，不能重复添加，请修改处方名称后再添加。",
                "修改"
            ) {
                showRenameDialog()
            }
        }
    }

    fun showRenameDialog() {
        // The input popup is attached to ActivityUtils' top activity rather than to this instance.
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asInputConfirm(
                "修改名称", null, null,
                "请输入名称", { text -> renameRecipe(text) },
                null, R.layout.popup_change_common_name_input
            )
            .show()
    }

    private fun renameRecipe(newName: String?) {
        showLoading()
        // Goes through the same addToCommon path, so the result returns to onAddRecipeResult and a
        // second duplicate shows the tip again.
        viewModel.addToCommon(recipeId, newName)
    }

    private fun exitAddingRecipe() {
        // Posts code 30 with 0, then finishes every activity above MyRecipeListActivity, keeping
        // that one (false) and using the finish animation (true).
        EventBus.getDefault().post(BusEvent(30, 0))
        ActivityUtils.finishToActivity(MyRecipeListActivity::class.java, false, true)
    }

    private fun exitEditingRecipe() {
        // Same return as exitAddingRecipe but posts code 28 instead.
        EventBus.getDefault().post(BusEvent(28))
        ActivityUtils.finishToActivity(MyRecipeListActivity::class.java, false, true)
    }
}
