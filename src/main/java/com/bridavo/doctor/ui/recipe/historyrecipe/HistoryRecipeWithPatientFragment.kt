/*
 * Shows a paged, searchable list of one patient's past recipes, loaded through
 * HistoryRecipeViewModel and filtered by name and dosage form. Search text, the dosage popup,
 * pull-to-refresh and load-more each set the shared page, searchName or dosageForm fields and then
 * call fetchRecipes, which builds the request from those fields. The recipePage observer reads
 * page to decide whether to replace or append rows, so page must be set before each fetch. The
 * first load starts from autoRefresh in the first onResume.
 */
package com.bridavo.doctor.ui.recipe.historyrecipe

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.recipe.history.HistoryRecipeBean
import com.bridavo.doctor.databinding.FragmentMyHistoryRecipeWithPatientBinding
import com.bridavo.doctor.ui.recipe.RecipeDetailActivity
import com.bridavo.doctor.ui.recipe.adapter.MyHistoryRecipeListAdapter
import com.bridavo.doctor.ui.recipe.commonrecipe.DosageFormSelectPopupView
import app.core.AppHelper
import app.core.base.BaseBindingFragment
import app.doctor.core.view.ViewClickUtils
import app.doctor.core.widget.SimpleTextWatcher
import app.recipe.viewmodel.HistoryRecipeViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HistoryRecipeWithPatientFragment : BaseBindingFragment<FragmentMyHistoryRecipeWithPatientBinding>() {
    private val viewModel by viewModels<HistoryRecipeViewModel>()

    /**
     * Defaults to "0" when there are no arguments or no "isInvoke" key; only "1" turns on the
     * patient banner and adapter mode 3.
     */
    private val source: String by lazy { arguments?.getString("isInvoke") ?: "0" }
    private val patientId: String? by lazy { arguments?.getString("patientId") }
    /**
     * Adapter mode is 3 when source is "1", otherwise 2; the same source is also passed on to the
     * detail screen.
     */
    private val adapter: MyHistoryRecipeListAdapter by lazy { MyHistoryRecipeListAdapter(if (source == "1") 3 else 2) }

    /**
     * Page numbering starts at 1; the observer treats page 1 as a fresh list and any higher page
     * as rows to append.
     */
    private var page: Int = 1
    private var searchName: String = ""
    private var dosageForm: String = ""

    /**
     * Makes the automatic refresh run once per fragment instance rather than on every return to
     * the screen.
     */
    private var hasRefreshed: Boolean = false

    companion object {
        /**
         * Both values are stored as string arguments and read lazily by source and patientId.
         */
        fun newInstance(patientId: String, isInvoke: String): Fragment {
            val b = Bundle()
            b.putString("isInvoke", isInvoke)
            b.putString("patientId", patientId)
            val f = HistoryRecipeWithPatientFragment()
            f.arguments = b
            return f
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Every text change resets to page 1 and refetches; the text is trimmed, so
                // whitespace-only input sends no name filter.
                searchName = s.toString().trim()
                page = 1
                fetchRecipes()
            }
        })
        if (source == "1") {
            binding.tvCurPatientInfo.visibility = View.VISIBLE
            // Patient info is loaded only when source is "1"; the banner text is filled in by the
            // observer in initObserver.
            viewModel.patientModel().loadPatientInfo(patientId)
        }
        val rvList = binding.includeRefreshList.rvList
        rvList.layoutManager = LinearLayoutManager(rvList.context)
        rvList.adapter = adapter
        binding.includeRefreshList.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the fetch so that both the request and the
                // observer see the new page.
                page++
                fetchRecipes()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                fetchRecipes()
            }
        })
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as HistoryRecipeBean?
            item?.let {
                // Clicks on rows whose item or sheetId is null are ignored.
                it.sheetId?.let { sheetId ->
                    when (view.id) {
                        R.id.ll_item_view, R.id.tv_check_detail -> {
                            activity?.let { a ->
                                a.startActivity(Intent(a, RecipeDetailActivity::class.java).apply {
                                    // sheetId is sent as a string under "recipe_id", together with
                                    // the current source.
                                    putExtra("recipe_id", sheetId.toString())
                                    putExtra("isInvoke", source)
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initObserver() {
        viewModel.patientModel().patientInfo().observe(this) {
            it?.let {
                binding.tvCurPatientInfo.text =
                    "当前就诊人： ${it.patientName} ${it.sexText} ${it.age}岁"
            }
        }
        viewModel.recipePage().observe(this) { data ->
            binding.includeRefreshList.refreshLayout.finishLoadMore()
            // Both finish calls run on every result, so whichever of refresh or load-more was
            // active stops.
            binding.includeRefreshList.refreshLayout.finishRefresh()
            data?.let {
                // page is read when the result arrives. For example, page 1 replaces the rows and
                // scrolls to the top, while page 3 appends its rows.
                if (page == 1) {
                    adapter.setNewData(it.list)
                    binding.includeRefreshList.rvList.scrollToPosition(0)
                    binding.includeRefreshList.refreshLayout.resetNoMoreData()
                }else{
                    adapter.addData(it.list?:emptyList())
                }
                // With a total of 25 and a page size of 10, the third page brings the count to 25
                // and load-more is disabled; resetNoMoreData on page 1 enables it again.
                if (adapter.data.size == data.total) {
                    binding.includeRefreshList.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // The empty view is set only when no rows remain after the result is applied.
                if (adapter.data.size == 0) {
                    adapter.setEmptyView(R.layout.layout_empty, binding.includeRefreshList.rvList)
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Choosing an item in the popup shows its name on this view, stores its type as dosageForm
        // and refetches from page 1.
        ViewClickUtils.setOnClickListeners(binding.tvJiXing) { itemView ->
            activity?.let {
                XPopup.Builder(it)
                    .atView(itemView)
                    .asCustom(
                        DosageFormSelectPopupView(
                            it,
                            2
                        ) { item ->
                            binding.includeRefreshList.refreshLayout.finishRefresh()
                            binding.includeRefreshList.refreshLayout.finishLoadMore()
                            (itemView as TextView).text = item.name
                            dosageForm = item.type
                            page = 1
                            fetchRecipes()
                            true
                        }
                    )
                    .show()
            }
        }
    }

    /**
     * The page size is fixed at 10. The dosage and name keys are left out when blank, while
     * patientId and organizationCode may be sent as null.
     */
    fun fetchRecipes() {
        val params = HashMap<String, Any?>()
        params["page"] = page
        params["pageSize"] = 10
        params["patientId"] = patientId
        params["source"] = source
        params["organizationCode"] = AppHelper.getUser()?.organizationCode
        if (dosageForm.isNotBlank()) params["dosage"] = dosageForm
        if (searchName.isNotBlank()) params["name"] = searchName
        viewModel.loadHistoryRecipes(params)
    }

    override fun onResume() {
        super.onResume()
        if (!hasRefreshed) {
            hasRefreshed = true
            // autoRefresh fires onRefresh, which resets to page 1 and fetches.
            binding.includeRefreshList.refreshLayout.autoRefresh()
        }
    }
}
