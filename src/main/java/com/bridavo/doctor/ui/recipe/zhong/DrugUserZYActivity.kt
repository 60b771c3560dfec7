/*
 * Lets a doctor set how a prescription is to be used and how many doses to dispense, then stores
 * the result in RecipeCache and returns. initData fills the inputs from RecipeCache and asks the
 * view model for usage options. The observed result reaches fillDrugInfo, which builds three rows
 * in the list and keeps the option lists for the two footer pickers. Taps go through onClick: one
 * shared tab dialog serves both the contraindication and medication-time pickers, and a separate
 * popup picks a process method. Confirm checks the dose count and every row before writing a new
 * UsageBean, the process method and a draft copy.
 */
package com.bridavo.doctor.ui.recipe.zhong

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.bridavo.doctor.bean.recipe.DrugUserZYBean
import com.bridavo.doctor.bean.recipe.ProcessMethodBean
import com.bridavo.doctor.bean.recipe.UsageBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityDrugUseZyBinding
import com.bridavo.doctor.databinding.IncludeDrugUseZyFootViewBinding
import com.bridavo.doctor.ui.recipe.adapter.zhong.DrugUserAdapter
import com.bridavo.doctor.widget.TabSelectBottomDialog
import com.blankj.utilcode.util.ActivityUtils
import app.doctor.core.dialog.CommonDialog
import app.recipe.cache.RecipeCache
import app.recipe.cache.RecipeDraft
import app.recipe.usage.DrugUserBean
import app.recipe.viewmodel.WriteRecipeViewModel
import app.common.DensityUtil
import app.common.ToastHelper
import app.doctor.core.view.ViewClickUtils

/**
 * 描述：中药用药方法
 */
class DrugUserZYActivity : BaseVBActivity<ActivityDrugUseZyBinding>() {

    /**
     * Process-method popup. It is built on the first tap of its row and reused afterwards, so its
     * option list is read from RecipeCache only once.
     */
    private var popupView: BasePopupView? = null

    /**
     * 用药数据
     */
    private val viewModel: WriteRecipeViewModel by viewModels()

    /**
     * 底部用药信息的列表
     */
    private val adapter: DrugUserAdapter by lazy { DrugUserAdapter() }

    /**
     * 普通弹框的类型
     */
    private val tabDialog: TabSelectBottomDialog by lazy { TabSelectBottomDialog(this) }
    /**
     * Filled by fillDrugInfo from the server dictionaries. These are the choices the pickers
     * offer, not what the doctor typed.
     */
    private val contraindications: MutableList<String> by lazy { ArrayList() }//用药禁忌
    private val medicationTimes: MutableList<String> by lazy { ArrayList() }//服药时间
    /**
     * Inflated once and attached as the list footer in initData. Its text fields hold the
     * free-text contraindications and medication time read on confirm.
     */
    private val footBinding: IncludeDrugUseZyFootViewBinding by lazy {
        IncludeDrugUseZyFootViewBinding.inflate(layoutInflater)
    }

    /**
     * 加载普通Tab 弹框
     */
    private val popup: BasePopupView by lazy {
        // A single popup wrapping tabDialog. Both picker sections reuse it, so onClick
        // reconfigures the dialog before each show.
        XPopup.Builder(this).asCustom(tabDialog)
    }

    /**
     * Set only through applyProcessMethod and written to RecipeCache on confirm; null means
     * nothing is chosen.
     */
    private var processMethod: ProcessMethodBean? = null

    /**
     * 加载中药信息
     */
    private fun fillDrugInfo(bean: DrugUserZYBean?) {
        // Pairs with the showLoading call made before the request in initData.
        dismissLoading()
        bean?.let {
            val usageBean = RecipeCache.usageBean
            // Values saved earlier in RecipeCache win over the server defaults, so reopening the
            // screen shows what was last confirmed. The dictionaries always come from the server
            // bean.
            val medicineUsage = usageBean?.medicineUsage ?: it.medicineUsage
            val medicineFreq = usageBean?.medicineFreq ?: it.medicineFreq
            val dosage = usageBean?.dosage ?: it.dosage
            val drugUseMethod =
                DrugUserBean("用药方法", medicineUsage, it.medicineUsageDict, false)
            val drugFrequency = DrugUserBean("给药频率", medicineFreq, it.medicineFreqDict, false)
            val drugSingleNumber =
                DrugUserBean("单次药量", dosage, it.dosageDict, false)
            // onClick matches these row titles literally when confirming, so renaming one here
            // stops its value from being copied into UsageBean.
            adapter.setNewData(arrayListOf(drugUseMethod, drugFrequency, drugSingleNumber))

            bean.contraindicationsDict?.let { contraindications.addAll(it) }//用药禁忌
            bean.medicationTimeDict?.let { medicationTimes.addAll(it) }// 服药时间
        }
    }

