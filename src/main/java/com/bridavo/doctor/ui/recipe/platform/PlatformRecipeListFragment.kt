/*
 * Shows a paged, searchable list of platform recipes that can be filtered by dosage form, pinned
 * or unpinned, and opened in a detail screen. Refresh, load-more, search edits, a dosage-form pick
 * and bus event 33 all either reset pageNum to 1 or advance it, then call fetchList. fetchList
 * sends the page, form code, search text, invoke flag and the user's organization code to the view
 * model. Results arrive through recipeListLiveData, where page 1 replaces the adapter data and
 * later pages append to it. The invoke flag is read once from the "isInvoke" argument and sets
 * both the adapter mode and the extras passed to the detail screen.
 */
package com.bridavo.doctor.ui.recipe.platform

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppHelper
import app.core.base.BaseBindingFragment
import app.doctor.core.view.ViewClickUtils
import app.core.ui.BusEvent
import app.common.core.ui.recipe.viewmodel.PlatformRecipeViewModel
import app.doctor.core.widget.SimpleTextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.databinding.FragmentPlatformRecipeListBinding
import com.bridavo.doctor.ui.recipe.adapter.PlatformRecipeListAdapter
import com.bridavo.doctor.ui.recipe.commonrecipe.DosageFormSelectPopupView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus

class PlatformRecipeListFragment : BaseBindingFragment<FragmentPlatformRecipeListBinding>() {

    /**
     * Stays null until the dosage-form popup sets it, and is then sent with every later request.
     */
    private var formCode: String? = null
    /**
     * Starts at 0, but the first load goes through autoRefresh, which calls onRefresh and sets it
     * to 1 before fetching.
     */
    private var pageNum = 0
    private val viewModel: PlatformRecipeViewModel by viewModels()
    /**
     * Ensures autoRefresh runs only on the first onResume, so returning from the detail screen
     * does not reload the list.
     */
    private var mLoaded = false
    /**
     * A missing argument falls back to "0", which puts the adapter in non-invoke mode.
     */
    private val invoke: String by lazy { arguments?.getString("isInvoke") ?: "0" }
    private val adapter: PlatformRecipeListAdapter by lazy {
        PlatformRecipeListAdapter(invoke == "1")
    }

    override fun initObserver() {
        viewModel.setTopLiveData.observe(this) {
            dismissLoading()
            it?.run {
                // After the toast, event 33 is posted, and this fragment's own bus observer
                // answers it by reloading from page 1.
                ToastUtils.showLong(if (this.isTop == 1) "置顶成功" else "取消成功")
                EventBus.getDefault().post(BusEvent(33))
            }
        }
        viewModel.recipeListLiveData.observe(this) {
            // Stop the refresh and load-more indicators
            binding.includeRefreshList.refreshLayout.finishRefresh()
            binding.includeRefreshList.refreshLayout.finishLoadMore()
            it?.run {
                // On the first page the list is replaced and scrolled to the top. resetNoMoreData
                // re-enables load-more if an earlier page had hit the end.
                if (pageNum == 1) {
                    adapter.setNewData(this.list)
                    binding.includeRefreshList.rvList.scrollToPosition(0)
                    binding.includeRefreshList.refreshLayout.resetNoMoreData()
                } else {
                    // If a later page returns a null list, nothing is appended.
                    adapter.addData(this.list ?: emptyList())
                }
                // All items loaded: no more pages
                if (adapter.data.size == this.total) {
                    binding.includeRefreshList.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (adapter.data.size == 0) {
                    adapter.setEmptyView(R.layout.layout_empty, binding.includeRefreshList.rvList)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            includeRefreshList.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Load the next page
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter is advanced before the request, so the view model receives the
                    // page being asked for.
                    pageNum++
                    fetchList()
                }

                // Reload from the first page
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNum = 1
                    fetchList()
                }
            })

            etSearch.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // Each text change restarts from page 1 and sends a request right away, with
                    // no debounce.
                    pageNum = 1
                    fetchList()
                }
            })
            includeRefreshList.rvList.layoutManager = LinearLayoutManager(activity)
            includeRefreshList.rvList.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let {
                    activity?.let { context ->
                        context.startActivity(Intent(context, PlatformRecipeDetailActivity::class.java).apply {
                            this.putExtra("isInvoke", invoke)
                            this.putExtra("id", it.id.toString())
                        })
                    }
                }
            }
            adapter.setOnItemChildClickListener { _, view, position ->
                adapter.getItem(position)?.let {
                    when (view.id) {
                        R.id.tv_recipe_set_top -> {
                            this@PlatformRecipeListFragment.showLoading()
                            // The second argument is true when the item's isTopTime is null or
                            // blank, and false otherwise.
                            viewModel.setTop(it.id.toString(), it.isTopTime.isNullOrBlank())
                        }

                        // Both child buttons open the same detail screen, with the same extras as
                        // tapping the row.
                        R.id.tv_recipe_invoke, R.id.tv_recipe_setup_common -> {
                            activity?.let { context ->
                                context.startActivity(Intent(context, PlatformRecipeDetailActivity::class.java).apply {
                                    this.putExtra("isInvoke", invoke)
                                    this.putExtra("id", it.id.toString())
                                })
                            }
                        }
                    }
                }
            }

            observeBusEvent {
                if (it.code == 33) {
                    // Any running refresh or load-more indicator is stopped before the list
                    // reloads from page 1.
                    binding.includeRefreshList.refreshLayout.finishRefresh()
                    binding.includeRefreshList.refreshLayout.finishLoadMore()
                    pageNum = 1
                    fetchList()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            ViewClickUtils.setOnClickListeners(tvJiXing) {
                activity?.let { context ->
                    val popupView = DosageFormSelectPopupView(context, type = 1) { bean ->
                        formCode = bean.type
                        // Picking a form ends any active indicators, shows the chosen name and
                        // reloads from the first page with the new code.
                        binding.includeRefreshList.refreshLayout.finishRefresh()
                        binding.includeRefreshList.refreshLayout.finishLoadMore()
                        tvJiXing.text = bean.name
                        pageNum = 1
                        fetchList()
                        true
                    }
                    // The popup is anchored to the clicked dosage-form view.
                    XPopup.Builder(context).atView(it).asCustom(popupView).show()
                }

            }
        }
    }

    fun fetchList() {
        // The text is trimmed, so input made only of whitespace is sent as an empty string.
        val input = binding.etSearch.text.toString().trim()
        viewModel.getRecipeList(pageNum, formCode, input, invoke, AppHelper.getUser().organizationCode)
    }

    override fun onResume() {
        super.onResume()
        if (!mLoaded) {
            mLoaded = true
            // Trigger the first load
            binding.includeRefreshList.refreshLayout.autoRefresh()
        }
    }

    companion object {

        /**
         * The flag is stored as "isInvoke". "1" enables invoke mode.
         */
        fun newInstance(isInvoke: String): Fragment {
            val args = bundleOf(
                Pair("isInvoke", isInvoke)
            )
            val fragment = PlatformRecipeListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
