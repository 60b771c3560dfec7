/*
 * Lets the user build the drug list for a recipe draft kept in RecipeCache, then sends it for a
 * stock check and returns to the recipe screen on success. initData puts a placeholder row into
 * the cached list. onResume reloads the adapter from that cache each time the screen returns from
 * the search or detail screens. The complete button validates the rows and calls submitRecipe. The
 * checkResult observer handles the reply: under stock either resubmits with forceToPlatform set to
 * 1 or shows a tip, and success restores the draft and finishes back to WriteRecipeXiActivity.
 */
package com.bridavo.doctor.ui.recipe.xi

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppHelper
import app.doctor.core.dialog.CommonDialog
import app.recipe.cache.RecipeCache
import app.recipe.cache.RecipeDraft
import app.recipe.viewmodel.RecipeXiViewModel
import app.common.ToastHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean
import com.bridavo.doctor.bean.recipe.DrugXiListBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityAddDrugXiBinding
import com.bridavo.doctor.ui.recipe.adapter.xi.AddDrugXiAdapter

class AddDrugXiActivity : BaseVmActivity<ActivityAddDrugXiBinding, RecipeXiViewModel>() {

    private val adapter: AddDrugXiAdapter by lazy { AddDrugXiAdapter() }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAddDrugXiBinding {
        return ActivityAddDrugXiBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The loading view shown in submitRecipe is dismissed here on every result, including a
        // null one.
        viewModel.checkResult.observe(this) {
            dismissLoading()
            it?.run {
                if (currentScene == "underStock") {
                    underStock?.tip?.let { tip ->
                        if (forceToPlatform == 1) {
                            submitRecipe(1)
                        } else {
                            CommonDialog.showTip(
                                "温馨提示",
                                tip,
                                "更换药品"
                            ) { doNothing() }
                        }
                    }
                } else if (currentScene == "success") {
                    RecipeDraft.accessor.restoreDrugXiList()
                    // With isIncludeSelf set to false, the activities above WriteRecipeXiActivity
                    // close and it stays open to receive the restored list.
                    ActivityUtils.finishToActivity(WriteRecipeXiActivity::class.java, false, true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Other screens change the list through RecipeCache rather than through this adapter, so
        // the adapter reloads from the cache on each resume.
        adapter.setNewData(RecipeCache.drugXiList?.drugList)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        binding.titleBarView.getRightButton().run {
            setTextColor(ColorUtils.getColor(R.color.mainColor))
            visibility = View.VISIBLE
            text = "完成"
            setOnClickListener { onCompleteClick(it) }
        }
        binding.rvDrugsList.layoutManager = LinearLayoutManager(binding.rvDrugsList.context)
        binding.rvDrugsList.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onDrugItemClick(quickAdapter, view, position)
        }
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onDrugRemoveClick(quickAdapter, view, position)
        }
        val drugXiList = ArrayList<DrugXiDetailBean>()
        RecipeCache.drugXiList?.drugList?.let { drugXiList.addAll(it) }
        // The "-1" entry is the placeholder row that opens the drug search
        if (drugXiList.find { it.pharmacopoeiaId == "-1" } == null) {
            drugXiList.add(DrugXiDetailBean(pharmacopoeiaId = "-1"))
        }
        // The cache is replaced with the copy that holds the placeholder, so the list that
        // onResume loads includes the search row.
        RecipeCache.drugXiList = DrugXiListBean(drugXiList)
    }

    private fun onCompleteClick(v: View) {
        // The empty-list check runs before the zero-quantity check, so an empty list only gets the
        // add-drug message.
        if (adapter.getValidDrugs().isEmpty()) {
            ToastHelper.show("请添加药品")
            return
        }
        if (adapter.hasEmptyQuantity()) {
            ToastHelper.show("药品数量不能设置为0")
            return
        }
        submitRecipe()
    }

    /**
     * Normal submits send 0, and the under-stock path passes 1.
     */
    private fun submitRecipe(forceToPlatform: Int? = 0) {
        val hashMap = HashMap<String, Any?>()
        hashMap["organizationCode"] = AppHelper.getUser()?.organizationCode
        if (forceToPlatform != null) {
            hashMap["forceToPlatform"] = forceToPlatform
        }
        hashMap["drugList"] = adapter.getSelectedDrugs()
        // The cache is overwritten with only the valid drugs before the check starts, whatever the
        // check returns.
        RecipeCache.drugXiList = DrugXiListBean(adapter.getValidDrugs())
        showLoading()
        viewModel.checkForCY(hashMap)
    }

    private fun onDrugItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = this.adapter.getItem(position) ?: return
        // Focus is cleared so that no input in the list keeps focus while the next screen opens.
        currentFocus?.clearFocus()
        // The placeholder row opens the search screen, and any other row opens its detail screen
        // keyed by pharmacopoeiaId.
        if (bean.pharmacopoeiaId == "-1") {
            startActivity(Intent(this, SearchDrugsXiActivity::class.java))
        } else {
            val intent = Intent(this, DrugUserXiActivity::class.java)
            intent.putExtra("pharmacopoeiaId", bean.pharmacopoeiaId)
            startActivity(intent)
        }
    }

    private fun onDrugRemoveClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This removes the row from the adapter's data only and animates removal at that position.
        // The cache is written in submitRecipe.
        this.adapter.data.removeAt(position)
        this.adapter.notifyItemRemoved(position)
    }

    private fun doNothing() {
        // do nothing
    }
}
