/*
 * Shows a paged list of shipping addresses with pull to refresh and load more, and lets the user
 * open the editor, delete an entry or make one the default. pageIndex is shared by the refresh
 * listener, the event handler, the result observers and onListLoaded. Every reload sets it to 1
 * before calling loadList, and onListLoaded reads it to choose between replacing and appending
 * rows. Successful delete and set-default results, and BusEvent 25 from AddAddressActivity, all
 * reload page 1, and autoRefresh at the end of initData starts the first load.
 */
package com.bridavo.doctor.ui.mine.shippingaddress

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.address.AddressListBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityMyAddressListBinding
import com.bridavo.doctor.ui.mine.adapter.MyAddressAdapter
import com.bridavo.doctor.widget.BlankPage
import app.core.viewmodel.mine.address.AddressViewModel
import app.doctor.core.view.ViewClickUtils
import app.core.dialog.AlertDialogHelper
import app.core.ui.BusEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MyAddressListActivity : BaseVmActivity<ActivityMyAddressListBinding, AddressViewModel>() {
    /**
     * The page last requested, starting at 1; it is set before loadList because onListLoaded reads
     * it when the response arrives.
     */
    private var pageIndex = 1
    /**
     * Being lazy, the blank page is attached on first use in onListLoaded, after the binding
     * exists.
     */
    private val blankPage:BlankPage by lazy { BlankPage.attach(binding.flContentPage) }
    private val addressAdapter: MyAddressAdapter by lazy { MyAddressAdapter() }
    private var clickedPosition = -1

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityMyAddressListBinding.inflate(layoutInflater)


    override fun initView() {
        // A null delete or set-default result only hides the spinner; a non-null one reloads from
        // page 1.
        viewModel.addressList.observe(this) {
            onListLoaded(it)
        }
        viewModel.deleteResult.observe(this) {
            onDeleteResult(it)
        }
        viewModel.setDefaultResult.observe(this) {
            onSetDefaultResult(it)
        }
    }

    override fun onViewClicked() {
        super.onViewClicked()
        // Starts the editor with no extra, so it opens in add mode.
        ViewClickUtils.setOnClickListeners(binding.llAddAddress) {
            startActivity(Intent(this, AddAddressActivity::class.java))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.apply {
            titleBarView.setOnLeftBtnClickListener { finish() }
            includeList.run {
                rvList.layoutManager = LinearLayoutManager(rvList.context)
                rvList.adapter = addressAdapter
                // onLoadMore advances to the next page, and onRefresh restarts from page 1.
                refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        pageIndex++
                        viewModel.loadList(pageIndex)
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        pageIndex = 1
                        viewModel.loadList(pageIndex)
                    }

                })
            }
        }

        addressAdapter.setOnItemClickListener { adapter, view, position ->
            onAddressItemClick(adapter, view, position)
        }
        addressAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleItemChildClick(adapter, view, position)

        }
        // Any code 25 resets to page 1, whatever page was loaded before.
        registerEventHandler {
            if (it.code == 25) {
                //刷新地址
                pageIndex = 1
                viewModel.loadList(pageIndex)
            }
        }
        // Triggers onRefresh, so the first request goes through the same page-1 path as a pull.
        binding.includeList.refreshLayout.autoRefresh()

    }

    private fun onSetDefaultResult(result: Any?) {
        dismissLoading()
        result?.let {
            pageIndex = 1
            viewModel.loadList(pageIndex)

        }
    }

    private fun onDeleteResult(result: Any?) {
        dismissLoading()
        result?.let {
            pageIndex = 1
            viewModel.loadList(pageIndex)
        }
    }

    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is cast as nullable; delete and set-default both cope with a null bean.
        val bean = adapter.getItem(position) as AddressListBean?
        clickedPosition = position
        when (view.id) {
            R.id.iv_edit_address -> {//编辑地址
                val bundle = Bundle().apply {
                    // This key must match what AddAddressActivity reads, and its presence puts
                    // that screen in edit mode.
                    putParcelable("AddressListBean", bean)
                }
                val intent = Intent(this, AddAddressActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)

            }
            R.id.tv_delete->{
                AlertDialogHelper.create(this, true)
                    .setMessage("确实要删除该地址吗？")
                    .setConfirmText("删除")
                    .setOnConfirmListener {deleteAddress(bean) }.show()
            }
            R.id.tv_check_default_address -> {//设置默认地址
                // Only a non-default entry sends a request; tapping the current default does
                // nothing and shows no spinner.
                if (bean != null && bean.isDefault == 0) {
                    showLoading()
                    viewModel.setDefault(bean.id)
                }

            }
        }
    }

    private fun deleteAddress(bean:AddressListBean?){
        showLoading()
        viewModel.delete(bean?.id)
    }

    private fun onAddressItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    private fun onListLoaded(listBaseResponse: BaseResponse<*>?) {
        binding.includeList.run {
            // Both indicators are stopped whatever the outcome, since a null response means the
            // request failed.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // A failed later page steps pageIndex back, so the next load-more asks for it again.
            if (listBaseResponse == null && pageIndex > 1) {
                pageIndex--
            }
            listBaseResponse?.let {
                val data = listBaseResponse.data as List<AddressListBean?>?
                if (pageIndex == 1) {
                    addressAdapter.setNewData(data)
                } else {
                    addressAdapter.addData(data.orEmpty())
                }
                // Load more stops only when total equals the row count exactly, e.g. total 12
                // after pages of 10 and 2 rows.
                if (listBaseResponse.total == addressAdapter.data.size) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            // The empty state follows the adapter's rows, so a failed refresh keeps the rows
            // already shown visible.
            if (addressAdapter.data.size == 0) {
                blankPage.showEmpty()
            } else {
                blankPage.hide()
            }
        }
    }
}
