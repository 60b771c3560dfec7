/*
 * Edits one drug entry of a cached prescription list. The entry whose pharmacopoeiaId matches the
 * intent extra is taken from RecipeCache, or fetched through RecipeXiViewModel when the cache
 * lacks it. Its fields are then shown in the header, in a three-row usage list and in a footer. On
 * confirm, each input is validated and written back into drugDetail, which is replaced in or
 * inserted into drugList, and the whole list is stored in RecipeCache before returning to
 * AddDrugXiActivity. drugDetail is the shared state: bindDrugDetail only shows something once it
 * is set, either from the cache in initData or from the LiveData observer in initView.
 */
package com.bridavo.doctor.ui.recipe.xi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppHelper
import app.recipe.cache.RecipeCache
import app.recipe.usage.DrugUserBean
import app.recipe.viewmodel.RecipeXiViewModel
import app.common.DensityUtil
import app.doctor.base.util.InputFilterUtils
import app.common.ToastHelper
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean
import com.bridavo.doctor.bean.recipe.DrugXiListBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityDrugUseXiBinding
import com.bridavo.doctor.databinding.IncludeDrugUseXiFootViewBinding
import com.bridavo.doctor.ui.recipe.adapter.zhong.DrugUserAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils

class DrugUserXiActivity : BaseVBActivity<ActivityDrugUseXiBinding>() {
    private var drugDetail: DrugXiDetailBean? = null
    private val viewModel: RecipeXiViewModel by viewModels()

    private val pharmacopoeiaId: String? by lazy {
        intent.getStringExtra("pharmacopoeiaId")
    }
    private val usageAdapter: DrugUserAdapter by lazy { DrugUserAdapter() }
    private val footView: IncludeDrugUseXiFootViewBinding by lazy {
        IncludeDrugUseXiFootViewBinding.inflate(
            layoutInflater
        )
    }
    private val drugList: MutableList<DrugXiDetailBean> by lazy { ArrayList() }


