/*
 * Shows one order status's registration orders in a pull-to-refresh list that can be searched by
 * patient name. Pulling down, pulling up, typing in the search box and a bus event with code 26
 * each set the shared page field and call loadOrders. loadOrders sends the page, status and
 * keyword, then replaces or appends the adapter data. A waiting order's button asks for
 * confirmation and marks the order treated, which moves the host activity to page 1 and posts code
 * 26. A processing order's button opens the fast recipe screen with the patient's details.
 */
package com.bridavo.doctor.ui.guahao.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodoctor.R;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.patient.PatientInfoBean;
import com.bridavo.doctor.bean.register.RegisterOrderListBean;
import com.bridavo.doctor.ui.fastrecipe.FastRecipeActivity;
import com.bridavo.doctor.ui.guahao.GHOrderDetailActivity;
import com.bridavo.doctor.ui.guahao.GuaHaoListActivity;
import com.bridavo.doctor.ui.guahao.adapter.GHOrderListAdapter;
import com.bridavo.doctor.widget.BlankPage;

import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.core.ui.BusEvent;
import app.core.ui.TitleBarFragment;
import app.common.DensityUtil;
import app.common.UnderlineChecker;
import app.doctor.core.widget.SimpleTextWatcher;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 预约挂号单列表
 */
