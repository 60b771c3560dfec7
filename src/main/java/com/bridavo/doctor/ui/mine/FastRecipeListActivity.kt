/*
 * Shows the doctor's quick prescriptions as a list that is refreshed by pulling down and grows by
 * scrolling to the end. A refresh and a load-more both set pageNum and then call loadPage, which
 * asks for that page with 10 rows per page. onPage then stops both spinners, replaces the rows on
 * page 1 or appends them on later pages, and closes load-more once the rows held reach the
 * server's total. The autoRefresh call at the end of onCreate drives the first request through
 * this same refresh path.
 */
package com.bridavo.doctor.ui.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.PageResult
import app.http.ApiCallback
import app.net.api.ServiceHolder
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.recipe.FastRecipeListInfoBean
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.common.TitleBarView
import com.bridavo.doctor.ui.recipe.RecipeDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/** 快捷开方记录: the prescriptions written through 快速开方; a row opens the prescription detail. */
class FastRecipeListActivity : BaseActivity() {
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val adapter by lazy { FastRecipeAdapter() }
    /**
     * The page last asked for, starting at 1; onPage reads it to choose between replacing and
     * appending, so it must be set before loadPage runs.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_recipe_list)
        findViewById<TitleBarView>(R.id.title_bar_view).setOnLeftBtnClickListener { finish() }
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = adapter
        // A row without a sheetId does nothing; otherwise the detail screen gets the id as a
        // string.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.sheetId?.let { RecipeDetailActivity.start(this, it.toString()) }
        }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum += 1
                loadPage()
            }
        })
        // autoRefresh fires onRefresh, so the first page loads exactly like a pull-to-refresh.
        refreshLayout.autoRefresh()
    }

    private fun loadPage() {
        val map = hashMapOf<String, Any>("page" to pageNum, "pageSize" to 10)
        ServiceHolder.getPrimary().getFastRecipeList(map)
            .enqueue(object : ApiCallback<PageResult<FastRecipeListInfoBean>>(lifecycle) {
                override fun onSuccess(response: BaseResponse<PageResult<FastRecipeListInfoBean>>?) {
                    onPage(response?.data)
                }

                // A failed request still reaches onPage, with null, so the spinners stop and the
                // rows already shown stay.
                override fun interceptError(error: Throwable): Boolean {
                    onPage(null)
                    return false
                }
            })
    }

    private fun onPage(page: PageResult<FastRecipeListInfoBean>?) {
        // Both spinners are stopped because the response may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A null page (failure or empty body) changes nothing beyond stopping the spinners.
        page ?: return
        // Page 1 replaces the rows so a refresh drops the old ones; a later page with a null list
        // appends nothing.
        if (pageNum == 1) adapter.setNewData(page.list) else adapter.addData(page.list.orEmpty())
        // With a total of 23, the loads hold 10, 20 and then 23 rows; 23 >= 23 marks load-more as
        // having no more data.
        if (adapter.data.size >= page.total) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty, rvList)
        }
    }

    private class FastRecipeAdapter :
        BaseQuickAdapter<FastRecipeListInfoBean, BaseViewHolder>(R.layout.adapter_my_history_recipe_list) {
        override fun convert(helper: BaseViewHolder, item: FastRecipeListInfoBean) {
            helper.setText(R.id.tv_name_gender_age, "${item.patientName} ${item.patientSex} ${item.patientAge}岁")
                .setText(R.id.tv_diseasesName, item.diseasesName)
                .setText(R.id.tv_dosageForm_name, item.dosageName)
                .setText(R.id.tv_recipe_no, "处方编号：${item.sheetNo}")
                .setText(R.id.tv_recipe_time, "开方时间：${item.presTime}")
                .setText(R.id.tv_check_detail, "查看详情")
            // The row layout is shared, and its tv_is_secret mark is hidden for quick
            // prescriptions.
            helper.getView<View>(R.id.tv_is_secret).visibility = View.GONE
        }
    }
}
