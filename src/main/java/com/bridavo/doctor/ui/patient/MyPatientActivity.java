/*
 * Shows the signed-in doctor's patient list with paging, pull-to-refresh, a name search box and a
 * tag checkbox filter. Every trigger (refresh, load more, search text change, checkbox change, bus
 * event 16 and each onResume) first sets pageNo and then calls loadPatients. loadPatients builds
 * the query from pageNo, searchKeyword and the checkbox state, then enqueues the request. Its
 * callback replaces the list when pageNo is 1 and appends to it otherwise, so pageNo is the state
 * all these paths share. Tapping a row opens PatientDetailActivity with that row's patient id.
 */
package com.bridavo.doctor.ui.patient;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.patient.MyPatientBean;
import com.bridavo.doctor.ui.patient.adapter.MyPatientAdapter;
import com.bridavo.doctor.ui.suifang.SuiFangPatientListActivity;

import app.core.AppHelper;
import app.core.ui.BusEvent;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.common.ListUtils;
import app.common.UnderlineChecker;
import app.doctor.core.widget.SimpleTextWatcher;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyPatientActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refresh_layout;
    @BindView(R.id.cb_tag)
    public CheckBox cb_tag;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.tv_patient_count)
    public TextView tv_patient_count;

    public MyPatientAdapter adapter;
    /**
     * One-based page index. onSuccess reads this field when the response arrives, not when the
     * request was sent, to choose between replacing and appending.
     */
    public int pageNo = 1;
    /**
     * Null until the first text change. A null or empty value leaves patientName out of the query.
     */
    public String searchKeyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_patient;
    }

    @Override
    public void initData() {
        setTitleText("我的患者");
        adapter = new MyPatientAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. interceptError steps it back if the request
                // fails.
                pageNo++;
                loadPatients();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadPatients();
            }
        });
        et_search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // An edit that UnderlineChecker reports as carrying an underline span returns
                // here, so no request is sent for it.
                if (UnderlineChecker.hasUnderlineSpan(editable)) return;
                // Trimmed, so " Li " searches "Li". An all-space entry becomes empty and drops the
                // name filter.
                searchKeyword = editable.toString().trim();
                pageNo = 1;
                loadPatients();
            }
        });
        cb_tag.setOnCheckedChangeListener((buttonView, isChecked) -> onTagCheckedChanged(buttonView,isChecked));
        registerEventBus(this::onMessageEvent);
        // The loading dialog is closed by dismissDialog in loadPatients' onSuccess.
        showDefaultLoading();
    }

    private void onMessageEvent(BusEvent event) {
        // Only bus event code 16 triggers a reload. It starts at page 1 and reuses the keyword and
        // tag filter.
        if (event.getCode() == 16) {
            pageNo = 1;
            loadPatients();
        }
    }

    private void onItemClick(BaseQuickAdapter<?,?> adapter,View view,int position) {
        // Indexes the field this.adapter, not the lambda parameter, so position maps into the list
        // the activity filled.
        PatientDetailActivity.launch(MyPatientActivity.this,
                this.adapter.getData().get(position).getPatientId());
    }

    private void onTagCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        pageNo = 1;
        loadPatients();
    }

    public final void loadPatients() {
        // -1 means no tag filter and is never sent. A checked box sends tag=1.
        int tag = -1;
        if (cb_tag.isChecked()) {
            tag = 1;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        params.put("pageNo", pageNo);
        // Fixed page size of 20. The no-more-data check in onSuccess compares against the server
        // total, not against this size.
        params.put("pageSize", 20);
        if (!StringUtils.isEmpty(searchKeyword)) {
            params.put("patientName", searchKeyword);
        }
        if (tag >= 0) {
            params.put("tag", tag);
        }
        ServiceHolder.getPrimary().listMyPatients(params).enqueue(new ApiCallback<List<MyPatientBean>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<List<MyPatientBean>> response) {
                // The dialog and both refresh states are finished before the null check, so the
                // spinners stop even when response is null.
                dismissDialog();
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
                if (response == null) return;
                List<MyPatientBean> data = response.getData();
                // A later page's data passes through ListUtils.safeList before addData. Page 1 data
                // goes to setNewData as returned.
                if (pageNo == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(ListUtils.safeList(data));
                }
                // finishLoadMoreWithNoMoreData() runs only when the loaded count equals the server
                // total, e.g. 40 loaded of 40 after two pages of 20.
                if (adapter.getData().size() == response.getTotal()) {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                }
                // The empty view is set only when nothing is loaded after this response, for
                // example a search with no matches.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_empty, rv_list);
                }
                // Shows the server total first and then the loaded count, e.g. total 45 and 20
                // loaded after page 1.
                tv_patient_count.setText(String.format(Locale.CHINA,
                        "全部患者%1$d名，当前列表患者%2$d名", response.getTotal(), adapter.getData().size()));
            }

            @Override
            public boolean interceptError(Throwable e) {
                // Rolls back the page that failed so the next load more asks for it again. Page 1
                // is never lowered.
                if (pageNo > 1) pageNo--;
                return super.interceptError(e);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from the add or detail screens shows
        // fresh data.
        pageNo = 1;
        loadPatients();
    }

    @OnClick({R.id.tv_new_patient,R.id.tv_patient_tag,R.id.tv_patient_tags})
    public void doClick(View view) {
        // Opens the add-patient screen when the click comes from tv_new_patient.
        if (view.getId() == R.id.tv_new_patient) {
            startActivityOf(MyPatientActivity.this, AddPatientActivity.class);
        }
    }

    @Override
    public void onRightSecondClick() {
        super.onRightSecondClick();
        // The second right-hand title action opens the follow-up patient list.
        startActivityOf(this, SuiFangPatientListActivity.class);
    }
}