public class GHOrderListFragment extends TitleBarFragment {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.et_search)
    public EditText et_search;

    @BindView(R.id.ll_root_view)
    public View ll_root_view;

    /**
     * Status filter sent with every request, set through the chainable setOrderStatus; it also
     * decides which bus events reload the list and what the order button does.
     */
    public String orderStatus;
    //是否加载过
    public boolean loaded;
    /**
     * One-based page of the latest request; 1 means the adapter data is replaced, higher values
     * append.
     */
    public int page = 1;
    public GHOrderListAdapter adapter;
    public BlankPage blankPage;
    public String searchKeyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gh_order_list;
    }

    /**
     * Returns this so a caller can create the fragment and set its status in one expression.
     */
    public GHOrderListFragment setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    /**
     * Only lists whose status is waiting or processing reload on code 26, starting again from page
     * 1; startReceiving posts that code after a successful call.
     */
    private void onRefreshEvent(BusEvent event) {
        if (26 == event.getCode()) {
            //待接诊或接诊中的列表需要刷新
            if ("waitTreatment".equals(orderStatus)
                    || "processing".equals(orderStatus)) {
                page = 1;
                loadOrders();
            }
        }
    }

    @Override
    public void initViews() {
        // Attaches the empty-state view to the root layout; loadOrders shows or hides it after
        // each response.
        blankPage = BlankPage.attach(ll_root_view);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onSuccess rolls it back if the response
                // is null.
                page++;
                loadOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadOrders();
            }
        });
        adapter = new GHOrderListAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onItemChildClick(baseQuickAdapter, view, position));
        et_search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // While the edited text carries an underline span, the change is ignored and no
                // search is sent.
                if (UnderlineChecker.hasUnderlineSpan(s)) {
                    return;
                }
                // The raw text is kept, spaces included; loadOrders adds patientName only when it
                // is non-empty, so clearing the box lists all orders of this status again.
                searchKeyword = s.toString();
                page = 1;
                loadOrders();
            }
        });
        // Hands onRefreshEvent to the base class's bus registration, so a code 26 posted after a
        // treatment reaches this list.
        registerEventBus(this::onRefreshEvent);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RegisterOrderListBean item = adapter.getData().get(position);
        GHOrderDetailActivity.start(getActivity(), item.getRegisterOrderId());
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RegisterOrderListBean item = adapter.getData().get(position);
        // Only the order button reacts; clicks on other child views do nothing here.
        if (R.id.tv_order_button == view.getId()) {
            // Adding an empty string turns the status into text for the switch; any value other
            // than the two cases, null included, falls through with no action.
            switch (item.getOrderStatus() + "") {
                case "waitTreatment":
                    //弹窗二次确认
                    showConfirmDialog(item.getRegisterOrderId());
                    break;
                case "processing":
                    //跳转一键发药
                    PatientInfoBean bean = new PatientInfoBean();
                    bean.setPatientId(DensityUtil.parseLong(item.getPatientId()));
                    bean.setPatientName(item.getPatientName());
                    bean.setPatientPhone(item.getPatientPhone());
                    bean.setAgeText(item.getPatientAge());
                    bean.setSexText(item.getPatientSex());
                    bean.setLastTime(item.getReceiveTime());
                    // The patient bean travels under the key "PatientInfoBean", so the recipe
                    // screen must read it by the same key.
                    Intent intent = new Intent(getActivity(), FastRecipeActivity.class);
                    intent.putExtra("PatientInfoBean", bean);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only calls refresh_layout.autoRefresh(). Later resumes leave the current list as
        // it is.
        if (!loaded) {
            refresh_layout.autoRefresh();
            loaded = true;
        }
    }

    /**
     * Builds the query from the current page, status and keyword and asks for 20 orders per page;
     * every reload in this fragment goes through here.
     */
    public final void loadOrders() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderStatus", orderStatus);
        map.put("page", page);
        map.put("pagesize", 20);
        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("patientName", searchKeyword);
        }
        ServiceHolder.getPrimary()
                .getRegisterOrderList(map)
                .enqueue(new ApiCallback<List<RegisterOrderListBean>>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResponse<List<RegisterOrderListBean>> res) {
                        dismissLoading();
                        // Both indicators are stopped because the same callback serves a pull-down
                        // and a pull-up.
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                        if (res != null) {
                            List<RegisterOrderListBean> list = res.getData();
                            if (page == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            // Load-more stops once the shown count equals the server total: with a
                            // total of 45, pages of 20, 20 and 5 give 20, 40, then 45 and the end
                            // mark.
                            if (adapter.getData().size() == res.getTotal()) {
                                refresh_layout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A failed load-more steps the page back so the next pull asks for the
                            // same page again; page 1 stays at 1.
                            if (page > 1) {
                                page--;
                            }
                        }
                        // Runs after success and failure alike, so a failed first load with no
                        // data also shows the blank page.
                        if (adapter.getData().isEmpty()) {
                            blankPage.showEmpty();
                        } else {
                            blankPage.hide();
                        }
                    }
                });
    }

    //开始接诊
    private void startTreatment(String orderId) {
        startReceiving(orderId);
    }

    //接诊
    public final void startReceiving(String orderId) {
        // Shows the loading indicator, which onSuccess dismisses before it checks the response.
        showLoading();
        ServiceHolder.getPrimary()
                .markRegisterOrderTreated(orderId)
                .enqueue(new ApiCallback<Object>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> res) {
                        dismissLoading();
                        // On a null response the tab stays where it is and no refresh is posted.
                        if (res == null) {
                            return;
                        }
                        //接诊成功，切换标签页并通知列表刷新
                        switchTab(1);
                        EventBus.getDefault().post(new BusEvent(26));
                    }
                });
    }

    /**
     * 弹窗提示接诊
     */
    public final void showConfirmDialog(String orderId) {
        // The confirm action calls startTreatment only when the user accepts; cancelling sends
        // nothing.
        new XPopup.Builder(getContext())
                .asConfirm("确认",
                        "确认要开始接诊吗？开始接诊前请确认患者已到现场",
                        () -> startTreatment(orderId)).show();
    }

    /**
     * Does nothing when the host is any other activity or there is none, because getActivity then
     * is not a GuaHaoListActivity.
     */
    public final void switchTab(int i) {
        FragmentActivity activity = getActivity();
        if (activity instanceof GuaHaoListActivity) {
            ((GuaHaoListActivity) activity).setCurrentPage(i);
        }
    }
}
