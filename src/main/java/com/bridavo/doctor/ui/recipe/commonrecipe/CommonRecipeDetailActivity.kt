/*
 * Shows one saved common herbal recipe and lets the doctor pin or unpin it, open it for editing,
 * or, when started in invoke mode, load it into the herbal prescribing flow. Control runs one way:
 * a button tap or the start of the screen calls a CommonRecipeViewModel request, and the matching
 * LiveData observer then updates the views, topFlag, RecipeCache or EventBus. Each request shows
 * the loading indicator first, and each result handler dismisses it before doing anything else.
 * Loading the detail sets topFlag, and both the pin button and the pin result read it.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.recipe.cache.RecipeCache
import app.core.ui.BusEvent
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.DrugZYListBean
import com.bridavo.doctor.bean.recipe.InvokerProgrammeBean
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean
import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityCommonRecipeDetailBinding
import com.bridavo.doctor.ui.recipe.viewmodel.CommonRecipeViewModel
import org.greenrobot.eventbus.EventBus
import com.bridavo.doctor.ui.recipe.zhong.AddDrugZYActivity

/**
 * 常用方-详情
 */
class CommonRecipeDetailActivity : BaseVBActivity<ActivityCommonRecipeDetailBinding>() {

    /**
     * Read from the "id" extra. It is passed unchanged to the detail, invoke and set-top requests
     * and forwarded to the edit screen.
     */
    private val recipeId: String? by lazy { intent.getStringExtra("id") }

    //是否为处方调用
    private val invokeFlag: Boolean by lazy { intent.getStringExtra("isInvoke") ?: "0" == "1" }

    private val viewModel by viewModels<CommonRecipeViewModel>()

    /**
     * Mirrors the server's isTop. It is set only from a detail or set-top response, never on the
     * tap itself.
     */
    var topFlag: Boolean = false

