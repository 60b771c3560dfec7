/*
 * Searches all information articles of the user's organization by name and lists them 20 per page,
 * with load-more paging. Typing resets page to 1 and calls loadArticles, and pulling up advances
 * page and calls it too. Each response is checked against the page and keyword it was sent with,
 * then replaces or extends the adapter data. Tapping a row opens the article's H5 page in a web
 * view titled with the article name.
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

import java.util.HashMap;

public class ArticleListActivity extends BaseActivity {
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;

    public int page = 1;
    public ExpertAdapter adapter;

    //key word.
    public String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    public void initData() {
        setTitleText("文章搜索");
        adapter = new ExpertAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        // Pull-down refresh is disabled; first pages come from typing in the search box instead.
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        et_search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The text is not trimmed, so leading or trailing spaces are sent as part of
                // infoName.
                keyword = s.toString();
                page = 1;
                loadArticles();
            }
        });
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        //详情
        InformationListBean item = adapter.getData().get(position);
        NormalWebViewActivity.start(this, item.getH5Url(), item.getInfoName());
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; a null response rolls it back.
        page++;
        loadArticles();
    }

    public final void loadArticles() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 20);
        map.put("infoName", keyword);
        // Asks for the ALL information type, converted to an int for the request.
        map.put("infoType", DensityUtil.toInt(RealTimeType.ALL.getValue()));
        map.put("organizationId", AppHelper.getOrganizationCode());
        map.put("toppingStatus", 0);
        map.put("type", "App");
        // Snapshots compared when the answer returns: if the user types "a" and then quickly "ab",
        // the answer for "a" finds keyword "ab" and is ignored.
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
                        refresh_layout.finishLoadMore();
                        refresh_layout.finishRefresh();
                        if (res == null) {
                            // A failed load-more steps page back so the next pull retries the same
                            // page.
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }

                        PageResult<InformationListBean> pr = res.getData();
                        if (page == 1) {
                            adapter.setNewData(pr.getList());
                        } else {
                            // Later pages are appended through safeList, while page 1 passes the
                            // list to setNewData directly.
                            adapter.addData(ListUtils.safeList(pr.getList()));
                        }
                        // Load-more ends when the count reaches the total; for example a total of
                        // 30 ends after pages of 20 and 10.
                        if (adapter.getData().size() == pr.getTotal()) {
                            refresh_layout.finishLoadMoreWithNoMoreData();
                        }

                        // The empty layout is set only when no item is shown after this response.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty, rv_list);
                        }
                    }
                });
    }
}
