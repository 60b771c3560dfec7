package com.bridavo.doctor.ui.recipe.commonrecipe

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.recipe.UsageBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityDrugUseZyBinding
import com.bridavo.doctor.databinding.IncludeDrugUseZyFootViewBinding
import com.bridavo.doctor.ui.recipe.adapter.zhong.DrugUserAdapter
import com.bridavo.doctor.widget.TabSelectBottomDialog
import app.core.ui.BusEvent
import app.recipe.state.RecipeState
import app.recipe.usage.DrugUserBean
import app.recipe.viewmodel.WriteRecipeViewModel
import app.common.ToastUtils2
import app.lib.core.util.toLongOrZero
import app.lib.core.ext.onClick
import app.lib.core.ext.setTextWithValueChanged
import app.base.util.activity.ActivityStack
import shared.events.bus.EventBusHelper

class CommonDrugUseActivity : BaseVBActivity<ActivityDrugUseZyBinding>() {
    private val viewModel: WriteRecipeViewModel by viewModels()
    private val footViewBinding: IncludeDrugUseZyFootViewBinding by lazy {
        IncludeDrugUseZyFootViewBinding.inflate(layoutInflater)
    }
    private val usageAdapter by lazy { DrugUserAdapter() }
    private val tabSelectDialog by lazy { TabSelectBottomDialog(this) }
    private val contraindicationList by lazy { mutableListOf<String>() }
    private val medicationTimeList by lazy { mutableListOf<String>() }
    private val popupView by lazy {
        XPopup.Builder(this)
            .asCustom(tabSelectDialog)
    }

