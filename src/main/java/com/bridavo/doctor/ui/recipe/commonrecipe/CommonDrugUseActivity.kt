/*
 * Collects how a recipe is to be taken: the number of doses, three usage rows, contraindications
 * and medication time. initData fills the fields from any usage already in RecipeState.store and
 * asks the view model for options based on store.dosage. The drugUser observer set up in initView
 * then fills the rows and the option lists. onViewClicked reuses one tab dialog for both option
 * pickers. On confirm it checks the input, writes a UsageBean into the store and returns to
 * AddEditCommonRecipeActivity.
 */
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
import app.common.ToastHelper
import app.common.DensityUtil
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus

class CommonDrugUseActivity : BaseVBActivity<ActivityDrugUseZyBinding>() {
    private val viewModel: WriteRecipeViewModel by viewModels()
    private val footViewBinding: IncludeDrugUseZyFootViewBinding by lazy {
        IncludeDrugUseZyFootViewBinding.inflate(layoutInflater)
    }
    private val usageAdapter by lazy { DrugUserAdapter() }
    private val tabSelectDialog by lazy { TabSelectBottomDialog(this) }
    private val contraindicationList by lazy { mutableListOf<String>() }
    private val medicationTimeList by lazy { mutableListOf<String>() }
    /**
     * One popup wraps the shared dialog, so the taboo and time buttons must each reset its title,
     * limit, tabs and listener before showing it.
     */
    private val popupView by lazy {
        XPopup.Builder(this)
            .asCustom(tabSelectDialog)
    }

