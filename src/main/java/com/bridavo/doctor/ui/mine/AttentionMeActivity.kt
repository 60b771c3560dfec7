/*
 * Shows a paged list of patients who follow the doctor, plus a title-bar button that fetches a QR
 * code. Pull-to-refresh resets pageNum to 1 and load-more increments it, and both then call the
 * list view model. Pages come back through attentionLiveData and either replace or extend the
 * adapter data. The QR button shows a loading state and asks ActionViewModel, and its result
 * either raises a tip dialog or opens QrCodeCardActivity.
 */
package com.bridavo.doctor.ui.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ListUtils
import app.core.ui.PageResult
import app.doctor.core.dialog.CommonDialog
import app.main.viewmodel.ActionViewModel
import app.viewmodel.AttentionMeViewModel
import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityAttentionMeBinding
import com.bridavo.doctor.bean.patient.AttentionPatientBean
import com.bridavo.doctor.http.ApiException
import com.bridavo.doctor.ui.mine.adapter.AttentionMeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class AttentionMeActivity : BaseVBActivity<ActivityAttentionMeBinding>() {


    private val actionViewModel: ActionViewModel by viewModels()
    private val listViewModel: AttentionMeViewModel by viewModels()

    private val adapter by lazy { AttentionMeAdapter() }
    /**
     * Page number sent with the next request. Load-more raises it before asking, and onListLoaded
     * lowers it again when a load-more gets a null result.
     */
    private var pageNum = 1


    override fun initView() {
        super.initView()
        actionViewModel.qrCodeLiveData.observe(this) {
            onQrCodeResult(it)
        }
        listViewModel.attentionLiveData.observe(this) { onListLoaded(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.run {
            setOnLeftBtnClickListener { finish() }
            getRightButton().run {
                visibility = View.VISIBLE
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_code, 0, 0, 0)
                setOnClickListener {
                    onRightIconClick(it)
                }
            }
        }

        binding.includeList.rvList.run {
            layoutManager = LinearLayoutManager(this@AttentionMeActivity)
            adapter = this@AttentionMeActivity.adapter
        }
        binding.includeList.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum += 1
                loadPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadPage()
            }
        })
        // Starts a refresh in code, so onRefresh loads page 1 without a user gesture.
        binding.includeList.refreshLayout.autoRefresh()
    }


    private fun onListLoaded(pageResult: PageResult<AttentionPatientBean>?) {
        // Both indicators are stopped because this callback cannot tell whether a refresh or a
        // load-more is waiting.
        binding.includeList.refreshLayout.run {
            finishLoadMore()
            finishRefresh()
        }
        pageResult?.run {
            // The page number carried by the result, not pageNum, decides whether to replace the
            // list or append to it.
            if (currentPage == 1) {
                adapter.setNewData(list)
            } else {
                adapter.addData(ListUtils.safeList(list))
            }
            if (adapter.data.size == 0) {
                adapter.setEmptyView(R.layout.layout_empty, binding.includeList.rvList)
            }
            // Compares the loaded count with the server total. For example, with total 25 and 10
            // items per page, the third page brings the count to 25 and turns off load-more.
            if (adapter.data.size == total) {
                binding.includeList.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // A failed load-more rolls the page back, so with pageNum 3 and a null result it returns
        // to 2 and the next load-more asks for page 3 again.
        if (pageResult == null && pageNum > 1) pageNum--
    }

    private fun onQrCodeResult(t: Any?) {
        dismissLoading()
        // A null result does nothing, an ApiException shows its message, and any other value
        // counts as success.
        when (t) {
            is ApiException -> {
                CommonDialog.showTip("", t.msg, "关闭") {
                    onDialogClose()
                }
            }
            null -> {}
            else -> {
                QrCodeCardActivity.start(this, false)
            }
        }
    }

    private fun onRightIconClick(v: View) {
        showLoading()
        actionViewModel.loadQrCode()
    }

    private fun onDialogClose() {

    }

    private fun loadPage() {
        listViewModel.selectByFollow(pageNum)
    }
}
