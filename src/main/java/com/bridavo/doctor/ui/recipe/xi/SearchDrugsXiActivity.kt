package com.bridavo.doctor.ui.recipe.xi

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppHelper
import app.common.ToastHelper
import app.recipe.cache.RecipeCache
import app.recipe.viewmodel.RecipeXiViewModel
import com.example.sodoctor.R
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivitySearchDrugsXiBinding
import com.bridavo.doctor.ui.recipe.adapter.xi.SearchDrugsXiAdapter

class SearchDrugsXiActivity : BaseVBActivity<ActivitySearchDrugsXiBinding>() {

    private val viewModel: RecipeXiViewModel by viewModels()
    private val adapter by lazy { SearchDrugsXiAdapter() }
    private val organizationCode by lazy { AppHelper.getUser()?.organizationCode }

    // 存放已有药品
    private val drugList: List<DrugXiDetailBean>? by lazy {
        // Read from RecipeCache only once, on the first item click. Later changes to the cache are
        // not seen while this screen is open.
        RecipeCache.accessor.getDrugXiList()?.drugList
    }

    override fun initView() {
        super.initView()
        viewModel.searchResult.observe(this) {
            // A null result is ignored, so the previous list stays on screen.
            if (it != null) {
                adapter.setNewData(it.list)
                if (adapter.data.size == 0) {
                    adapter.setEmptyView(R.layout.layout_empty, binding.rvList)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // 搜索栏
        binding.etPlatformSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 是否为空
                if (s.toString().isBlank()) {

                    adapter.setNewData(null)
                    adapter.setEmptyView(R.layout.layout_empty, binding.rvList)
                } else {
                    // organizationCode is null when AppHelper.getUser() returns null, and it is
                    // passed on as is.
                    viewModel.searchMedicineWithInventoryForCY(s.toString(), organizationCode)
                }
            }
        })

        // 焦点进入搜索框
        binding.etPlatformSearch.requestFocus()

        // 搜索结果列表
        binding.rvList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        // 搜索结果
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item != null) {

                // 如果已经有了，不能重复添加
                val isDuplicate = drugList?.find { it.pharmacopoeiaId == item.pharmacopoeiaId } != null
                // A pick is blocked when any existing drug has the same pharmacopoeiaId. With no
                // cached list, nothing counts as a duplicate.
                if (isDuplicate) {
                    ToastHelper.show("不能重复添加同一款药")
                } else {
                    val intent = Intent(this, DrugUserXiActivity::class.java)
                    intent.putExtra("pharmacopoeiaId",item.pharmacopoeiaId)
                    startActivity(intent)
                }
            }
        }

        // Shows the empty view before the first search.
        adapter.setEmptyView(R.layout.layout_empty, binding.rvList)
    }
}
