/*
 * Shows a paged, searchable list of common recipes that can be filtered by dosage form, and lets
 * the user open, delete or pin them. Every reload goes through refreshRecipes, which sends the
 * shared page, dosageFormCode and search text to the view model. The list comes back through
 * LiveData to onRecipeListLoaded, which replaces the rows on page 1 and appends them otherwise.
 * Delete and pin results do not edit the list directly: they post bus codes 27 and 28, and the bus
 * handler in initView then removes a row or reloads from page 1. Refresh, search, a dosage-form
 * pick and bus reloads reset page to 1, load-more increments it, and a failed load steps it back.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe

import android.content.Intent
import android.os.Bundle
import android.text.Editable

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean
import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean
import com.bridavo.doctor.databinding.FragmentMyRecipeListBinding
import com.bridavo.doctor.ui.recipe.adapter.common.MyCommonRecipeListAdapter
import com.bridavo.doctor.ui.recipe.viewmodel.CommonRecipeViewModel

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import app.core.base.BaseBindingFragment
import app.doctor.core.view.ViewClickUtils
import app.core.ui.BusEvent
import app.core.ui.PageResult
import app.doctor.core.dialog.CommonDialog
import app.doctor.core.widget.SimpleTextWatcher

import org.greenrobot.eventbus.EventBus

/**
 * 常用处方列表-模板
 */
class CommonRecipeListFragment : BaseBindingFragment<FragmentMyRecipeListBinding>() {

    companion object {
        /**
         * Stores the flag in the arguments under "isInvoke", where the lazy isInvoke property
         * reads it back, falling back to "0" when arguments or the key are missing.
         */
        fun newInstance(isInvoke: String): Fragment {
            return CommonRecipeListFragment().apply {
                arguments = bundleOf("isInvoke" to isInvoke)
            }
        }
    }

    /**
     * 是否调用，是否是调用常用处方功能进来的
     */
    private val isInvoke: String by lazy { arguments?.getString("isInvoke") ?: "0" }
    private val viewModel: CommonRecipeViewModel by viewModels()

    /**
     * Guards the one-time autoRefresh in onResume.
     */
    private var hasLoaded = false
    private var page = 1
    /**
     * Starts empty and is replaced by the type of the form picked in the popup, then sent
     * unchanged with every search.
     */
    private var dosageFormCode = ""

    private val recipeListAdapter: MyCommonRecipeListAdapter by lazy {
        // The adapter gets true only when isInvoke is exactly "1".
        MyCommonRecipeListAdapter( isInvoke == "1")
    }

    override fun initObserver() {
        viewModel.deleteResult.observe(this) { result ->
            onDeleteResult(result)
        }
        viewModel.setTopResult.observe(this) { result ->
            onSetTopResult(result)
        }
        viewModel.recipeListResult.observe(this) { result ->
            onRecipeListLoaded(result)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            includeRefreshList.apply {
                refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Restarting at page 1 makes onRecipeListLoaded replace the rows rather
                        // than append them.
                        page = 1
                        refreshRecipes()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // The page is advanced before the request, so if the result is null
                        // onRecipeListLoaded steps it back and the same page is asked for on the
                        // next load-more.
                        page += 1
                        refreshRecipes()
                    }
                })
                rvList.layoutManager = LinearLayoutManager(activity)
                rvList.adapter = recipeListAdapter
                // A row tap and the invoke button (tv_recipe_invoke) both open the detail screen
                // with the same id and isInvoke extras.
                recipeListAdapter.setOnItemClickListener { _, _, position ->
                    recipeListAdapter.getItem(position)?.let { bean ->
                        activity?.let { activity ->
                            val intent = Intent(activity, CommonRecipeDetailActivity::class.java)
                            intent.putExtra("id", bean.id)
                            intent.putExtra("isInvoke", isInvoke)
                            activity.startActivity(intent)
                        }
                    }
                }

