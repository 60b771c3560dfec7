/*
 * Builds the drug list for a common recipe. It starts from a copy of the drugs in
 * RecipeState.store plus one extra entry. Typing in the drug list adapter calls
 * viewModel.searchDrugs, and the observer registered in initView passes each searchResult to
 * onSearchResult. That fills the horizontal search list. Picking a result adds it to the drug list
 * and clears the results. The "完成" button validates the list, writes it and a reload flag back to
 * the store, then opens CommonDrugUseActivity.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.sodoctor.R
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityCommonRecipeDrugAddBinding
import com.bridavo.doctor.ui.recipe.adapter.common.CommonAddDrugsSearchAdapter
import com.bridavo.doctor.ui.recipe.adapter.common.CommonRecipeAddDrugsAdapter
import com.bridavo.doctor.ui.recipe.viewmodel.CommonRecipeViewModel

import app.core.ui.PageResult
import app.recipe.state.RecipeState
import app.common.ToastHelper
import com.blankj.utilcode.util.ColorUtils

/**
 * 常用处方药品添加页
 */
class CommonRecipeDrugAddActivity : BaseVmActivity<ActivityCommonRecipeDrugAddBinding, CommonRecipeViewModel>() {

    /**
     * This is null when the launching intent has no such extra, and it is passed unchanged to
     * every search.
     */
    private val dosageFormType: String? by lazy { intent.getStringExtra("dosageFormType") }
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCommonRecipeDrugAddBinding {
        return ActivityCommonRecipeDrugAddBinding.inflate(layoutInflater)
    }

    /**
     * 药品列表适配器
     */
    private val addDrugsAdapter: CommonRecipeAddDrugsAdapter by lazy { CommonRecipeAddDrugsAdapter() }


    /**
     * 搜索到的药品列表适配器
     */
    private val searchAdapter: CommonAddDrugsSearchAdapter by lazy { CommonAddDrugsSearchAdapter() }

    /**
     * 选中的药品列表
     */
    private val selectedDrugs: MutableList<DrugZYBean> by lazy { RecipeState.store.copyDrugs() }

    override fun initView() {
        super.initView()
        viewModel.searchResult.observeNonNull(this) { onSearchResult(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.titleBarView.getRightButton().run {
            visibility = View.VISIBLE
            text = "完成"
            setTextColor(ColorUtils.getColor(R.color.mainColor))
            setOnClickListener { confirmDrugs() }
        }
        binding.rvDrugsList.run {
            adapter = addDrugsAdapter
            layoutManager = GridLayoutManager(context, 2)
        }
        binding.rvSearchList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = searchAdapter
        }
        // An entry with pharmacopoeiaId -1 is appended after the copied drugs. The same list is
        // then handed to the adapter, so this entry is part of its data.
        val itemBean = DrugZYBean().apply {
            pharmacopoeiaId = -1
        }
        selectedDrugs.add(itemBean)
        addDrugsAdapter.setNewData(selectedDrugs)
        // A search runs only for non-empty text that carries no UnderlineSpan.
        addDrugsAdapter.setSearchTextWatcher { _, s ->
            if (!hasUnderlineSpan(s) && s.toString().isNotEmpty()) {
                viewModel.searchDrugs(dosageFormType, s.toString())
            }
        }
        addDrugsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = addDrugsAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_delete -> addDrugsAdapter.removeDrug(item, position)
            }
        }
        searchAdapter.setOnItemClickListener { _, _, position ->
            val item = searchAdapter.data[position]
            // The results are cleared only when addDrug returns true; otherwise they stay on
            // screen.
            val result = addDrugsAdapter.addDrug(item)
            if (result){
                // The count is read before clear(). After clearing, the size is 0, and the removal
                // notice would then cover no items.
                val count = searchAdapter.data.size
                searchAdapter.data.clear()
                searchAdapter.notifyItemRangeRemoved(0, count)
                addDrugsAdapter.refresh()
            }
        }
    }

    /**
     * A null result is ignored. A non-null one replaces the results and makes the search row
     * visible.
     */
    private fun onSearchResult(data: PageResult<DrugZYBean>?) {
        data?.let {
            searchAdapter.setNewData(it.list)
            binding.rvSearchList.visibility = View.VISIBLE
        }
    }

    /**
     * 药品列表是否发生改变
     */
    private fun isDrugListChanged(oldDrugs: List<DrugZYBean>?, newDrugs: List<DrugZYBean>): Boolean {
        // Only the sizes and membership are compared. For example, old [A,B] and new [B,A] give
        // false, and so do old [A,A] and new [A,B], since both contain A. Matching depends on
        // DrugZYBean equality.
        return if (oldDrugs == null) {
            true
        } else if (oldDrugs.size != newDrugs.size) {
            true
        } else {
            !newDrugs.containsAll(oldDrugs)
        }
    }

    /**
     * 是否有下划线
     */
    private fun hasUnderlineSpan(s: Editable): Boolean {
        val sp = SpannableString(s)
        // Spans of every type over the whole text are collected, then filtered. Empty text yields
        // no spans and so returns false.
        val spans = sp.getSpans(0, sp.length, Any::class.java)
        return spans?.any { it is UnderlineSpan } == true
    }

    /**
     * 跳转药品用法
     */
    private fun confirmDrugs() {
        // An empty list is rejected first, then any drug with zero dosage.
        if (addDrugsAdapter.drugs.isEmpty()) {
            ToastHelper.show("请添加药品")
            return
        }
        if (addDrugsAdapter.hasZeroDosage()) {
            ToastHelper.show("药品数量不能设置为0")
            return
        }
        // The flag must be computed before setHerbDrugs replaces the store's drugs. Otherwise it
        // would compare the new list with itself.
        RecipeState.store.setReloadFlag(isDrugListChanged(RecipeState.store.drugs, addDrugsAdapter.drugs))
        RecipeState.store.setHerbDrugs(addDrugsAdapter.drugs)
        startActivity(Intent(this, CommonDrugUseActivity::class.java))
    }

}