    override fun initView() {
        super.initView()
        viewModel.drugUser.i(this) {
            dismissLoading()
            if (it != null) {
                val store = RecipeState
                // A saved RecipeState.usage value wins over the fetched default, so editing keeps
                // earlier choices. Dictionaries always come from the response.
                val dataList = listOf(
                    DrugUserBean("用药方法", store.usage?.medicineUsage ?: it.medicineUsage, it.medicineUsageDict),
                    DrugUserBean("给药频率", store.usage?.medicineFreq ?: it.medicineFreq, it.medicineFreqDict),
                    DrugUserBean("单次药量", store.usage?.dosage ?: it.dosage, it.dosageDict),
                )
                usageAdapter.setNewData(dataList)
                // These lists are appended to, not replaced. They feed the picker dialogs in
                // onViewClicked.
                it.contraindicationsDict?.let { list ->
                    contraindicationList.addAll(list)
                }
                it.medicationTimeDict?.let { list ->
                    medicationTimeList.addAll(list)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyboardUtils.d(window)
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        // 隐藏加工方法
        binding.rlProcessMethod.isVisible = false
        binding.rvUse.run {
            isVisible = true
            val manager = LinearLayoutManager(context)
            // Rows are anchored to the bottom of the list.
            manager.stackFromEnd = true
            layoutManager = manager
            adapter = usageAdapter
            // The footer holds the taboo and time inputs, so those fields scroll as part of the
            // list.
            usageAdapter.addFooterView(footViewBinding.root)
        }
        footViewBinding.etDrugTaboo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This shows the current length out of 100. For example, 12 characters gives
                // "12/100".
                footViewBinding.tvTabooCount.text = "${s.toString().length}/100"
            }
        })
        footViewBinding.etDrugTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                footViewBinding.tvTimeCount.text = "${s.toString().length}/100"
            }
        })
        binding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts above 999 are clamped to 999. The cursor goes to index 3, the end of
                // "999".
                if (s.toString().toLongOrZero() > 999) {
                    binding.etQuantity.setTextWithValueChanged("999")
                    // The cursor is placed after the clamped text so typing continues at the end.
                    binding.etQuantity.setSelection(3)
                    ToastUtils2.showToast("最大输入量999")
                }
            }
        })
        //编辑
        val store = RecipeState
        // When editing, the fields are pre-filled from the stored usage. The count is shown as a
        // whole number through toLong.
        store.usage?.let { entity ->
            entity.number?.let { number ->
                binding.etQuantity.setTextWithValueChanged("${number.toLong()}")
            }
            entity.medicationTime?.let { medicationTime ->
                footViewBinding.etDrugTime.setTextWithValueChanged(medicationTime)
            }
            entity.contraindications?.let { contraindications ->
                footViewBinding.etDrugTaboo.setTextWithValueChanged(contraindications)
            }
        }
        // The loading state ends in the drugUser observer in initView, which runs whether or not
        // the result is null.
        showLoading()
        viewModel.getUsageForZY(store.dosage)
    }


    override fun onViewClicked() {
        super.onViewClicked()
        onClick(footViewBinding.tvNormalTaboo, footViewBinding.tvNormalTime, binding.tvConfirm) { view ->
            when (view) {
                footViewBinding.tvNormalTaboo -> {
                    // One dialog serves both buttons, so its limit, selection, title, tab list and
                    // listener are reset before each show.
                    tabSelectDialog.maxSelect = 5
                    tabSelectDialog.selectList.clear()
                    tabSelectDialog.title = "用药禁忌"
                    tabSelectDialog.setTabList(contraindicationList)
                    tabSelectDialog.setOnSelectListener { text ->
                        if (text.isBlank()) return@setOnSelectListener
                        val etTaboo = footViewBinding.etDrugTaboo.text.toString()
                        // A picked tab is appended after a comma unless the field is blank. For
                        // example, "饭后" then "睡前" gives "饭后,睡前".
                        if (etTaboo.isBlank()) {
                            footViewBinding.etDrugTaboo.setTextWithValueChanged(text)
                        } else {
                            footViewBinding.etDrugTaboo.setTextWithValueChanged("$etTaboo,${text}")
                        }
                    }
                    popupView.J()
                }

                footViewBinding.tvNormalTime -> {
                    tabSelectDialog.maxSelect = 1
                    tabSelectDialog.selectList.clear()
                    tabSelectDialog.title = "服药时间"
                    tabSelectDialog.setTabList(medicationTimeList)
                    tabSelectDialog.setOnSelectListener { text ->
                        if (text.isBlank()) return@setOnSelectListener
                        val etDrugTime = footViewBinding.etDrugTime.text.toString()
                        if (etDrugTime.isBlank()) {
                            footViewBinding.etDrugTime.setTextWithValueChanged(text)
                        } else {
                            footViewBinding.etDrugTime.setTextWithValueChanged("$etDrugTime,${text}")
                        }
                    }
                    popupView.J()
                }

                binding.tvConfirm -> {
                    val quantity = binding.etQuantity.text.toString().toLongOrZero()
                    // A zero count is rejected before any usage row is checked.
                    if (quantity == 0L) {
                        ToastUtils.x("请输入开方剂数")
                        return@onClick
                    }
                    // The usage rows are checked first, and the first missing or blank one returns
                    // with a toast before RecipeState is changed.
                    val usageBean by lazy { UsageBean() }
                    for (drugUserBean in usageAdapter.data) {
                        drugUserBean.defaultContent?.let {
                            if (it.isBlank()) {
                                ToastUtils.x("请输入${drugUserBean.title}")
                                return@onClick
                            }
                            // These titles must match the literal titles built in initView, or
                            // that row's value is silently left off usageBean.
                            when (drugUserBean.title) {
                                "单次药量" -> {
                                    usageBean.dosage = drugUserBean.defaultContent
                                }

                                "用药方法" -> {
                                    usageBean.medicineUsage = drugUserBean.defaultContent
                                }

                                "给药频率" -> {
                                    usageBean.medicineFreq = drugUserBean.defaultContent
                                }
                            }
                        } ?: let {
                            ToastUtils.x("请输入${drugUserBean.title}")
                            return@onClick
                        }
                    }
                    usageBean.number = quantity
                    usageBean.contraindications = footViewBinding.etDrugTaboo.text.toString()
                    usageBean.medicationTime = footViewBinding.etDrugTime.text.toString()
                    val store = RecipeState
                    // RecipeState is fully updated before the event is posted, so handlers read
                    // the new usage.
                    store.usage = usageBean
                    store.drugs = store.herbDrugs
                    EventBusHelper.getInstance().post(BusEvent(29))
                    // This returns to AddEditCommonRecipeActivity and closes the screens opened
                    // above it.
                    ActivityStack.finishToActivity(AddEditCommonRecipeActivity::class.java, false, true)
                }
            }
        }
    }
}
