/*
 * Shows the prescription held in the shared draft for a last look. Patient details and the
 * prescription heading load through RecipeDetailViewModel, and the signature loads through
 * RecipeViewModel. The drug section comes from one of two view stubs, chosen by whether the dosage
 * form is CY. Each signature that arrives is copied into the draft, and submit refuses to send
 * until that stamp is non-blank. Submitting builds a request map from the draft. A non-null result
 * opens the success screen and closes both this screen and the writing screen for the dosage form.
 */
package com.bridavo.doctor.ui.recipe

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppHelper
import app.doctor.core.dosage.DosageFormHelper
import app.doctor.core.ui.recipe.signature.RecipeViewModel
import app.recipe.cache.RecipeDraft
import app.recipe.viewmodel.RecipeDetailViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityRecipePreviewBinding
import com.bridavo.doctor.databinding.ViewStubRecipeDetailXiBinding
import com.bridavo.doctor.databinding.ViewStubRecipeDetailZhongBinding
import com.bridavo.doctor.ui.recipe.adapter.xi.RecipeXiPreviewAdapter
import com.bridavo.doctor.ui.recipe.adapter.zhong.RecipePreviewDrugZYAdapter
import com.bridavo.doctor.ui.recipe.signature.SignDrawActivity
import com.bridavo.doctor.ui.recipe.xi.WriteRecipeXiActivity
import com.bridavo.doctor.ui.recipe.zhong.WriteRecipeZYActivity
import com.bumptech.glide.Glide
import com.example.sodoctor.R
import java.math.BigDecimal

