/*
 * Shows one prescription fetched by the id passed in the intent, and in invoke mode lets the
 * doctor reuse its herbal programme. initData requests the detail, and initView routes three
 * view-model LiveData results to their handlers. handlePrescriptionDetail fills the screen and
 * records programmeType, programmeId and secret, which the flInvoke click handler later reads to
 * pick a request. Both invoke results are written into the shared RecipeCache before
 * AddDrugZYActivity or DrugUserZYActivity is started with a bare intent. Each handler first
 * dismisses the loading spinner shown before its request.
 */
package com.bridavo.doctor.ui.recipe

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import app.recipe.cache.RecipeCache
import app.recipe.viewmodel.RecipeDetailViewModel
import app.common.DurationUtils
import com.doctor.core.util.StringFormatUtils
import app.doctor.core.dialog.CommonDialog
import com.example.sodoctor.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.DrugZYListBean
import com.bridavo.doctor.bean.recipe.InvokePlatformProgrammeBean
import com.bridavo.doctor.bean.recipe.InvokerProgrammeBean
import com.bridavo.doctor.bean.recipe.PrescriptionDetailBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityRecipeDetailBinding
import com.bridavo.doctor.databinding.ViewStubRecipeDetailXiBinding
import com.bridavo.doctor.databinding.ViewStubRecipeDetailZhongBinding
import com.bridavo.doctor.ui.recipe.adapter.RecipeXiAdapter
import com.bridavo.doctor.ui.recipe.adapter.RecipeZhongAdapter
import com.bridavo.doctor.widget.popup.CountDownPopup
import com.bridavo.doctor.widget.popup.DrugsSignPopup
import java.util.HashMap
import com.bridavo.doctor.ui.recipe.zhong.AddDrugZYActivity
import com.bridavo.doctor.ui.recipe.zhong.DrugUserZYActivity

@SuppressLint("SetTextI18n")
class RecipeDetailActivity : BaseVmActivity<ActivityRecipeDetailBinding, RecipeDetailViewModel>() {

