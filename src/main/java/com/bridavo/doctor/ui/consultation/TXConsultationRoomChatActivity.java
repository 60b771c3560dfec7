/*
 * Shows a consultation group chat whose history is paged from the app's own server rather than the
 * IM SDK. initData registers this activity with GroupChatLayout, so the layout's load requests
 * come back through onMessageReady into loadHistoryMessages. That method fetches 30 messages per
 * page and hands the converted list back to the layout. pageNo and noMoreHistory carry paging
 * state between calls and the async callback. While the screen is open,
 * MessageFragment.currentConversationId holds the group id; onDestroy resets it to an empty
 * string.
 */
package com.bridavo.doctor.ui.consultation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.sodoctor.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.HistoryMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.event.ConversationTypeBean;
import com.bridavo.doctor.ui.consultation.custom.GroupChatLayout;
import com.bridavo.doctor.ui.diagnosis.ChatReportActivity;
import com.bridavo.doctor.ui.main.fragment.MessageFragment;

import app.core.ui.BusEvent;
import app.core.ui.PageResult;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.ui.msg.custom.MessageInfoCallback;
import app.ui.msg.history.HistoryMessageConverter;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class TXConsultationRoomChatActivity extends BaseActivity implements MessageInfoCallback {

    @BindView(R.id.chat_layout)
    public GroupChatLayout chat_layout;
    /**
     * groupId is the IM group id used for the chat, for the history request and for reports.
     */
    public String groupId;
    public String groupName;
    /**
     * Page of the most recent history request. It is 1-based and is adjusted both before the
     * request and in its callback.
     */
    public int pageNo = 1;
    /**
     * Set once the server reports its last page; from then on loads stop calling the server.
     */
    public boolean noMoreHistory;

    /**
     * The extra keys "group_id" and "name" must match the ones initData reads.
     */
    public static void start(Activity activity, String groupId, String groupName) {
        Intent intent = new Intent(activity, TXConsultationRoomChatActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("name", groupName);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consultation_room_chat;
    }

    public final void initReportButton() {
        TextView reportView = getRightSecondText();
        reportView.setVisibility(View.VISIBLE);
        reportView.setText("举报");
        reportView.setTextColor(ColorUtils.string2Int("#EA893A"));
        reportView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_report, 0, 0);
        reportView.setOnClickListener(this::onReportClick);
    }

    private void onReportClick(View v) {
        ChatReportActivity.start(this, groupId);
    }

    /**
     * Called with the message to load history before, or with null for a fresh load.
     */
    public final void loadHistoryMessages(MessageInfo lastMessage) {
        if (noMoreHistory) {
            // With history exhausted, null is handed to the layout instead of issuing a request.
            chat_layout.addHistoryDataMessages(null);
            return;
        }

        // 没有起始消息时从第一页重新加载
        if (lastMessage == null) {
            // Example: after pages 1 and 2 have loaded, a non-null lastMessage makes the next
            // request ask for page 3, while a null lastMessage asks for page 1 again.
            pageNo = 1;
        } else {
            pageNo++;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("groupID", groupId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 30);

        ServiceHolder
            .getPrimary()
            .getImMessageHistory(params)
            .enqueue(new ApiCallback<PageResult<HistoryMessageBean>>(getLifecycle()) {
                @Override
                public void onSuccess(BaseResponse<PageResult<HistoryMessageBean>> response) {
                    if (response == null) {
                        // Undoes the earlier increment so a retry asks for the same page. Example:
                        // a failed page 3 sets pageNo back to 2, and the next call raises it to 3
                        // again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        chat_layout.addHistoryDataMessages(null);
                        return;
                    }
                    PageResult<HistoryMessageBean> result = response.getData();
                    // Example: currentPage 4 with totalPage 4 marks history as exhausted.
                    noMoreHistory = result.getCurrentPage() >= result.getTotalPage();
                    ArrayList<MessageInfo> msgs = HistoryMessageConverter.convertHistoryMessages(result.getList());
                    chat_layout.addHistoryDataMessages(msgs);
                }
            });
    }

    @Override
    public void onMessageReady(MessageInfo messageInfo) {
        // Reached because initData registers this activity through setOnLoadCustomMsg.
        loadHistoryMessages(messageInfo);
    }

    @Override
    public void initData() {
        applyStatusBarPadding();

        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("name");
        // A missing name becomes the empty string so the title never receives null.
        groupName = StringUtils.isEmpty(groupName) ? "" : groupName;
        setTitleText(groupName);
        MessageFragment.currentConversationId = groupId;

        final ChatInfo chatInfo = new ChatInfo();
        // 群聊
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(groupId);
        // The chat name is set to the group id; groupName is used only for the title.
        chatInfo.setChatName(groupId);
        chat_layout.initDefault();
        chat_layout.setOnLoadCustomMsg(this);
        chat_layout.setChatInfo(chatInfo);
        chat_layout.setRoll(4);
        // The layout's own title bar is hidden because the activity's title shows the group name.
        chat_layout.getTitleBar().setVisibility(View.GONE);

        initReportButton();

        // Marks the group conversation read. Only on success is event 31 posted with the
        // conversation type and id; errors are ignored.
        TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, chatInfo.getId());
        timConversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // 通知会话已读
                BusEvent event = new BusEvent(31);
                event.setData(new ConversationTypeBean(TIMConversationType.Group, chatInfo.getId()));
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the layout, which reacts only to RESULT_OK with request code
        // 11.
        chat_layout.handlePictureResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageFragment.currentConversationId = "";
    }
}
