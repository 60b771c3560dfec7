/*
 * Shows a paged, searchable list of past prescriptions, filtered by search text and by a
 * dosage-form type code picked from a popup. Each trigger (pull to refresh, load more, a text
 * change or a form choice) sets pageNum and calls searchRecipes, which asks HistoryRecipeViewModel
 * to load. The LiveData result comes back to onRecipeListLoaded, which replaces or appends the
 * adapter data according to that same pageNum. The first onResume starts an auto refresh. Tapping
 * an item opens its detail or its patient's history and passes the invoke flag on as "0" or "1".
 */
package com.bridavo.doctor.ui.recipe.historyrecipe

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseBindingFragment
import app.doctor.core.view.ViewClickUtils
import app.recipe.viewmodel.HistoryRecipeViewModel
import app.doctor.core.widget.SimpleTextWatcher
import app.core.ui.PageResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.recipe.history.HistoryRecipeBean
import com.bridavo.doctor.databinding.FragmentMyHistoryRecipeListBinding
import com.bridavo.doctor.ui.recipe.RecipeDetailActivity
import com.bridavo.doctor.ui.recipe.adapter.MyHistoryRecipeListAdapter
import com.bridavo.doctor.ui.recipe.commonrecipe.DosageFormSelectPopupView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HistoryRecipeListFragment : BaseBindingFragment<FragmentMyHistoryRecipeListBinding>() {

    companion object {
        /** 工厂方法创建新实例 */
        fun newInstance(isInvoke: String): Fragment {
            val fragment = HistoryRecipeListFragment()
            fragment.arguments = bundleOf("isInvoke" to isInvoke)
            return fragment
        }
    }


    /**
     * Falls back to "0" when there are no arguments or no key; only "1" turns invoke mode on, as
     * checked by isInvokeEnabled.
     */
    private val isInvokeMode by lazy { arguments?.getString("isInvoke") ?: "0" }

    private val adapter by lazy { MyHistoryRecipeListAdapter() }

    /**
     * Makes onResume start the auto refresh only the first time, not on each later resume.
     */
    private var hasLoaded = false

    private val viewModel: HistoryRecipeViewModel by viewModels()
    /**
     * Page cursor shared by all triggers. onRecipeListLoaded reads its value when the result
     * arrives, not the value that was sent, to choose between replacing and appending.
     */
    private var pageNum = 1
    /**
     * Stays empty until a dosage form is chosen, and is sent as it is with each search.
     */
    private var typeCode = ""

    /**
     * 历史处方回调
     */
    private fun onRecipeListLoaded(result: PageResult<HistoryRecipeBean>?) {
        binding.includeRefreshList.run {
            // Both spinners are stopped on every result, including null, before any data is
            // handled.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            result?.run {
                // Page 1 replaces the list, scrolls to the top and clears any earlier no-more-data
                // state, so a new search can page again.
                if (pageNum == 1) {
                    adapter.setNewData(result.list)
                    binding.includeRefreshList.rvList.scrollToPosition(0)
                    binding.includeRefreshList.refreshLayout.resetNoMoreData()
                } else {
                    adapter.addData(result.list.orEmpty())
                }
                // Paging ends when the shown count equals total. For example, with total 25, the
                // load that brings the size to 25 disables load more; a size that never matches
                // leaves it on.
                if (adapter.data.size == result.total) {
                    binding.includeRefreshList.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // The empty layout is set only when the list has no items after this result.
                if (adapter.data.size == 0) {
                    adapter.setEmptyView(R.layout.layout_empty, binding.includeRefreshList.rvList)
                }
            }
        }
    }

    // Adapter item 点击回调
    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads from the fragment's adapter, not the callback parameter; a null item ends the
        // click.
        val item = this.adapter.getItem(position) ?: return
        when (view.id) {
            R.id.tv_check_detail -> {
                // 查看患者
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(activity, HistoryRecipeWithPatientActivity::class.java).apply {
                            // Sends a header such as "name sex 30岁", the patient id as a string,
                            // and the normalised invoke flag.
                            arrayOf(
                                "patientInfo" to "${item.patientName} ${item.patientSex} ${item.patientAge}岁",
                                "patientId" to item.patientId.toString(),
                                "isInvoke" to (if (!isInvokeEnabled()) "0" else "1")
                            ).forEach {
                                putExtra(it.first, it.second)
                            }
                        }
                    )
                }
            }

            R.id.ll_item_view -> {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(activity, RecipeDetailActivity::class.java).apply {
                            arrayOf(
                                "recipe_id" to item.sheetId.toString(),
                                "isInvoke" to (if (!isInvokeEnabled()) "0" else "1")
                            ).forEach {
                                putExtra(it.first, it.second)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun initObserver() {
        // Observes with the fragment as the lifecycle owner, so results are delivered only while
        // it is active.
        viewModel.recipeListData().observe(this, ::onRecipeListLoaded)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            includeRefreshList.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNum = 1
                    searchRecipes()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request, so the result is appended as the
                    // next page.
                    pageNum++
                    searchRecipes()
                }
            })
            includeRefreshList.rvList.layoutManager = LinearLayoutManager(activity)
            includeRefreshList.rvList.adapter = adapter
            adapter.setOnItemChildClickListener(::onItemChildClick)

            etSearch.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // Every text change restarts from page 1 and sends a new request.
                    pageNum = 1
                    searchRecipes()
                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        ViewClickUtils.setOnClickListeners(binding.tvJiXing) {
            activity?.run {
                XPopup.Builder(this)
                    .atView(it)
                    .asCustom(
                        DosageFormSelectPopupView(this, 2) { form ->
                            binding.includeRefreshList.refreshLayout.finishRefresh()
                            binding.includeRefreshList.refreshLayout.finishLoadMore()
                            binding.tvJiXing.text = form.name
                            typeCode = form.type
                            pageNum = 1
                            searchRecipes()
                            true
                        }
                    ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            hasLoaded = true
            binding.includeRefreshList.refreshLayout.autoRefresh()
        }
    }

    private fun searchRecipes() {
        viewModel.loadHistoryRecipes(
            pageNum,
            typeCode,
            binding.etSearch.text.toString().trim { it <= ' ' }
        )
    }

    private fun isInvokeEnabled(): Boolean {
        return isInvokeMode == "1"
    }
}