    /**
     * Only an EditText can report a touch outside itself; for any other focused view this returns
     * false, so that view keeps its focus.
     */
    private fun isTouchOutsideEditText(v: View, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val rect = intArrayOf(0, 0)
            v.getLocationOnScreen(rect)
            val left = rect[0]
            val top = rect[1]
            val bottom = top + v.height
            val right = left + v.width
            // The bounds are strict, so a touch exactly on an edge counts as outside. For a field
            // at left 100 with width 200, rawX 300 is outside and rawX 299 is inside.
            return !(ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom)
        }
        return false
    }

    /**
     * The row titles also serve as keys that onViewClicked matches when writing values back, so
     * changing a title here silently stops that field from being saved. The fourth argument is
     * true only for 用法.
     */
    private fun bindDrugDetail() {
        drugDetail?.run {
            val usageList = mutableListOf<DrugUserBean>()
            val deliveryBean = DrugUserBean("给药途径", this.drugDelivery, this.drugDeliveryDict, false)
            usageList.add(deliveryBean)
            val usageBean = DrugUserBean("用法", this.drugUsage, this.drugUsageDict, true)
            usageList.add(usageBean)
            val freqBean = DrugUserBean("给药频率", this.medicineFreq, this.medicineFreqDict, false)
            usageList.add(freqBean)
            usageAdapter.setNewData(usageList)
            binding.apply {
                tvDrugName.text = commonName
                tvGuiGe.text = "规格：" + this@run.specification
                tvUnit.text = this@run.unit
                footView.tvUseTheUnit.text = this@run.useTheUnit
                ViewClickUtils.setText(etQuantity, this@run.quantity)
                ViewClickUtils.setText(footView.etDrugUseDays, this@run.totalCharge)
                ViewClickUtils.setText(footView.etCountOneTime, this@run.dosage)
            }
        }
    }

    /**
     * On each ACTION_DOWN, a focused EditText loses focus and the keyboard is hidden before the
     * event is dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutsideEditText(v, ev)) {
                v.clearFocus() // 清除焦点
                KeyboardUtils.hideSoftInput(this@DrugUserXiActivity)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        super.initView()
        // Loading is dismissed whatever arrives, even null. Only a non-null bean replaces
        // drugDetail and is bound.
        viewModel.drugDetail.observe(this) { bean: DrugXiDetailBean? ->
            dismissLoading()
            bean?.run {
                drugDetail = bean
                bindDrugDetail()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(window)
        binding.run {
            titleBarView.setOnLeftBtnClickListener {
                finish()
            }
            usageAdapter.run {
                // With stackFromEnd, the short usage list and its footer sit at the bottom of the
                // RecyclerView.
                rvUse.layoutManager = LinearLayoutManager(rvUse.context).apply {
                    stackFromEnd = true
                }
                rvUse.adapter = usageAdapter
                addFooterView(footView.root)
            }
            this.etQuantity.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Typing 1000 resets the field to "999" with the caret at index 3, its end.
                    // Setting the text fires this watcher again, but 999 no longer exceeds the
                    // limit, so it does not loop.
                    val value = DensityUtil.parseLong(s.toString())
                    if (value > 999) {
                        ViewClickUtils.setText(this@run.etQuantity, "999")
                        this@run.etQuantity.setSelection(3)
                        ToastHelper.show("最大输入量999")
                    }
                }
            })
            footView.etCountOneTime.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        val value = InputFilterUtils.formatInput(it.toString())
                        // The text is replaced only when formatting changed it. This equality
                        // check stops the re-fired watcher from rewriting the field endlessly.
                        if (!StringUtils.equals(value, it.toString())) {
                            ViewClickUtils.setText(footView.etCountOneTime, value)
                            footView.etCountOneTime.setSelection(value.length)
                        }
                    }
                }
            })
        }

        //查询所有喜方列表
        RecipeCache.getDrugXiList()?.run {
            // The cached entries are copied into the local list, which is later written back to
            // the cache in full.
            this.drugList?.run {
                this@DrugUserXiActivity.drugList.addAll(this)
            }
        }
        drugList.firstOrNull { bean -> bean.pharmacopoeiaId == pharmacopoeiaId }?.run {
            drugDetail = this
        }
        // The server fetch runs only when the cache has no matching entry, and it passes the
        // current user's organizationCode.
        if (drugDetail == null) {
            showLoading()
            viewModel.getMedicineDetailForCY(pharmacopoeiaId, AppHelper.getUser().organizationCode)
        } else {
            bindDrugDetail()
        }
    }

    override fun onViewClicked() {
        super.onViewClicked()
        binding.apply {
            ViewClickUtils.setOnClickListeners(tvConfirm) {
                if (it == tvConfirm) {
                    val amount = DensityUtil.parseLong(binding.etQuantity.text.toString())
                    // A parsed amount of 0 stops confirmation with a toast, and nothing is saved.
                    if (amount == 0L) {
                        ToastUtils.showShort("请输入开药量")
                        return@setOnClickListeners
                    }
                    // Fields set on drugDetail stay set in memory even if a later check stops the
                    // click, but the cache is written only when every check passes.
                    drugDetail?.run {
                        this.quantity = amount.toString()
                    }
                    // Rows with a blank value stop confirmation, unless they are flagged optional.
                    // Filled rows are copied to the drugDetail field named by their title.
                    usageAdapter.data.run {
                        forEach { bean ->
                            if (bean.defaultContent.isNullOrBlank() && bean.isOptional != true) {
                                ToastUtils.showShort("请输入${bean.title}")
                                return@setOnClickListeners
                            }
                            when (bean.title) {
                                "给药途径" -> {
                                    drugDetail?.drugDelivery = bean.defaultContent
                                }

                                "用法" -> {
                                    drugDetail?.drugUsage = bean.defaultContent
                                }

                                "给药频率" -> {
                                    drugDetail?.medicineFreq = bean.defaultContent
                                }
                            }
                        }
                    }
                    val footAmount: String = footView.etCountOneTime.text.toString()
                    // The dosage is stored as a Float string, so an input of "2" is saved as
                    // "2.0".
                    val dosage = DensityUtil.toFloat(footAmount)
                    if (dosage == 0f) {
                        ToastUtils.showShort("请输入单次药量")
                        return@setOnClickListeners
                    }
                    drugDetail?.run {
                        this.dosage = dosage.toString()
                    }
                    val footUsageDays: String = footView.etDrugUseDays.text.toString()
                    // The number of days is kept in totalCharge, which bindDrugDetail shows in
                    // etDrugUseDays.
                    val count = DensityUtil.parseLong(footUsageDays)
                    if (count == 0L) {
                        ToastUtils.showShort("请输入用量天数")
                        return@setOnClickListeners
                    }
                    drugDetail?.run {
                        this.totalCharge = count.toString()
                    }
                    drugDetail?.run {
                        var isAdd = false
                        // Every entry with the same pharmacopoeiaId is replaced by drugDetail.
                        drugList.forEachIndexed { index, drugXiDetailBean ->
                            if (drugXiDetailBean.pharmacopoeiaId == this.pharmacopoeiaId) {
                                drugList[index] = this
                                isAdd = true
                            }
                        }
                        if (!isAdd) {
                            // A new entry goes in at index size - 1, ahead of the current last
                            // element. With three entries, it lands at index 2.
                            drugList.add(drugList.size - 1, drugDetail!!)
                        }
                    }
                    // The list is saved before navigating. finishToActivity closes the activities
                    // above AddDrugXiActivity, including this one, so that screen sees the updated
                    // cache.
                    RecipeCache.setDrugXiList(DrugXiListBean(drugList))
                    ActivityUtils.finishToActivity(AddDrugXiActivity::class.java, false, true)
                }
            }
        }
    }

}
