/*
 * Lists the study articles of the user's organization, searchable by name, with pull-to-refresh
 * and load-more. initData wires the list and starts with autoRefresh, whose onRefresh sets page to
 * 1. Pulling up advances page, and typing sets a trimmed keyword and page 1; all three paths call
 * loadExperts. A response is applied only if page and keyword still match the ones it was sent
 * with, and it then replaces or appends the adapter data. Tapping a row opens the article's H5
 * page under a fixed title.
 */
package com.bridavo.doctor.ui.healthy;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bridavo.doctor.RealTimeType;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.information.InformationListBean;
import com.bridavo.doctor.ui.main.adapter.ExpertAdapter;
import com.bridavo.doctor.widget.NormalWebViewActivity;

import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.core.ui.PageResult;
import app.common.DensityUtil;
import app.common.ListUtils;
import app.doctor.core.widget.SimpleTextWatcher;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

//专家列表
public class ExpertListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.et_search)
    public EditText et_search;

    public ExpertAdapter adapter;
    /**
     * One-based page of the latest request; loadExperts reads it when building the query and again
     * when the answer arrives.
     */
    public int page = 1;

    //搜索的key word
    public String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_list;
    }

    @Override
    public void initData() {
        setTitleText("学习园地");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpertAdapter();
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        // onLoadMore advances the page and onRefresh resets it to 1. Both go through loadExperts.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadExperts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadExperts();
            }
        });
        et_search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trimmed, so " heart " and "heart" send the same infoName, and an entry of only
                // spaces searches with an empty name.
                keyword = s.toString().trim();
                page = 1;
                loadExperts();
            }
        });

        // Fires the refresh listener, so the first page loads as the screen opens.
        refresh_layout.autoRefresh();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        InformationListBean item = adapter.getData().get(position);
        // The web view title is fixed here rather than taken from the item.
        NormalWebViewActivity.start(this, item.getH5Url(), "学习园地");
    }


    public final void loadExperts() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 20);
        map.put("infoName", keyword);
        // Filters to the STUDY_PLEASE information type, converted to an int.
        map.put("infoType", DensityUtil.toInt(RealTimeType.STUDY_PLEASE.getValue()));
        map.put("organizationId", AppHelper.getOrganizationCode());
        map.put("toppingStatus", 0);
        map.put("type", "App");
        // Captured for the check in onSuccess, since page and keyword can change while the request
        // is out.
        final int requestPage = page;
        final String requestKeyword = keyword;
        ServiceHolder.getPrimary()
                .getInformationList(map)
                .enqueue(new ApiCallback<PageResult<InformationListBean>>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResponse<PageResult<InformationListBean>> res) {
                        // An answer for a keyword or page that has since changed is dropped; the
                        // request for the current one answers instead.
                        if (requestPage != page || !requestKeyword.equals(keyword)) {
                            return;
                        }
                        // Both indicators are finished, as this one callback serves pull-down and
                        // pull-up.
                        refresh_layout.finishLoadMore();
                        refresh_layout.finishRefresh();
                        if (res == null) {
                            // Only a failed load-more is rolled back; a failed page 1 stays at 1.
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }

                        PageResult<InformationListBean> pr = res.getData();
                        if (page == 1) {
                            // Page 1 replaces the data; later pages append, with safeList wrapping
                            // the appended list.
                            adapter.setNewData(pr.getList());
                        } else {
                            adapter.addData(ListUtils.safeList(pr.getList()));
                        }
                        // With a total of 45 and 20 per page, the third response brings the count
                        // to 45 and marks no more data.
                        if (adapter.getData().size() == pr.getTotal()) {
                            refresh_layout.finishLoadMoreWithNoMoreData();
                        }

                        // An empty result shows the empty layout inside the list.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty, rv_list);
                        }
                    }
                });
    }
}
