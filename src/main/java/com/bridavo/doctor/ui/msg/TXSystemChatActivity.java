/*
 * Shows the system-message thread from the administrator account as a read-only chat. initData
 * builds a fixed ChatInfo, hides the title and input bars, reports the C2C conversation as read
 * and registers this activity as the layout's history loader. The layout then calls
 * onMessageReady, and each call fetches one page of 10 from the server and hands the converted
 * messages back through addHistoryDataMessages. pageNo and loadingFinished carry the paging state
 * from one call to the next.
 */
package com.bridavo.doctor.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.example.sodoctor.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.HistoryMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.event.ConversationTypeBean;
import com.bridavo.doctor.ui.main.fragment.MessageFragment;
import com.bridavo.doctor.ui.msg.custom.CustomMessageDraw;
import com.bridavo.doctor.ui.msg.custom.SystemChatLayout;

import app.core.ui.BusEvent;
import app.core.ui.PageResult;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.ui.msg.custom.MessageInfoCallback;
import app.ui.msg.history.HistoryMessageConverter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXSystemChatActivity extends BaseActivity implements MessageInfoCallback {
    @BindView(R.id.chat_layout)
    SystemChatLayout chat_layout;
    /**
     * Page number of the last request; starts at 1 and is stepped back after a failed request.
     */
    private int pageNo = 1;
    /**
     * Becomes true once a response reports its current page at or beyond the total page count;
     * after that no further requests are made.
     */
    private boolean loadingFinished;
    private ChatInfo chatInfo;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_tx_local_chat;
    }

    @Override
    public void initData() {
        applyStatusBarPadding();
        chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId("administrator");
        chatInfo.setChatName("系统消息");

        chat_layout.initDefault();
        // Registers this activity so the layout asks for history through onMessageReady.
        chat_layout.setOnLoadCustomMsgListener(this);
        chat_layout.getTitleBar().setVisibility(View.GONE);
        // Hiding the input bar makes this thread read-only.
        chat_layout.getInputLayout().setVisibility(View.GONE);
        chat_layout.setChatInfo(chatInfo);
        chat_layout.setRoll(3);
        // Holds the administrator id while this screen exists; onDestroy clears it.
        MessageFragment.currentConversationId = chatInfo.getId();
        setTitleText("系统消息");

        CustomMessageDraw draw = new CustomMessageDraw(this);
        chat_layout.getMessageLayout().setOnCustomMessageDrawListener(draw);

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
        // Only a successful read report posts the BusEvent with the C2C type and the administrator
        // id; errors are dropped.
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // tell listeners that this conversation has been read
                BusEvent event = new BusEvent(31);
                event.setData(new ConversationTypeBean(TIMConversationType.C2C, chatInfo.getId()));
                EventBus.getDefault().post(event);
            }
        });
    }

    public static void start(Activity context) {
        BaseActivity.startIntent(context, new Intent(context, TXSystemChatActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageFragment.currentConversationId = "";
    }

    @Override
    public void onMessageReady(final MessageInfo msg) {
        loadHistoryMessages(msg);
    }

    private void loadHistoryMessages(MessageInfo msg) {
        // After the last page has loaded, each call hands null back to the layout without sending
        // a request.
        if (loadingFinished) {
            chat_layout.addHistoryDataMessages(null);
            return;
        }
        // A null msg restarts at page 1 and any other msg advances one page; for example, calls
        // with null and then two messages request pages 1, 2 and 3.
        if (msg == null) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userID", "administrator");
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        ServiceHolder.getPrimary().getImSysMsgList(params).enqueue(new ApiCallback<PageResult<HistoryMessageBean>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<PageResult<HistoryMessageBean>> response) {
                // A null response steps back a page above 1 so that the next call asks for it
                // again, and null is still delivered to the layout.
                if (response == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    chat_layout.addHistoryDataMessages(null);
                    return;
                }
                PageResult<HistoryMessageBean> data = response.getData();
                int currentPage = data.getCurrentPage();
                int totalPage = data.getTotalPage();
                // With totalPage 3, the reply for page 3 sets loadingFinished, so a fourth
                // onMessageReady sends no request.
                loadingFinished = currentPage >= totalPage;
                // The server beans are converted into the UI kit's MessageInfo list before they go
                // to the layout.
                List<MessageInfo> msgList = HistoryMessageConverter.convertHistoryMessages(data.getList());
                chat_layout.addHistoryDataMessages(msgList);
            }
        });
    }
}