    /**
     * 是否点击在输入框区域之外
     */
    private fun isTouchOutsideEditText(v: View, event: MotionEvent): Boolean {
        var isOutsideEditText = false
        // Only a focused EditText can count as outside; any other focused view returns false, and
        // the keyboard is left as it is.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            // Strict comparisons make the edge pixels count as outside. For a field at left 100
            // with width 200, rawX 100 or 300 is outside and 101 to 299 is inside.
            if (!(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)) {
                // 点击的不是EditText的任意位置
                isOutsideEditText = true
            }
        }
        return isOutsideEditText
    }

    /**
     * 点击空白区域，隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked on ACTION_DOWN only, and the event is still passed on, so the touched view keeps
        // its normal handling.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutsideEditText(v, ev)) {
                v.clearFocus()
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        super.initView()
        //用药方式数据
        viewModel.drugUser.observe(this) { fillDrugInfo(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(window)

        binding.titleBarView.setOnLeftBtnClickListener { finish() }

        val rvUse = binding.rvUse
        val linearLayoutManager = LinearLayoutManager(rvUse.context)
        // Stacks rows from the bottom, keeping the footer input fields low on screen when the list
        // is short.
        linearLayoutManager.stackFromEnd = true
        rvUse.layoutManager = linearLayoutManager
        rvUse.adapter = adapter
        adapter.addFooterView(footBinding.root)

        footBinding.etDrugTaboo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 100; for example, 12 characters gives "12/100".
                footBinding.tvTabooCount.text = "${s.toString().length}/100"
            }
        })

        footBinding.etDrugTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                footBinding.tvTimeCount.text = "${s.toString().length}/100"
            }
        })

        // Registered before the default "7" is set below, so this watcher already runs for that
        // default and can show the inventory warning at once.
        binding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = DensityUtil.parseLong(s.toString())
                // A missing cached maximum counts as 0, so any positive quantity shows the
                // warning. With a maximum of 5, typing 7 shows it.
                val maxNumber = RecipeCache.maxNumber ?: 0L
                if (value > maxNumber) {
                    binding.tvOverMaxInventory.text = "机构剩余最大库存${RecipeCache.maxNumber}剂"
                    binding.tvOverMaxInventory.visibility = View.VISIBLE
                } else {
                    binding.tvOverMaxInventory.visibility = View.GONE
                }

                // The inventory check above runs on the unclamped value. If rewriting the text
                // runs this watcher again, 999 does not exceed 999, so it does not clamp a second
                // time.
                if (value > 999) {
                    ViewClickUtils.setText(binding.etQuantity, "999")
                    binding.etQuantity.setSelection(3)
                    ToastHelper.show("最大输入量999")
                }
            }
        })

        // The process-method row appears only for dosage form "YP". A null form hides it, although
        // the request below falls back to "YP".
        binding.rlProcessMethod.visibility = if ("YP" == RecipeCache.dosageForm) View.VISIBLE else View.GONE

        // Default of 7 doses, replaced by the cached number when a UsageBean was saved earlier.
        ViewClickUtils.setText(binding.etQuantity, "7")
        RecipeCache.usageBean?.run {
            ViewClickUtils.setText(footBinding.etDrugTaboo, contraindications)
            ViewClickUtils.setText(footBinding.etDrugTime, medicationTime)
            ViewClickUtils.setText(binding.etQuantity, number.toString())
        }
        // The matching dismissLoading runs in fillDrugInfo when the view model delivers its
        // result.
        showLoading()
        viewModel.getUsageForZY(RecipeCache.dosageForm ?: "YP")
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(footBinding.tvNormalTaboo, footBinding.tvNormalTime, binding.tvConfirm, binding.rlProcessMethod) {
            onClick(it)
        }
    }

    private fun onClick(view: View) {
        when (view) {
            binding.rlProcessMethod -> {
                if (popupView == null) {
                    popupView = XPopup.Builder(this).asCustom(
                        ProcessMethodPopup(this, RecipeCache.drugZYList?.processMethod?.toMutableList()) {
                            applyProcessMethod(it)
                        }
                    )
                }
                popupView?.show()
            }
            footBinding.tvNormalTaboo -> {
                // The shared dialog keeps state between uses, so the limit, selection, title, tabs
                // and listener are all reset here. Up to five contraindications may be picked,
                // against one medication time below.
                tabDialog.maxSelect = 5
                tabDialog.selectList.clear()
                tabDialog.setTitle("用药禁忌")
                tabDialog.refreshTabs(contraindications)
                // Picks are appended to what is already typed rather than replacing it.
                tabDialog.setOnSelectListener { appendContraindication(it) }
                popup.show()
            }
            footBinding.tvNormalTime -> {
                tabDialog.maxSelect = 1
                tabDialog.selectList.clear()
                tabDialog.setTitle("服药时间")
                tabDialog.refreshTabs(medicationTimes)
                tabDialog.setOnSelectListener { appendMedicationTime(it) }
                popup.show()
            }
            binding.tvConfirm -> {
                val quantity = DensityUtil.parseLong(binding.etQuantity.text.toString())
                // Zero blocks confirming, and it is checked before the inventory limit.
                if (quantity == 0L) {
                    ToastUtils.showShort("请输入开方剂数")
                    return
                }
                // Same rule as the watcher: a missing maximum counts as 0, so confirming fails for
                // any positive quantity.
                if (quantity > (RecipeCache.maxNumber ?: 0L)) {
                    CommonDialog.showTip(
                        "温馨提示", "尊敬的医生您好，当前剂数不符合机构剩余最大库存量，请修改", "修改") { }
                    return
                }
                val usageBean = UsageBean()
                // Stops at the first row with blank content and names that row in the toast;
                // nothing is saved until every row passes.
                adapter.data.forEach {
                    if (it.defaultContent.isNullOrBlank()) {
                        ToastUtils.showShort("请输入${it.title}")
                        return
                    }
                    when (it.title) {
                        "用药方法" -> usageBean.medicineUsage = it.defaultContent
                        "给药频率" -> usageBean.medicineFreq = it.defaultContent
                        "单次药量" -> usageBean.dosage = it.defaultContent
                    }
                }
                usageBean.number = quantity
                usageBean.contraindications = footBinding.etDrugTaboo.text.toString()
                usageBean.medicationTime = footBinding.etDrugTime.text.toString()
                // Order matters here. The usage and process method are written to RecipeCache
                // before RecipeDraft copies from it, so the draft includes this screen's values.
                RecipeCache.usageBean = usageBean
                RecipeCache.accessor.setSelectProcessMethod(processMethod)
                RecipeDraft.accessor.copyFromCache()
                // Finishes the activities above WriteRecipeZYActivity and keeps that one,
                // returning the doctor to it.
                ActivityUtils.finishToActivity(WriteRecipeZYActivity::class.java, false, true)
            }

        }
    }

    /**
     * Called by the process-method popup. A null choice clears the field and both labels, showing
     * "未选择".
     */
    private fun applyProcessMethod(bean: ProcessMethodBean?) {
        if (bean == null) {
            processMethod = null
            binding.tvProcessMethod.text = "未选择"
            binding.tvProcessMethodHint.text = ""
        } else {
            processMethod = bean
            binding.tvProcessMethod.text = bean.name
            binding.tvProcessMethodHint.text = bean.tip
        }
    }

    private fun appendContraindication(select: String) {
        // Blank picks are ignored. Otherwise the pick is joined with a comma: existing text "A"
        // and pick "B" give "A,B", while an empty field just takes "B".
        if (select.isNotBlank()) {
            val origin: String = footBinding.etDrugTaboo.text.toString()
            if (origin.isBlank()) {
                ViewClickUtils.setText(footBinding.etDrugTaboo, select)
            } else {
                ViewClickUtils.setText(footBinding.etDrugTaboo, "$origin,$select")
            }
        }
    }

    private fun appendMedicationTime(select: String) {
        // Same joining rule as appendContraindication, applied to the medication-time field.
        if (select.isNotBlank()) {
            val origin: String = footBinding.etDrugTime.text.toString()
            if (origin.isBlank()) {
                ViewClickUtils.setText(footBinding.etDrugTime, select)
            } else {
                ViewClickUtils.setText(footBinding.etDrugTime, "$origin,$select")
            }
        }
    }

}
