/*
 * Creates or edits a saved herbal prescription template: it collects a name, indications and
 * functions text, a dosage form (herbal "YP" or granules "KL"), a drug list and usage settings,
 * then hands them to the view model to save. Drugs and usage live in the shared RecipeState.store,
 * which the drug-picking screen also fills. This screen redraws from the store when an event with
 * code 29 arrives, and clears the store on destroy and after a successful save. In edit mode the
 * "id" extra triggers a detail load whose result seeds both the form and the store. The isHerbal
 * flag holds the last confirmed form, so switching form while drugs are present asks before
 * clearing them.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.UsageBean
import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityCommonRecipeAddEditBinding
import com.bridavo.doctor.ui.recipe.MyRecipeListActivity
import com.bridavo.doctor.ui.recipe.adapter.common.CommonAddDrugAdapter
import com.bridavo.doctor.ui.recipe.viewmodel.CommonRecipeViewModel
import com.example.sodoctor.R
import app.doctor.core.view.ViewClickUtils
import app.doctor.core.net.ResultCode
import app.doctor.core.dialog.CommonDialog
import app.core.ui.BusEvent
import app.recipe.state.RecipeState
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import org.greenrobot.eventbus.EventBus

/**
 * 添加/编辑常用方
 */
class AddEditCommonRecipeActivity :
    BaseVmActivity<ActivityCommonRecipeAddEditBinding, CommonRecipeViewModel>() {

    /**
     * Null means add mode; a non-null value changes the title, loads the details and is sent back
     * as "id" when saving.
     */
    private val recipeId by lazy { intent.getStringExtra("id") }
    private val drugAdapter by lazy { CommonAddDrugAdapter() }
    /**
     * Last confirmed dosage form, true for herbal. It is compared with the radio state to spot a
     * real change, and used to restore the radio on cancel.
     */
    private var isHerbal = true // 中药/颗粒切换

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityCommonRecipeAddEditBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }

        ViewClickUtils.initInput(binding.etName)
        ViewClickUtils.initInput(binding.etIndications)
        ViewClickUtils.initInput(binding.etAttending)

        // Four drug entries per row.
        binding.rvDrugs.apply {
            layoutManager =
                GridLayoutManager(context, 4)
            adapter = drugAdapter
        }

        // Only rbHerbal has a listener, so isChecked true means herbal is now selected and false
        // means granules.
        binding.rbHerbal.setOnCheckedChangeListener { _, isChecked ->
            onFormTypeChanged(binding, isChecked)
        }

        // The loading indicator stays up until onDetailLoaded dismisses it.
        recipeId?.let {
            binding.titleBarView.setTitle("编辑常用方")
            showLoading()
            viewModel.getCommonRecipeDetail(it)
        }

        // Code 29 events redraw the list from whatever drugs the store holds, which is how picks
        // made on the drug screen appear here.
        registerEventHandler {
            if (it.code == 29) {
                showDrugs(RecipeState.store.getDrugs())
            }
        }
    }

    override fun initView() {
        super.initView()
        // Each observer dismisses the loading indicator shown before its request.
        viewModel.saveResult.observe(this) { onSaveResult(it) }
        viewModel.detailLiveData.observe(this) { onDetailLoaded(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Store state outlives this screen, so leaving without saving still discards the drugs and
        // usage picked here.
        RecipeState.store.clearState()
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(
            binding.ivEdit, binding.tvAddDrug,
            binding.ivDelete, binding.tvSave,
        ) { view ->
            when {
                // Edit and add open the same picker; the form code is passed both through the
                // store and as an intent extra.
                view == binding.tvAddDrug || view == binding.ivEdit -> {
                    val dosageForm = if (binding.rbHerbal.isChecked) "YP" else "KL"
                    RecipeState.store.setDosage(dosageForm)
                    val intent = Intent(
                        this@AddEditCommonRecipeActivity,
                        CommonRecipeDrugAddActivity::class.java
                    )
                    intent.putExtra("dosageFormType", dosageForm)
                    startActivity(intent)
                }
                view == binding.ivDelete -> {
                    CommonDialog.showTip("温馨提示", "确定要删除已添加药品吗？", onConfirm = { clearDrugs() })
                }
                view == binding.tvSave -> {
                    // The checks run in order and stop at the first empty field, so only one toast
                    // shows.
                    if (binding.etName.text.isNullOrBlank()) {
                        ToastUtils.showShort("请输入处方名称"); return@setOnClickListeners
                    }
                    if (binding.etIndications.text.isNullOrBlank()) {
                        ToastUtils.showShort("请输入适应症状"); return@setOnClickListeners
                    }
                    if (binding.etAttending.text.isNullOrBlank()) {
                        ToastUtils.showShort("请输入功能主治"); return@setOnClickListeners
                    }
                    if (drugAdapter.data.isEmpty()) {
                        ToastUtils.showShort("请添加药品"); return@setOnClickListeners
                    }
                    // etAttending goes to indicationsDisease and etIndications to
                    // applicableDisease; onDetailLoaded reads them back in the same crossed way,
                    // so both places must change together.
                    val map = HashMap<String, Any>()
                    map["programName"] = binding.etName.text.toString().trim()
                    map["dosage"] = if (binding.rbHerbal.isChecked) "YP" else "KL"
                    map["drugs"] = drugAdapter.data
                    map["indicationsDisease"] = binding.etAttending.text.toString().trim()
                    map["applicableDisease"] = binding.etIndications.text.toString().trim()
                    // Without stored usage, an empty UsageBean is sent rather than leaving the key
                    // out.
                    map["usage"] = RecipeState.store.getUsage() ?: UsageBean()
                    // The id key is the only difference between the add and edit payloads.
                    if (recipeId != null) {
                        map["id"] = recipeId!!
                    }
                    showLoading()
                    viewModel.save(map)
                }
            }
        }
    }

    /**
     * Empties the store's list in place and the adapter, then returns the panel to its empty
     * layout, where only the add button shows.
     */
    private fun clearDrugs() {
        binding.llUsage.visibility = View.GONE
        binding.ivEdit.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
        binding.tvAddDrug.visibility = View.VISIBLE
        RecipeState.store.getDrugs()?.clear()
        drugAdapter.setNewData(null)
    }

    private fun showDrugs(drugs: List<DrugZYBean>?) {
        // Null or empty input resets to the empty layout, so callers may pass the store's list
        // without checking it.
        if (drugs.isNullOrEmpty()) {
            clearDrugs()
        } else {
            binding.ivEdit.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.VISIBLE
            binding.tvAddDrug.visibility = View.GONE
            binding.llUsage.visibility = View.VISIBLE

            // The labels are rewritten only when the store holds usage; otherwise they keep their
            // earlier text.
            RecipeState.store.getUsage()?.let { usage ->
                SpanUtils.with(binding.tvNumber)
                    .append("开方剂数：").append("${usage.number} 剂")
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                SpanUtils.with(binding.tvMedicineUsage)
                    .append("用药方法：").append(usage.medicineUsage.toString())
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                SpanUtils.with(binding.tvMedicineFreq)
                    .append("给药频率：").append(usage.medicineFreq.toString())
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                SpanUtils.with(binding.tvDosage)
                    .append("单次药量：").append(usage.dosage.toString())
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                SpanUtils.with(binding.tvContraindicationDrug)
                    .append("用药禁忌：").append(usage.contraindications.toString())
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                SpanUtils.with(binding.tvTimeMedicine)
                    .append("服药时间：").append(usage.medicationTime.toString())
                    .setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
            }

            drugAdapter.setNewData(drugs)
        }
    }

    /**
     * Codes other than SUCCESS and DUPLICATE only dismiss the loading indicator.
     */
    private fun onSaveResult(code: Int?) {
        dismissLoading()
        when (code) {
            ResultCode.SUCCESS -> {
                RecipeState.store.clearState()
                EventBus.getDefault()
                    .post(BusEvent(28))
                // With includeSelf false, blankj's finishToActivity closes every activity above
                // MyRecipeListActivity, this one included, and keeps the list; the next screen
                // then opens on top of it.
                ActivityUtils.finishToActivity(MyRecipeListActivity::class.java, false, true)
                // A new template leads to the success page; an edited one reopens its detail page
                // with the same id.
                if (recipeId.isNullOrBlank()) {
                    startActivity(
                        Intent(
                            this@AddEditCommonRecipeActivity,
                            CommonAddSuccessActivity::class.java
                        )
                    )
                } else {
                    val intent = Intent(
                        this@AddEditCommonRecipeActivity,
                        CommonRecipeDetailActivity::class.java
                    )
                    intent.putExtra("id", recipeId)
                    startActivity(intent)
                }
            }
            // The dialog quotes the entered name, and the form stays filled so the user can rename
            // it and save again.
            ResultCode.DUPLICATE -> {
                CommonDialog.showTip(
                    "提示",
                    "尊敬的用户，系统中已存在${binding.etName.text}处方，不能重复添加，请修改处方名称后再添加。",
                    "修改",
                    onConfirm = { onDuplicateConfirm() }
                )
            }
        }
    }

    private fun onDuplicateConfirm() {
        // 无需额外处理
    }

    private fun onDetailLoaded(detail: CommonRecipeDetailBean?) {
        dismissLoading()
        // A null detail leaves the empty add-style form, with only the loading indicator
        // dismissed.
        detail ?: return
        ViewClickUtils.setText(binding.etName, detail.programName)
        ViewClickUtils.setText(binding.etIndications, detail.applicableDisease)
        ViewClickUtils.setText(binding.etAttending, detail.indicationsDisease)
        // Any value other than "KL" leaves rbGrain unchecked and sets isHerbal true. The form is
        // set and the store loaded before showDrugs fills the adapter, so any checked-change
        // callback fired here sees an empty list and only records the form instead of prompting.
        binding.rbGrain.isChecked = (detail.dosage == "KL")
        isHerbal = !binding.rbGrain.isChecked
        RecipeState.store.loadFromDetail(detail)
        showDrugs(detail.drugs)
    }

    private fun onFormTypeChanged(
        binding: ActivityCommonRecipeAddEditBinding,
        isChecked: Boolean
    ) {
        // With no drugs there is nothing to lose, so the new form is accepted without asking.
        if (drugAdapter.data.isEmpty()) {
            isHerbal = isChecked
            return
        }
        // Example: with isHerbal true, picking granules gives isChecked false, so the dialog
        // shows; re-checking the form already confirmed does nothing.
        if ((isHerbal && !isChecked) || (!isHerbal && isChecked)) {
            CommonDialog.show(
                "温馨提示",
                "更换剂型会清空药品，确定要更换吗",
                onConfirm = { switchFormType() },
                onCancel = { restoreFormType(binding) },
            )
        }
    }

    private fun switchFormType() {
        isHerbal = !isHerbal
        clearDrugs()
    }

    /**
     * Re-checking the previous button fires the listener again with isChecked equal to isHerbal,
     * so the check in onFormTypeChanged fails and no second dialog appears.
     */
    private fun restoreFormType(binding: ActivityCommonRecipeAddEditBinding) {
        if (isHerbal) binding.rbHerbal.isChecked = true
        else binding.rbGrain.isChecked = true
    }
}