    companion object {
        /**
         * Only "recipe_id" is put in the intent, so a screen opened through start() has isInvoke
         * false and shows the status banner and no invoke button.
         */
        fun start(activity: Activity, recipeID: String) {
            val intent = Intent(activity, RecipeDetailActivity::class.java)
            intent.apply {
                putExtra("recipe_id", recipeID)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Elvis binds tighter than ==, so this reads as (extra ?: "0") == "1": true only for the exact
     * string "1", and false when the extra is missing or holds any other value.
     */
    private val isInvoke: Boolean by lazy {
        intent.getStringExtra("isInvoke") ?: "0" == "1"
    }

    /**
     * May be null when the extra is absent. It is passed unchanged both to getRecipeDetailInfo and
     * to the "history" invoke request.
     */
    private val recipeId: String? by lazy {
        intent.getStringExtra("recipe_id")
    }

    /**
     * Set to true only in the non-"CY" branch when isSecrecy is 1, and nothing here resets it.
     * openDrugUser reads it to append a "..." placeholder drug to the platform result.
     */
    private var secret = false

    /**
     * Copied from presBase once the detail loads. Until then both stay "", so a click on flInvoke
     * takes the "history" branch.
     */
    var programmeType: String? = ""
    var programmeId: String? = ""

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityRecipeDetailBinding {
        return ActivityRecipeDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel.apply {
            // All three observers hand the possibly-null value straight to a handler, and each
            // handler starts with dismissLoading to close the spinner opened before its request.
            getInvokePlatformProgramme().observe(this@RecipeDetailActivity, {
                handleInvokePlatform(it)
            })

            getInvokerProgramme().observe(this@RecipeDetailActivity, {
                handleInvokerProgramme(it)
            })

            getRecipeDetailData().observe(this@RecipeDetailActivity, {
                handlePrescriptionDetail(it)
            })
        }
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(binding.flInvoke) {
            // "classical" goes through the platform request keyed by programmeId. "common" loads
            // with the programme id in "direct" mode. Anything else, including the initial empty
            // value, loads with the recipe's own id in "history" mode.
            if (programmeType == "classical") {
                // requestPlatformProgramme shows its own loading and sends forceToPlatform 0 by
                // default.
                requestPlatformProgramme()
            } else if (programmeType == "common") {
                showLoading()
                viewModel.invokerProgrammeForZY(programmeId, "direct")
            } else {
                showLoading()
                viewModel.invokerProgrammeForZY(recipeId, "history")
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.apply {
            titleBarView.setOnLeftBtnClickListener {
                finish()
            }

            // In invoke mode the status banner and stamp image are hidden; the sheetStatus and
            // auditStatus updates below still run but are not visible.
            llRecipeStatus.visibility = if (isInvoke) View.GONE else View.VISIBLE
            ivStatusImg.visibility = if (isInvoke) View.GONE else View.VISIBLE
        }

        // The spinner is closed by handlePrescriptionDetail, which runs even when the result is
        // null.
        showLoading()
        viewModel.getRecipeDetailInfo(recipeId)
    }

    /**
     * A null bean only dismisses loading. Otherwise the header, the form-specific stub, the
     * status, the patient, the signatures and the prices are filled in, each from its own nullable
     * part of the bean.
     */
    private fun handlePrescriptionDetail(bean: PrescriptionDetailBean?) {
        dismissLoading()
        if (bean != null) {
            binding.apply {
                bean.presBase?.let { presBase ->
                    tvTitleRecipe.text = presBase.presTitle
                    tvTitleRecipeName.text = presBase.presName

                    // The seal image is loaded only when docType is the string "2"; otherwise
                    // ivImgSign keeps its layout content.
                    if ("2" == presBase.docType) {
                        Glide.with(ivImgSign).load(presBase.presSeal).into(ivImgSign)
                    }

                    // Shows text such as "(<formatted date>  过期)". Audit status 4 below overwrites
                    // this same view with the rejection reason.
                    presBase.expireTime?.let {
                        tvRecipeLimitTime.text = "(${DurationUtils.formatDate(it)}  过期)"
                    }

                    tvRecipeNo.text = presBase.sheetNo
                    tvDept.text = presBase.deptName
                    tvRecipeTime.text = DurationUtils.formatDate(presBase.presTime)
                    tvProve.text = StringFormatUtils.format(presBase.diseasesName)

                    // "CY" inflates the Xi stub with a vertical list; every other dosage form
                    // inflates the Zhong stub. A ViewStub can be inflated only once, so this
                    // relies on the detail arriving once per activity.
                    if ("CY" == presBase.dosageForm) {
                        val viewStubRecipeDetailXiBinding =
                            ViewStubRecipeDetailXiBinding.bind(vsXi.inflate())
                        viewStubRecipeDetailXiBinding.apply {
                            // A null or blank comment shows "无", so the label is never left empty.
                            tvComment.text =
                                """补充说明：${
                                    if (!presBase.comments.isNullOrBlank()) {
                                        presBase.comments
                                    } else {
                                        "无"
                                    }
                                }"""

                            val xiAdapter = RecipeXiAdapter()
                            rvDrugsList.layoutManager = LinearLayoutManager(this@RecipeDetailActivity)
                            rvDrugsList.isNestedScrollingEnabled = false
                            rvDrugsList.adapter = xiAdapter
                            xiAdapter.setNewData(bean.drugList)
                        }
                    } else {
                        // The invoke button exists only on the Zhong path and only in invoke mode,
                        // so "CY" prescriptions can never be reused from here.
                        flInvoke.visibility = if (isInvoke) View.VISIBLE else View.GONE

                        val viewStubRecipeDetailZhongBinding =
                            ViewStubRecipeDetailZhongBinding.bind(vsZhong.inflate())
                        viewStubRecipeDetailZhongBinding.apply {
                            // For example, number 7, usage "煎服", frequency "每日2次" and dosage
                            // "200ml" give "用法用量：共7剂  煎服    每日2次  200ml"; null fields print as
                            // "null".
                            tvUseDetail.text =
                                """用法用量：共${presBase.number}剂  ${presBase.medicineUsage}    ${presBase.medicineFreq}  ${presBase.dosage}"""
                            tvUseTaboo.text =
                                "用药禁忌：${if (!presBase.contraindications.isNullOrBlank()) presBase.contraindications else "无"}"
                            tvUseTime.text =
                                "服药时间：${if (!presBase.medicationTime.isNullOrBlank()) presBase.medicationTime else "无"}"

                            tvComment.text =
                                """补充说明：${
                                    if (!presBase.comments.isNullOrBlank()) {
                                        presBase.comments
                                    } else {
                                        "无"
                                    }
                                }"""
                            tvDrugType.text = presBase.dosageFormName

                            // Only the "YP" form shows the process method, as "name-spec" (for
                            // example "打粉-细粉"), or "无" when processName is blank even if a
                            // specification exists.
                            if ("YP" == presBase.dosageForm) {
                                tvProcessMethod.visibility = View.VISIBLE
                                tvProcessMethod.text =
                                    """加工方式：${if (!presBase.processName.isNullOrBlank()) "${presBase.processName}-${presBase.processSpecification}" else "无"}"""
                            }

                            val zhongAdapter = RecipeZhongAdapter()
                            val flexboxLayoutManager = FlexboxLayoutManager(this@RecipeDetailActivity)
                            // Wraps the drug items left to right across rows instead of one per
                            // line.
                            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                            flexboxLayoutManager.flexDirection = FlexDirection.ROW
                            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                            rvDrugsList.layoutManager = flexboxLayoutManager
                            rvDrugsList.isNestedScrollingEnabled = false
                            rvDrugsList.adapter = zhongAdapter

                            // For a secret prescription a placeholder drug named "..." is appended
                            // to bean.drugList before display. If drugList is null nothing is
                            // added, but secret is still set.
                            if (presBase.isSecrecy == 1) {
                                secret = true
                                bean.drugList?.add(PrescriptionDetailBean.Drug().apply { apprDrugName = "..." })
                            }
                            zhongAdapter.setNewData(bean.drugList)

                            // Saved for the flInvoke click handler, which chooses its request from
                            // these two values.
                            programmeType = presBase.programmeType
                            programmeId = presBase.programmeId

                            // The hint appears only in invoke mode for "classical" programmes.
                            // With programmePrice 30 it reads "...调用30元/次..."; a secret programme
                            // adds a second line restricting it to shared pharmacies.
                            if (isInvoke && "classical" == presBase.programmeType) {
                                tvPlatformHint.text = "温馨提示：\n" +
                                        "1、此方为经典方剂，调用${bean.programmePrice}元/次。费用由患者支付"

                                if (presBase.isSecrecy == 1) {
                                    tvPlatformHint.text = "${tvPlatformHint.text}\n" +
                                            "2、此方为保密经方，只允许流转到共享药房"
                                }
                                tvPlatformHint.visibility = View.VISIBLE
                            }
                        }
                    }

                    // The sheetStatus step runs first, and the auditStatus step below can
                    // overwrite its text. For example, sheetStatus 2 with auditStatus 1 ends as
                    // "处方待审核" on a gray background with no stamp, because the else branch clears
                    // the image.
                    when (presBase.sheetStatus) {
                        0 -> {
                            tvRecipeStatus.text = "处方待购药"
                            llRecipeStatus.setBackgroundColor(ColorUtils.getColor(R.color.mainColor))
                        }
                        1 -> {
                            tvRecipeStatus.text = "处方已使用"
                            ivStatusImg.setImageResource(R.drawable.ic_recipe_used)
                            llRecipeStatus.setBackgroundColor(ColorUtils.getColor(R.color.mainColor))
                        }
                        2 -> {
                            tvRecipeStatus.text = "处方已过期"
                            ivStatusImg.setImageResource(R.drawable.ic_recipe_passed)
                            llRecipeStatus.setBackgroundColor(ColorUtils.getColor(R.color.gray))
                        }
                    }

                    // Audit 3 changes only the text, choosing by payStatus and keeping the
                    // sheetStatus colour and image. Audit 4 replaces text, image and colour, and
                    // shows the reason when presCheck exists.
                    when (presBase.auditStatus) {
                        3 -> {
                            tvRecipeStatus.text =
                                if (presBase.payStatus == 0) {
                                    "处方未使用"
                                } else {
                                    "处方已使用"
                                }
                        }
                        4 -> {
                            tvRecipeStatus.text = "处方审核未通过"
                            ivStatusImg.setImageResource(R.drawable.ic_recipe_void)
                            llRecipeStatus.setBackgroundColor(ColorUtils.getColor(R.color.gray))
                            bean.presCheck?.let {
                                tvRecipeLimitTime.text = "不通过原因：${it.reason}"
                            }
                        }
                        else -> {
                            ivStatusImg.setImageDrawable(null)
                            tvRecipeStatus.text = "处方待审核"
                        }
                    }
                }

                // Age is shown with a suffix, so 35 becomes "35岁"; a null age shows "null岁".
                bean.prescPatient?.let { prescPatient ->
                    tvPatientName.text = prescPatient.patientName
                    tvPatientGender.text = prescPatient.patientSex
                    tvPatientAge.text = "${prescPatient.patientAge}岁"
                }

                // Loads the prescribing, review and trial doctor signatures; when presCheck is
                // null the three images are left unchanged.
                bean.presCheck?.let { presCheck ->
                    Glide.with(ivSignName).load(presCheck.doctorSign).into(ivSignName)
                    Glide.with(ivReviewDoctor).load(presCheck.reviewDoctorSign).into(ivReviewDoctor)
                    Glide.with(ivCheckDoctor).load(presCheck.trialDoctorSign).into(ivCheckDoctor)
                }

                // Sets the default total line. For "YP" it is overwritten below with the product
                // price, and the prescription price moves to tvRecipePrice.
                tvTotalPrice.apply {
                    SpanUtils.with(this)
                        .append("处方金额：")
                        .append("¥ ${bean.prescriptionPrice}")
                        .setBold()
                        .create()
                }

                // For "YP", with productPrice 80, processing 20 and prescriptionPrice 100, the
                // screen shows "商品金额：¥ 80", "加工费：¥ 20" and "处方金额：¥ 100" in three separate views.
                if ("YP" == bean.presBase?.dosageForm) {
                    tvTotalPrice.apply {
                        SpanUtils.with(this)
                            .append("商品金额：")
                            .append("¥ ${bean.productPrice}")
                            .setBold()
                            .create()
                    }

                    llProcessPrice.visibility = View.VISIBLE
                    tvProcessPrice.apply {
                        SpanUtils.with(this)
                            .append("加工费：")
                            .append("¥ ${bean.processing}")
                            .setBold()
                            .create()
                    }

                    tvRecipePrice.apply {
                        SpanUtils.with(this)
                            .append("处方金额：")
                            .append("¥ ${bean.prescriptionPrice}")
                            .setBold()
                            .create()
                    }
                }
            }
        }

    }

    /**
     * Branches on currentScene; any other value, or a null bean, only closes the loading spinner.
     */
    private fun handleInvokePlatform(bean: InvokePlatformProgrammeBean?) {
        dismissLoading()
        if (bean != null) {
            when (bean.currentScene) {
                "incompatibleAndExcess" -> {
                    bean.incompatibleAndExcess?.let { data ->
                        XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(DrugsSignPopup(this, data.incompatible, data.excess, "取消", {
                                // Resets every drug's doctorSign, then sets it again only for
                                // drugs found by equality in the incompatible or excess list,
                                // before the list is cached in openDrugUser.
                                bean.success?.drugList?.forEach {
                                    it.doctorSign = false
                                    if (data.incompatible?.contains(it) == true) {
                                        it.doctorSign = true
                                    } else if (data.excess?.contains(it) == true) {
                                        it.doctorSign = true
                                    }
                                }
                                openDrugUser(bean.success)
                            }))
                            .show()
                    }
                }
                "underStock" -> {
                    // Nothing is shown when underStock or its tip is null.
                    bean.underStock?.let { data ->
                        data.tip?.let { tip ->
                            if (bean.forceToPlatform != null && bean.forceToPlatform == 1) {
                                XPopup.Builder(this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(CountDownPopup(this, tip) {
                                        requestPlatformProgramme(1)
                                    }).show()
                            } else {
                                CommonDialog.showTip("温馨提示", tip, "返回") {

                                }
                            }
                        }
                    }
                }
                "success" -> {
                    openDrugUser(bean.success)
                }
            }
        }
    }

    /**
     * 请求平台经方
     */
    private fun requestPlatformProgramme(forceToPlatform: Int? = 0) {
        showLoading()
        // organizationCode is null when AppHelper has no user. "id" is programmeId, which is "" if
        // the detail has not loaded.
        val map = HashMap<String, Any?>()
        map["organizationCode"] = AppHelper.getUser()?.organizationCode
        map["forceToPlatform"] = forceToPlatform
        map["id"] = programmeId
        viewModel.invokePlatformProgrammeForZY(map)
    }

    /**
     * A null bean only closes the spinner. drugList and usage are written to the cache only when
     * present, so a null leaves the earlier cached value in place.
     */
    private fun handleInvokerProgramme(bean: InvokerProgrammeBean?) {
        dismissLoading()
        bean?.let { data ->
            data.drugList?.let {
                RecipeCache.drugZYList = DrugZYListBean(it)
            }

            data.usage?.let {
                RecipeCache.usageBean = it
            }

            RecipeCache.dosageForm = data.dosageForm
            // If either value is null, toString stores the text "null" in the cache.
            RecipeCache.programmeId = data.programmeId.toString()
            RecipeCache.programmeType = data.programmeType.toString()

            // The intent carries no extras; the values above travel only through RecipeCache.
            startActivity(Intent(this, AddDrugZYActivity::class.java))
        }
    }

    /**
     * A null success does nothing. Otherwise usage, maxNumber (0 when null), dosage form,
     * programme fields and the drug list with its processMethod are cached, and DrugUserZYActivity
     * is started with no extras.
     */
    private fun openDrugUser(bean: InvokePlatformProgrammeBean.Success?) {
        bean?.let { success ->
            RecipeCache.usageBean = success.usage
            RecipeCache.maxNumber = success.maxNumber ?: 0L
            RecipeCache.dosageForm = success.dosageForm
            RecipeCache.programmeId = success.programmeId.toString()
            RecipeCache.programmeType = success.programmeType
            RecipeCache.programmePrice = success.programmePrice

            // Mirrors the "..." placeholder added to the displayed list when the prescription is
            // secret. It changes success.drugList in place before it is wrapped.
            if (secret) {
                success.drugList?.add(DrugZYBean(commonName = "..."))
            }

            success.drugList?.let {
                RecipeCache.drugZYList = DrugZYListBean(it, success.processMethod)
            }

            startActivity(Intent(this, DrugUserZYActivity::class.java))
        }
    }
}
