/*
 * Builds one article list from the fragment's type argument. initViews wires the list, search and
 * more entries, then loads. loadArticles sends the same first-page query each time and replaces
 * the list with the reply. The type string decides both the info type of the query and whether
 * tv_more is shown.
 */
package com.bridavo.doctor.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.RealTimeType;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.information.InformationListBean;
import com.bridavo.doctor.ui.healthy.ArticleListActivity;
import com.bridavo.doctor.ui.healthy.ExpertListActivity;
import com.bridavo.doctor.ui.main.adapter.ExpertAdapter;
import com.bridavo.doctor.widget.NormalWebViewActivity;
import com.example.sodoctor.R;

import java.util.HashMap;

import app.common.DensityUtil;
import app.core.AppHelper;
import app.core.ui.PageResult;
import app.core.ui.TitleBarFragment;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/**
 * One article tab of the home page ("LearningGarden" or "MedicalRecords"): the first articles of its kind, a search
 * entry and, for the learning garden, the full list. Home's refresh (bus 21) reloads it.
 */
public class ArticleListFragment extends TitleBarFragment {

    private static final String LEARNING_GARDEN = "LearningGarden";
    private static final int SHOWN_COUNT = 5;

    private String type;
    private ExpertAdapter adapter;

    /**
     * The type travels in the arguments, so a recreated fragment reads it again in initViews.
     */
    public static ArticleListFragment newInstance(String type) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    public void initViews() {
        // requireArguments throws when the fragment was built without arguments. A missing type
        // key gives null, which the equals checks treat as not the learning garden.
        type = requireArguments().getString("type");
        View root = requireView();
        RecyclerView rvList = root.findViewById(R.id.rv_list);
        adapter = new ExpertAdapter();
        // The request asks for up to 20 rows, while SHOWN_COUNT is handed to the adapter as its
        // limit.
        adapter.setMaxCount(SHOWN_COUNT);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The row's h5Url and infoName are passed to NormalWebViewActivity, so the article
            // opens as a web page with its name.
            InformationListBean item = adapter.getData().get(position);
            NormalWebViewActivity.start(getActivity(), item.getH5Url(), item.getInfoName());
        });
        root.findViewById(R.id.tv_search).setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), ArticleListActivity.class)));
        View more = root.findViewById(R.id.tv_more);
        more.setVisibility(LEARNING_GARDEN.equals(type) ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> startActivity(new Intent(requireActivity(), ExpertListActivity.class)));
        registerEventBus(event -> {
            if (event.getCode() == 21) {
                loadArticles();
            }
        });
        loadArticles();
    }

    private void loadArticles() {
        // Only LearningGarden maps to STUDY_PLEASE. MedicalRecords and any other type, including
        // null, query MEDICAL_RECORDS.
        RealTimeType infoType = LEARNING_GARDEN.equals(type) ? RealTimeType.STUDY_PLEASE : RealTimeType.MEDICAL_RECORDS;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 20);
        map.put("infoName", "");
        map.put("infoType", DensityUtil.toInt(infoType.getValue()));
        map.put("organizationId", AppHelper.getOrganizationCode());
        map.put("toppingStatus", 0);
        map.put("type", "App");
        ServiceHolder.getPrimary()
                .getInformationList(map)
                .enqueue(new ApiCallback<PageResult<InformationListBean>>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResponse<PageResult<InformationListBean>> res) {
                        // A null reply or null data keeps the list as it was, so a failed refresh
                        // does not empty it.
                        if (res != null && res.getData() != null) {
                            adapter.setNewData(res.getData().getList());
                        }
                    }
                });
    }
}