    override fun initView() {
        super.initView()
        // dismissLoading matches the showLoading call made before getUsageForZY; a null result
        // leaves the list with no rows.
        viewModel.drugUser.observe(this) {
            dismissLoading()
            if (it != null) {
                val store = RecipeState.store
                // Each row shows the value saved in store.usage when editing and falls back to the
                // fetched default. For example, a saved dosage of "A" with a fetched "B" shows
                // "A". The titles must match the strings checked on confirm.
                val dataList = listOf(
                    DrugUserBean("用药方法", store.usage?.medicineUsage ?: it.medicineUsage, it.medicineUsageDict, false),
                    DrugUserBean("给药频率", store.usage?.medicineFreq ?: it.medicineFreq, it.medicineFreqDict, false),
                    DrugUserBean("单次药量", store.usage?.dosage ?: it.dosage, it.dosageDict, false),
                )
                usageAdapter.setNewData(dataList)
                // These lists stay empty until this response arrives, and they are the only source
                // of tabs for the two pickers.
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
        KeyboardUtils.fixAndroidBug5497(window)
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        // 隐藏加工方法
        binding.rlProcessMethod.isVisible = false
        binding.rvUse.run {
            isVisible = true
            val manager = LinearLayoutManager(context)
            // stackFromEnd lays the rows out from the bottom edge, which keeps the footer with its
            // text fields anchored there.
            manager.stackFromEnd = true
            layoutManager = manager
            adapter = usageAdapter
            usageAdapter.addFooterView(footViewBinding.root)
        }
        // The footer views exist only through this lazily inflated binding, which the adapter
        // shows as its footer.
        footViewBinding.etDrugTaboo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 100, for example "12/100"; the counter itself
                // does not limit input.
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
                // Typing "1500" replaces the text with "999", puts the cursor after its 3
                // characters and shows a toast. The rewrite fires this watcher again, but 999 is
                // not above 999, so it does not loop.
                if (DensityUtil.parseLong(s.toString()) > 999) {
                    ViewClickUtils.setText(binding.etQuantity, "999")
                    binding.etQuantity.setSelection(3)
                    ToastHelper.show("最大输入量999")
                }
            }
        })
        //编辑
        val store = RecipeState.store
        // When editing, this restores the saved values. number.toLong() drops any fractional part
        // before display.
        store.usage?.let { entity ->
            entity.number?.let { number ->
                ViewClickUtils.setText(binding.etQuantity, "${number.toLong()}")
            }
            entity.medicationTime?.let { medicationTime ->
                ViewClickUtils.setText(footViewBinding.etDrugTime, medicationTime)
            }
            entity.contraindications?.let { contraindications ->
                ViewClickUtils.setText(footViewBinding.etDrugTaboo, contraindications)
            }
        }
        showLoading()
        // The result comes back through the drugUser observer, not as a return value.
        viewModel.getUsageForZY(store.dosage)
    }


    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(footViewBinding.tvNormalTaboo, footViewBinding.tvNormalTime, binding.tvConfirm) { view ->
            when (view) {
                footViewBinding.tvNormalTaboo -> {
                    // Taboo allows up to 5 tabs and time allows 1. Clearing selectList stops
                    // choices from the other picker carrying over.
                    tabSelectDialog.maxSelect = 5
                    tabSelectDialog.selectList.clear()
                    tabSelectDialog.setTitle("用药禁忌")
                    tabSelectDialog.refreshTabs(contraindicationList)
                    // Setting the listener again replaces the previous one, so only this picker's
                    // field is written. A pick is appended after a comma, so "A" plus "B" becomes
                    // "A,B".
                    tabSelectDialog.setOnSelectListener { text ->
                        if (text.isBlank()) return@setOnSelectListener
                        val etTaboo = footViewBinding.etDrugTaboo.text.toString()
                        if (etTaboo.isBlank()) {
                            ViewClickUtils.setText(footViewBinding.etDrugTaboo, text)
                        } else {
                            ViewClickUtils.setText(footViewBinding.etDrugTaboo, "$etTaboo,${text}")
                        }
                    }
                    popupView.show()
                }

                footViewBinding.tvNormalTime -> {
                    tabSelectDialog.maxSelect = 1
                    tabSelectDialog.selectList.clear()
                    tabSelectDialog.setTitle("服药时间")
                    tabSelectDialog.refreshTabs(medicationTimeList)
                    tabSelectDialog.setOnSelectListener { text ->
                        if (text.isBlank()) return@setOnSelectListener
                        val etDrugTime = footViewBinding.etDrugTime.text.toString()
                        if (etDrugTime.isBlank()) {
                            ViewClickUtils.setText(footViewBinding.etDrugTime, text)
                        } else {
                            ViewClickUtils.setText(footViewBinding.etDrugTime, "$etDrugTime,${text}")
                        }
                    }
                    popupView.show()
                }

                binding.tvConfirm -> {
                    // A quantity of 0 blocks confirmation with a prompt to enter the number of
                    // doses.
                    val quantity = DensityUtil.parseLong(binding.etQuantity.text.toString())
                    if (quantity == 0L) {
                        ToastUtils.showShort("请输入开方剂数")
                        return@setOnClickListeners
                    }
                    val usageBean by lazy { UsageBean() }
                    // Every row needs non-blank content. A null or blank value stops the confirm
                    // with a toast naming that row. A row whose title matches none of the three
                    // cases leaves usageBean unchanged.
                    for (drugUserBean in usageAdapter.data) {
                        drugUserBean.defaultContent?.let {
                            if (it.isBlank()) {
                                ToastUtils.showShort("请输入${drugUserBean.title}")
                                return@setOnClickListeners
                            }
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
                            ToastUtils.showShort("请输入${drugUserBean.title}")
                            return@setOnClickListeners
                        }
                    }
                    usageBean.number = quantity
                    // The free-text fields are saved as typed, and they may be empty.
                    usageBean.contraindications = footViewBinding.etDrugTaboo.text.toString()
                    usageBean.medicationTime = footViewBinding.etDrugTime.text.toString()
                    val store = RecipeState.store
                    // The store is updated before the event is posted and the screen closes, so
                    // code reacting to BusEvent(29) can read the new usage and drugs.
                    store.usage = usageBean
                    store.drugs = store.herbDrugs
                    EventBus.getDefault().post(BusEvent(29))
                    // With isIncludeSelf set to false, every activity above
                    // AddEditCommonRecipeActivity is finished and that activity stays open; the
                    // last argument turns on the transition animation.
                    ActivityUtils.finishToActivity(AddEditCommonRecipeActivity::class.java, false, true)
                }
            }
        }
    }
}