    override fun initView() {
        super.initView()
        viewModel.setTopResult.observe(this) { onSetTopResult(it) }
        // The invoke result is read through a method that returns the LiveData, while the other
        // three results are read from properties.
        viewModel.getInvokerProgramme().observe(this) { onInvokerLoaded(it) }
        viewModel.detailLiveData.observe(this) { onDetailLoaded(it) }
        viewModel.deleteResult.observe(this) { onDeleteResult(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        if (isInvokeMode()) {
            // Relabels the edit button so that the same tap starts the invoke path in
            // onViewClicked.
            binding.tvEdit.text = "调用"
        }
        // Cleared by onDetailLoaded, even when the response bean is null.
        showLoading()
        viewModel.getCommonRecipeDetail(recipeId)
    }


    override fun onViewClicked() {
        ViewClickUtils.setOnClickListeners(binding.tvEdit, binding.tvSetTop) { v ->
            when (v) {
                binding.tvEdit -> {
                    //条件成立表示跳转处方
                    if (isInvokeMode()) {
                        showLoading()
                        // The result arrives in onInvokerLoaded, which fills RecipeCache and opens
                        // the prescribing screen.
                        viewModel.invokerProgrammeForZY(recipeId, "direct")
                    } else {
                        val intent = Intent(this, AddEditCommonRecipeActivity::class.java)
                        intent.putExtra("id", recipeId)
                        startActivity(intent)
                    }
                }

                binding.tvSetTop -> {
                    showLoading()
                    // Sends the opposite of the current pin state. A second tap before the reply
                    // arrives sends the same value again, because topFlag changes only in
                    // onSetTopResult.
                    viewModel.setTop(recipeId!!, !topFlag)
                }
            }
        }
    }

    fun isInvokeMode(): Boolean = invokeFlag

    /**
     * For example, isTop true shows the pinned badge and the label "取消置顶". In invoke mode the
     * set-top button keeps whatever visibility the layout gave it.
     */
    fun updateTopState(isTop: Boolean) {
        binding.tvIsTop.visibility = if (isTop) View.VISIBLE else View.GONE
        binding.tvSetTop.text = if (isTop) "取消置顶" else "设为置顶"
        if (!isInvokeMode()) {
            binding.tvSetTop.visibility = View.VISIBLE
        }
    }

    private fun onDetailLoaded(bean: CommonRecipeDetailBean?) {
        dismissLoading()
        bean?.let {
            binding.tvName.text = it.programName
            binding.tvDosageFormName.visibility = View.VISIBLE
            binding.tvDosageFormName.text = it.dosageName
            binding.tvIndication.text = it.applicableDisease
            binding.tvAttending.text = it.indicationsDisease
            // Only the value 1 counts as pinned. Any other value, such as 0, gives false.
            topFlag = it.isTop == 1
            updateTopState(topFlag)
            // Each optional field draws its label in the default color and its value in
            // color333333. A null field leaves that view's text unchanged.
            it.createdAt?.let { createdAt ->
                SpanUtils.with(binding.tvAddTime).append("添加日期：")
                    .append(createdAt).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
            }
            // A drug with commonName A, quantity 10 and unit g adds "A 10g  ". Two spaces separate
            // the entries, and a null list gives empty text.
            val drugBuilder = StringBuilder()
            it.drugs?.forEach { drug: DrugZYBean ->
                drugBuilder.append("${drug.commonName} ${drug.quantity}${drug.unit}  ")
            }
            binding.tvDrugs.text = drugBuilder
            // Inside this block, it refers to the usage object rather than the detail bean.
            it.usage?.let {
                it.number?.let { number ->
                    number.toString().let {
                        SpanUtils.with(binding.tvNumber).append("开方剂数：")
                            .append("${it}剂").setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                    }
                }
                it.medicineUsage?.let {
                    SpanUtils.with(binding.tvMedicineUsage).append("用药方法：")
                        .append(it).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                }
                it.medicationTime?.let {
                    SpanUtils.with(binding.tvMedicationTime).append("服药时间：")
                        .append(it).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                }
                it.medicineFreq?.let {
                    SpanUtils.with(binding.tvMedicineFreq).append("给药频率：")
                        .append(it).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                }
                it.dosage?.let {
                    SpanUtils.with(binding.tvDosage).append("单次药量：")
                        .append(it).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                }
                it.contraindications?.let {
                    SpanUtils.with(binding.tvContraindication).append("用药禁忌：")
                        .append(it).setForegroundColor(ColorUtils.getColor(R.color.color333333)).create()
                }
            }
        }
    }

    private fun onDeleteResult(deletedId: String?) {
        dismissLoading()
        // A null id only dismisses loading. A non-null id posts event 27 carrying this screen's
        // recipeId rather than the returned id, then closes the screen.
        deletedId?.let {
            val busEvent = BusEvent(27)
            busEvent.setData(recipeId)
            EventBus.getDefault().post(busEvent)
            finish()
        }
    }


    private fun onSetTopResult(bean: RecipeSetTopBean?) {
        dismissLoading()
        bean?.let {
            // The new state comes from the response rather than from the requested value. The
            // toast and event 28, which carries no data, follow from it.
            topFlag = it.isTop == 1
            updateTopState(topFlag)
            ToastUtils.showLong(if (topFlag) "置顶成功" else "取消成功")
            EventBus.getDefault().post(BusEvent(28))
        }
    }

    /**
     * 调用成功后，跳转中草药开方页面
     */
    private fun onInvokerLoaded(bean: InvokerProgrammeBean?) {
        dismissLoading()
        bean?.let {
            // A null drug list or usage leaves its earlier RecipeCache entry in place. The dosage
            // form, programme id and type are always written.
            it.drugList?.let { drugList ->
                //缓存药品
                RecipeCache.setDrugZYList(DrugZYListBean(drugList))
            }
            it.usage?.let {
                //缓存用药方法
                RecipeCache.setUsageBean(it)
            }
            //剂型Id
            RecipeCache.setDosageForm(it.dosageForm)
            // String templating turns an id of 15 into "15" and a null id into "null".
            RecipeCache.setProgrammeId("${it.programmeId}")
            RecipeCache.setProgrammeType(it.programmeType)
            val intent = Intent(this, AddDrugZYActivity::class.java)
            startActivity(intent)
        }
    }


}