                recipeListAdapter.setOnItemChildClickListener { _, view, position ->
                    recipeListAdapter.getItem(position)?.let { bean ->
                        when (view.id) {
                            R.id.tv_recipe_invoke -> {
                                activity?.let { activity ->
                                    val intent = Intent(activity, CommonRecipeDetailActivity::class.java)
                                    intent.putExtra("id", bean.id)
                                    intent.putExtra("isInvoke", isInvoke)
                                    activity.startActivity(intent)
                                }
                            }

                            R.id.tv_recipe_delete -> {
                                // Deletion starts only from the dialog's confirm callback;
                                // deleteRecipe then shows loading until deleteResult arrives.
                                CommonDialog.show(
                                    title = "提示",
                                    content = "您确定要删除吗？",
                                    onConfirm = {
                                        deleteRecipe(bean)
                                    })
                            }

                            R.id.tv_recipe_set_top -> {
                                this@CommonRecipeListFragment.showLoading()
                                // The second argument is true only when the row's isTop is 2;
                                // onSetTopResult dismisses the loading shown here.
                                viewModel.setTop(bean.id, bean.isTop == 2)
                            }
                        }
                    }
                }
            }

            etSearch.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // Every text change, including each typed character, starts a new search from
                    // page 1.
                    page = 1
                    refreshRecipes()
                }
            })

            observeBusEvent {
                when (it.code) {
                    // 27: 处方已删除，28/30: 重新加载列表
                    27 -> {
                        val recipeId = it.data.toString()
                        val bean = CommonRecipeDetailBean()
                        bean.id = recipeId
                        // indexOf compares with CommonRecipeDetailBean's equals, so this probe,
                        // which carries only the id, finds the row only if that equality matches
                        // on id; otherwise the index is -1 and nothing is removed.
                        val index = recipeListAdapter.data.indexOf(bean)
                        if (index >= 0) {
                            recipeListAdapter.remove(index)
                        }
                        // Removing the last row leaves the list blank, so the empty layout is
                        // attached here, just as onRecipeListLoaded does.
                        if (recipeListAdapter.data.size == 0) {
                            recipeListAdapter.setEmptyView(
                                R.layout.layout_empty,
                                binding.includeRefreshList.rvList
                            )
                        }
                    }

                    28, 30 -> {
                        // Stops any running refresh or load-more animation before starting a fresh
                        // page-1 load.
                        binding.includeRefreshList.refreshLayout.finishRefresh()
                        binding.includeRefreshList.refreshLayout.finishLoadMore()
                        page = 1
                        refreshRecipes()
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        ViewClickUtils.setOnClickListeners(binding.tvDosageFormSelect) { view ->
            activity?.let { activity ->
                XPopup.Builder(activity)
                    .atView(view)
                    .asCustom(DosageFormSelectPopupView(activity, 1, { form ->
                        binding.includeRefreshList.refreshLayout.finishRefresh()
                        binding.includeRefreshList.refreshLayout.finishLoadMore()
                        // The picked form drives both the label and the filter code, and the list
                        // then reloads from page 1.
                        binding.tvDosageFormSelect.text = form.name
                        this@CommonRecipeListFragment.dosageFormCode = form.type
                        this@CommonRecipeListFragment.page = 1
                        refreshRecipes()
                        true
                    }))
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh() runs only on the first onResume. Returning from the detail screen does not reload;
        // later changes arrive through bus codes 27, 28 and 30.
        if (!hasLoaded) {
            hasLoaded = true
            //加载列表
            binding.includeRefreshList.refreshLayout.autoRefresh()
        }
    }

    /**
     * 搜索处方
     */
    private fun refreshRecipes() {
        // The trim drops leading and trailing characters whose code is at most a space, so "
        // abc\n" is searched as "abc".
        val keyword = binding.etSearch.text.toString().trim { it <= ' ' }
        viewModel.search(page, dosageFormCode, keyword)
    }

    /**
     * 置顶结果
     */
    private fun onSetTopResult(result: RecipeSetTopBean?) {
        // Loading is dismissed before the null check, so a failed request also clears it.
        dismissLoading()
        if (result == null) {
            return
        }
        val isTop = result.isTop == 1
        ToastUtils.showLong(if (isTop) "置顶成功" else "取消成功")
        // The bus handler in initView treats code 28 as a reload from page 1, which brings the new
        // pinned order into the list.
        EventBus.getDefault().post(BusEvent(28))
    }

    /**
     * 删除处方结果
     */
    private fun onDeleteResult(result: String?) {
        dismissLoading()
        if (result == null) {
            return
        }
        val event = BusEvent(27)
        // The id returned by the view model becomes the event data; the code 27 handler reads it
        // back with toString and removes the matching row.
        event.data = result
        EventBus.getDefault().post(event)
    }

    private fun onRecipeListLoaded(result: PageResult<CommonRecipeDetailBean>?) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        binding.includeRefreshList.refreshLayout.finishRefresh()
        binding.includeRefreshList.refreshLayout.finishLoadMore()
        if (result == null) {
            // Only load-more pages are rolled back; page 1 stays at 1.
            if (page > 1) page--
            return
        }
        if (page == 1) {
            // Page 1 replaces all rows and scrolls to the top, and resetNoMoreData turns load-more
            // back on after an earlier no-more-data state.
            recipeListAdapter.setNewData(result.list)
            binding.includeRefreshList.rvList.scrollToPosition(0)
            binding.includeRefreshList.refreshLayout.resetNoMoreData()
        } else {
            // A null list on a later page is appended as an empty list, which the following check
            // then treats as the end.
            recipeListAdapter.addData(result.list ?: emptyList())
        }
        // This runs once the row count reaches result.total or a page comes back empty. For
        // example, with total 25 it fires after loads of 10, 10 and 5 rows.
        if (recipeListAdapter.data.size >= result.total || result.list.isNullOrEmpty()) {
            binding.includeRefreshList.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (recipeListAdapter.data.size == 0) {
            recipeListAdapter.setEmptyView(
                R.layout.layout_empty,
                binding.includeRefreshList.rvList
            )
        }
    }

    /**
     * 删除处方
     */
    private fun deleteRecipe(bean: CommonRecipeDetailBean) {
        showLoading()
        viewModel.deleteRecipe(bean.id)
    }

}