/** 处方预览: the draft as it will be issued; sign, then submit. */
class RecipePreviewActivity : BaseVBActivity<ActivityRecipePreviewBinding>() {
    private val viewModel by viewModels<RecipeDetailViewModel>()
    private val signViewModel by viewModels<RecipeViewModel>()
    /**
     * Reads the values that RecipeActivity and the writing screens stored through the same
     * accessor.
     */
    private val draft = RecipeDraft.accessor
    /**
     * Set only by showZhong, so it stays null on the CY path, and showSign's refresh does nothing
     * there.
     */
    private var zyAdapter: RecipePreviewDrugZYAdapter? = null
    /**
     * Lazy, so it is first read during initData, after the draft has been filled; it does not
     * change for the life of this screen.
     */
    private val isXi by lazy { draft.dosageForm == "CY" }
    /**
     * The Activity Result API requires registering at construction, before the activity starts. A
     * cancelled or failed signing leaves the current signature as it is.
     */
    private val signLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) signViewModel.loadSignature()
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.tvRecipeType.text = DosageFormHelper.getDosageFormName(draft.dosageForm)
        binding.tvProve.text = "诊断：" + draft.diseasesName
        viewModel.getPatientInfoData().observe(this) {
            it?.run {
                binding.tvPatientName.text = patientName
                binding.tvPatientGender.text = sexText
                binding.tvPatientAge.text = "${age}岁"
                binding.tvPatientPhone.text = patientPhone
            }
        }
        viewModel.getPreviewPresNoteData().observe(this) {
            it?.run {
                binding.tvTitleRecipeName.text = presTitle
                binding.tvTitleRecipe.text = presName
                binding.tvDept.text = deptName
                binding.tvRecipeTime.text = presTime
            }
        }
        // Every emission goes through showSign, and a null one clears the stamp in the draft.
        signViewModel.signature.observe(this) { showSign(it) }
        viewModel.getSubmitResult().observe(this) {
            // Hides the loading shown by submit before the null check, so a null result also ends
            // the loading state.
            dismissLoading()
            it ?: return@observe
            startActivity(Intent(this, RecipeSuccessActivity::class.java).putExtra("recipe_id", it))
            // Closes the writing screen beneath this one, so going back from the success screen
            // does not return to an editor of a submitted prescription.
            ActivityUtils.finishActivity(if (isXi) WriteRecipeXiActivity::class.java else WriteRecipeZYActivity::class.java)
            finish()
        }
        // Each path inflates its view stub once. ViewStub.inflate cannot be repeated, so these
        // methods must run only from initData.
        if (isXi) showXi() else showZhong()
        viewModel.getPatientInfo(draft.patientId ?: "")
        // The heading is requested per patient and dosage form; either one falls back to an empty
        // string when the draft lacks it.
        viewModel.getPreviewPresNote(hashMapOf("patientId" to (draft.patientId ?: ""), "dosageForm" to (draft.dosageForm ?: "")))
        // Loads the stored signature up front, so a doctor who signed before can submit without
        // signing again.
        signViewModel.loadSignature()
        binding.tvSign.setOnClickListener { signLauncher.launch(Intent(this, SignDrawActivity::class.java)) }
        // Returns to the writing screen underneath; the draft keeps its contents.
        binding.tvEdit.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
    }

    private fun showSign(url: String?) {
        // A null URL is stored as an empty string, which submit treats as unsigned.
        draft.setStamp(url ?: "")
        val signed = !url.isNullOrBlank()
        binding.ivImgSign.visibility = if (signed) View.VISIBLE else View.GONE
        binding.tvSign.text = if (signed) "重新签名" else "去签名"
        if (signed) Glide.with(binding.ivImgSign).load(url).into(binding.ivImgSign)
        // Redraws the herb grid after each signature change; on the CY path zyAdapter is null.
        zyAdapter?.notifyDataSetChanged()
    }

    private fun showXi() {
        val stub = ViewStubRecipeDetailXiBinding.bind(binding.vsXi.inflate())
        val adapter = RecipeXiPreviewAdapter()
        stub.rvDrugsList.layoutManager = LinearLayoutManager(this)
        stub.rvDrugsList.adapter = adapter
        adapter.setNewData(draft.drugXiList?.drugList)
        stub.tvComment.text = draft.comments
        // The CY path computes no prices, so the total and processing rows are hidden.
        binding.tvTotalPrice.visibility = View.GONE
        binding.llProcessPrice.visibility = View.GONE
    }

    private fun showZhong() {
        val stub = ViewStubRecipeDetailZhongBinding.bind(binding.vsZhong.inflate())
        val adapter = RecipePreviewDrugZYAdapter()
        zyAdapter = adapter
        stub.rvDrugsList.layoutManager = GridLayoutManager(this, 3)
        stub.rvDrugsList.adapter = adapter
        val drugs = draft.drugZYList?.drugList ?: emptyList()
        adapter.setNewData(drugs)
        val usage = draft.usageBean
        // With no usage the dose count is 0, which makes both the goods and the processing amounts
        // zero.
        val number = usage?.number ?: 0L
        stub.tvDrugType.text = DosageFormHelper.getDosageFormName(draft.dosageForm)
        stub.tvUseDetail.text = "共${number}剂，${usage?.medicineUsage}，${usage?.medicineFreq}，每次${usage?.dosage}"
        stub.tvUseTaboo.text = "用药禁忌：" + (usage?.contraindications ?: "")
        stub.tvUseTime.text = "服药时间：" + (usage?.medicationTime ?: "")
        stub.tvComment.text = draft.comments
        val process = draft.selectProcessMethod
        stub.tvProcessMethod.visibility = if (process == null) View.GONE else View.VISIBLE
        stub.tvProcessMethod.text = "加工方式：" + process?.name
        // Adds price times quantity per herb; a price or quantity that does not parse counts as
        // zero. For example, 1.50 × 10 plus 2.00 × 5 gives 25.00 per dose.
        var goods = BigDecimal.ZERO
        drugs.forEach {
            goods += (it.salesPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO) * (it.quantity?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        }
        // Scales to the number of doses: 25.00 × 7 doses gives 175.00.
        goods *= BigDecimal(number)
        // A unit price of 3 over 7 doses gives 21, so the total shown below is 196.00; no
        // processing method means 0.
        val processing = (process?.unitPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO) * BigDecimal(number)
        binding.llProcessPrice.visibility = if (process == null) View.GONE else View.VISIBLE
        binding.tvRecipePrice.text = "商品金额：${goods.setScale(2)}元"
        binding.tvProcessPrice.text = "加工费：${processing.setScale(2)}元"
        binding.tvTotalPrice.text = "处方金额：${(goods + processing).setScale(2)}元"
    }

    private fun submit() {
        val stamp = draft.stamp
        // Nothing is sent without a signature; the toast asks the doctor to sign first.
        if (stamp.isNullOrBlank()) {
            ToastUtils.showShort("请先签名")
            return
        }
        // Fields common to both paths; every missing draft value is sent as an empty string, and
        // organizationCode comes from the logged-in user.
        val map = hashMapOf<String, Any>(
            "patientId" to (draft.patientId ?: ""),
            "askSheetNo" to (draft.askSheetNo ?: ""),
            "userId" to (draft.userId ?: ""),
            "diseasesName" to (draft.diseasesName ?: ""),
            "comments" to (draft.comments ?: ""),
            "dosageForm" to (draft.dosageForm ?: ""),
            "organizationCode" to (AppHelper.getUser()?.organizationCode ?: ""),
            "doctorSign" to stamp
        )
        // CY sends the prepared Western drug detail maps as drugList. The other forms send the
        // herb beans plus usage, the processing id and the plan ids.
        if (isXi) {
            map["drugList"] = draft.drugXiDetailMaps
        } else {
            val usage = draft.usageBean
            // A missing usage sends 0 doses, the same count the price section uses.
            map["number"] = usage?.number ?: 0L
            map["medicineUsage"] = usage?.medicineUsage ?: ""
            map["medicineFreq"] = usage?.medicineFreq ?: ""
            map["dosage"] = usage?.dosage ?: ""
            map["contraindications"] = usage?.contraindications ?: ""
            map["medicationTime"] = usage?.medicationTime ?: ""
            map["processId"] = draft.selectProcessMethod?.processId ?: ""
            map["programmeId"] = draft.programmeId ?: ""
            map["programmeType"] = draft.programmeType ?: ""
            map["drugList"] = draft.drugZYList?.drugList ?: emptyList<Any>()
        }
        // Paired with dismissLoading in the submit-result observer.
        showLoading()
        viewModel.submitPrescription(map, isXi)
    }
}
