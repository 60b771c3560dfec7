/*
 * Shows the withdrawal history as a paged list with pull-to-refresh and load-more, plus the total
 * withdrawn that is passed in the intent. The autoRefresh call at the end of initData fires
 * onRefresh, which requests page 1. Every response lands in the balanceDetailResult observer,
 * which uses the shared pageIndex to decide whether to replace or append rows.
 */
package com.bridavo.doctor.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.withdraw.WithdrawViewModel
import com.bridavo.doctor.bean.wallet.WalletBalanceDetailBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityWithdrawDetailBinding
import com.bridavo.doctor.ui.wallet.adapter.WithDrawDetailAdapter
import com.bridavo.doctor.widget.BlankPage
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class WithdrawDetailActivity : BaseVmActivity<ActivityWithdrawDetailBinding, WithdrawViewModel>() {

    private val adapter by lazy { WithDrawDetailAdapter() }
    /**
     * Page number of the latest request, starting at 1; the refresh listener writes it and the
     * response observer reads it.
     */
    private var pageIndex = 1
    private val blankPage: BlankPage by lazy {
        BlankPage.attach(binding.flContentPage)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWithdrawDetailBinding {
        return ActivityWithdrawDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel.balanceDetailResult.observe(this) {
            // Both loading states are ended on every response, since a response can answer either
            // a refresh or a load-more.
            binding.includeRefreshList.refreshLayout.finishLoadMore()
            binding.includeRefreshList.refreshLayout.finishRefresh()
            // A later page that fails or has no data steps pageIndex back, so it is asked for again.
            if (it?.data == null && pageIndex > 1) {
                pageIndex--
            }
            it?.let {
                it.data?.let { detailBean ->
                    val list = mutableListOf<WalletBalanceDetailBean.WalletBalanceItem>()
                    // Dated groups are flattened into one list, and only the first item of each
                    // group is given the group's time at this step.
                    detailBean.list.forEach { group ->
                        group.list[0].groupTime = group.time
                        list.addAll(group.list)
                    }

                    if (pageIndex == 1) {
                        adapter.setNewData(list)
                    } else {
                        adapter.addData(list)
                    }
                    val total = adapter.data.size
                    // detailBean.total is compared with the number of rows held across all pages;
                    // for example, 25 rows loaded against a total of 25 switches load-more off.
                    if (total == detailBean.total) {
                        binding.includeRefreshList.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // The empty page is shown only when a response with data leaves the adapter
                    // with no rows.
                    if (adapter.data.size == 0) {
                        blankPage.showEmpty()
                    } else {
                        blankPage.hide()
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val totalWithdrawCash = intent.getStringExtra("totalWithdrawCash")
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }

        binding.includeRefreshList.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WithdrawDetailActivity.adapter
        }
        binding.includeRefreshList.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // onLoadMore moves to the next page and onRefresh resets to page 1. pageIndex must be updated
                // before fetching, because the response handler reads it.
                pageIndex++
                fetchDetails()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                fetchDetails()
            }
        })

        binding.tvTotalWithdrawalAmount.text = "¥%s元".format(totalWithdrawCash)
        binding.includeRefreshList.refreshLayout.autoRefresh()
    }

    /**
     * 获取提现记录列表
     */
    private fun fetchDetails() {
        viewModel.getCashBalanceList(pageIndex)
    }
}
