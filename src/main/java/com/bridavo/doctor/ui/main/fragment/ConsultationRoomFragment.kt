/*
 * Shows a paged, searchable list of consultation rooms and lets the user create or join one. Pull
 * to refresh, load more and search edits set pageIndex and call requestList. The view model
 * answers through cloudGroupListLiveData, and onRoomListLoaded replaces or appends rows depending
 * on that page. Create and join start from an input dialog or a row click and show a loading
 * state. The chat screen opens once the view model posts a non-null group id or join result. The
 * first list load happens once, from onResume.
 */
package com.bridavo.doctor.ui.main.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.sodoctor.R
import com.bridavo.doctor.bean.ask.JoinCloudGroupBean
import com.bridavo.doctor.bean.clinic.ClinicListBean
import com.bridavo.doctor.databinding.FragmentConsultationRoomBinding
import com.bridavo.doctor.ui.consultation.TXConsultationRoomChatActivity
import com.bridavo.doctor.ui.main.adapter.ConsultationRoomListAdapter
import app.core.base.BaseBindingFragment
import app.doctor.core.view.ViewClickUtils
import app.support.decoration.LinearDividerDecoration
import app.core.ui.PageResult
import app.dialog.InputDialog
import app.main.viewmodel.ConsultationRoomViewModel
import com.blankj.utilcode.util.BarUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 *
 * 会诊室列表
 *
 */
class ConsultationRoomFragment : BaseBindingFragment<FragmentConsultationRoomBinding>() {
    val listAdapter: ConsultationRoomListAdapter by lazy {
        ConsultationRoomListAdapter()
    }
    private val viewModel: ConsultationRoomViewModel by viewModels()

    /**
     * Keeps the name typed in the create dialog because createGroupLiveData delivers only the
     * group id, and the chat screen also needs the name.
     */
    var newRoomName: String = ""
    /**
     * The 1-based page used for the next request. Load more raises it before requesting, and
     * onRoomListLoaded lowers it again when that request returns null.
     */
    var pageIndex = 1

    override fun onResume() {
        super.onResume()
        // The flag makes the automatic refresh run only on the first resume. autoRefresh fires the
        // onRefresh listener, which resets pageIndex to 1 and requests.
        if (!initialLoaded) {
            initialLoaded = true
            binding.includeList.refreshLayout.autoRefresh()
        }
    }

    private var initialLoaded: Boolean = false

    override fun initObserver() {
        viewModel.createGroupLiveData.observe(this) {
            onGroupIdResult(it)
        }

        viewModel.joinGroupLiveData.observe(this) {
            onJoinGroupResult(it)
        }

        viewModel.cloudGroupListLiveData.observe(this) {
            onRoomListLoaded(it)
        }
    }

    private fun onGroupIdResult(groupId: String?) {
        // Loading is dismissed on both outcomes. A null id means no room was created, so nothing
        // opens.
        dismissLoading()
        if (null != groupId ) {
            TXConsultationRoomChatActivity.start(activity, groupId, newRoomName)
            // The list is refreshed so the newly created room appears.
            binding.includeList.refreshLayout.autoRefresh()
        }
    }

    private fun onJoinGroupResult(bean: JoinCloudGroupBean?) {
        dismissLoading()
        if (null != bean ) {
            TXConsultationRoomChatActivity.start(activity, bean.groupId, bean.groupName)
        }
    }

    private fun onRoomListLoaded(result: PageResult<ClinicListBean>?) {
        val refreshLayout = binding.includeList.refreshLayout
        // Both indicators are finished because either a refresh or a load more may have started
        // this request.
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        // A null result on a later page rolls the counter back. For example, a failed page 3
        // leaves pageIndex at 2, so the next load more asks for page 3 again. A null result on
        // page 1 leaves the rows unchanged.
        if (result == null
            && pageIndex > 1
        ) {
            pageIndex--
        }
        if (result != null) {
            binding.tvClinicCount.text = "数量：${result.total}"
            if (pageIndex == 1) {
                // Page 1 replaces all rows and later pages append. A null list on a later page
                // appends nothing.
                listAdapter.setNewData(result.list)
            } else {
                listAdapter.addData(result.list.orEmpty())
            }
            // This is reached once the loaded row count reaches the server total, e.g. 20 of 20.
            if (listAdapter.data.size >= result.total) {
                binding.includeList.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            if (listAdapter.data.isEmpty()) {
                // The empty layout is attached only when no rows are loaded.
                listAdapter.setEmptyView(R.layout.layout_empty, binding.includeList.rvList)
            }
        }
    }

    private fun requestList() {
        // The current search text goes with every request, so paging continues within the same
        // filter.
        viewModel.loadCloudGroupList(pageIndex, binding.etSearch.text.toString())
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            BarUtils.addMarginTopEqualStatusBarHeight(titleBarView)
        }

        binding.includeList.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearDividerDecoration(RecyclerView.VERTICAL, 5f))
            adapter = listAdapter
        }

        binding.includeList.refreshLayout.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageIndex = 1
                    requestList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page advances before the request, and a null result undoes it.
                    pageIndex++
                    requestList()
                }
            })
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit of the search box issues a request from page 1.
                pageIndex = 1
                requestList()
            }
        })

        // Tapping a row's child view joins that room by its group id. A missing item or a null id
        // does nothing and shows no loading state.
        listAdapter.setOnItemChildClickListener { _, _, position ->
            listAdapter.getItem(position)?.groupId?.let { it ->
                showLoading()
                viewModel.joinGroup(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.apply {
            ViewClickUtils.setOnClickListeners(
                *arrayOf(tvJoinRoom, tvCreateRoom)
            ) { clickView ->
                if (clickView == tvJoinRoom) {
                    // The join dialog passes the typed text to joinGroup as a group id.
                    InputDialog.create(activity, true)
                        .setTitle("加入诊室")
                        .setHint("请输入群组Id")
                        .setOnConfirmListener {
                            this@ConsultationRoomFragment.showLoading()
                            viewModel.joinGroup(it)
                        }
                        .show()
                } else if (clickView == tvCreateRoom) {
                    // The create dialog allows at most 10 characters. It stores the name in
                    // newRoomName before requesting, so the name is there when the group id
                    // arrives.
                    InputDialog.create(activity, true)
                        .setTitle("创建诊室")
                        .setHint("请输入群名")
                        .setMaxLength(10)
                        .setOnConfirmListener {
                            newRoomName = it
                            this@ConsultationRoomFragment.showLoading()
                            viewModel.createGroup(newRoomName)

                        }
                        .show()
                }
            }
        }
    }
}
