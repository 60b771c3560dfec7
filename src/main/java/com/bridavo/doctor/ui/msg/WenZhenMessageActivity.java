/*
 * Shows the doctor's REMIND push messages in a pull-to-refresh list backed by RemindMsgAdapter.
 * initData sets up the list and the refresh listener, then loads the first page. Refresh and
 * load-more both lead to fetchRemindMessages, which reads the shared pageNo. Each response passes
 * through convertMessages and then replaces the adapter data on page 1 or is appended on later
 * pages.
 */
package com.bridavo.doctor.ui.msg;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.sodoctor.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.msg.MessageContent;
import com.bridavo.doctor.bean.msg.MessageType;
import com.bridavo.doctor.bean.msg.NewAskRemindBean;
import com.bridavo.doctor.bean.msg.RemindMsgBean;
import com.bridavo.doctor.ui.msg.adapter.RemindMsgAdapter;

import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists REMIND-type messages for the current doctor, 20 per page. A refresh restarts at page 1;
 * a load-more advances one page.
 */
public class WenZhenMessageActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    RemindMsgAdapter adapter;
    private int pageNo = 1;
    private List<RemindMsgBean> messageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wen_zhen_message;
    }

    @Override
    public void initData() {
        setTitleText("问诊消息");
        adapter = new RemindMsgAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // The empty layout is shown when the adapter has no items.
        adapter.setEmptyView(R.layout.layout_empty, rv_list);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1, so its response replaces the list instead of appending
                // to it.
                pageNo = 1;
                fetchRemindMessages();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                fetchRemindMessages();
            }
        });
        fetchRemindMessages();
    }

    private List<MessageContent.MsgContentBean> convertMessages(List<MessageContent> messageContentList) {
        // Null or empty input returns null, not an empty list.
        if (messageContentList == null || messageContentList.isEmpty()) {
            return null;
        }
        List<MessageContent.MsgContentBean> items = new ArrayList<>();
        for (MessageContent contentList : messageContentList) {
            // Each inner bean gets the outer creation time and its JSON data string parsed into a
            // NewAskRemindBean.
            MessageContent.MsgContentBean cb = contentList.getMsgContent();
            cb.setMsgTime(contentList.getCreateTime());
            NewAskRemindBean dataBean = new Gson().fromJson(cb.getData(), NewAskRemindBean.class);
            cb.setDataBean(dataBean);
            items.add(cb);
        }
        return items;
    }

    private void fetchRemindMessages() {
        HashMap<String, Object> params = new HashMap<>();
        // The request filters by the current doctor id as alias and by the REMIND business type
        // code, 20 items per page.
        params.put("alias", AppHelper.getDoctorId());
        params.put("businessType", MessageType.REMIND.getCode());
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        ServiceHolder.getPrimary().getJpushMessageHistory(params).enqueue(new ApiCallback<List<MessageContent>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<List<MessageContent>> response) {
                // Both finish calls run on every response, so the indicator stops whichever of
                // refresh or load-more started the request.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
                if (response == null) {
                    // A failed later page is asked for again on the next load-more.
                    if (pageNo > 1) pageNo--;
                    return;
                }
                List<MessageContent> data = response.getData();
                List<MessageContent.MsgContentBean> msgList = convertMessages(data);
                // Page 1 replaces the adapter data and any later page appends.
                if (pageNo == 1) {
                    adapter.setNewData(msgList);
                } else {
                    adapter.addData(msgList);
                }
                // finishLoadMoreWithNoMoreData is called only when the loaded count exactly equals
                // the server total.
                if (adapter.getData().size() == response.getTotal()) {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
