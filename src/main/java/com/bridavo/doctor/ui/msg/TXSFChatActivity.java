/*
 * Runs one group chat for a follow-up session with a patient, built on the Tencent IM UI kit chat
 * layout. Callers start it through startWithStatus or startWithUserId, which pack a group ChatInfo
 * and the patient id into the intent. initData reads those extras, configures the layout, reports
 * the group as read, sends a greeting for status 0 and fetches the follow-up record from the
 * server. The value in sfStatus decides whether the input bar is shown and whether a countdown to
 * the session end runs. While the screen exists its group id sits in
 * MessageFragment.currentConversationId, which onDestroy clears.
 */
package com.bridavo.doctor.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sodoctor.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.event.ConversationTypeBean;
import com.bridavo.doctor.bean.followup.FollowListBean;
import com.bridavo.doctor.bean.msg.CommentMsgInfo;
import com.bridavo.doctor.ui.diagnosis.ChatReportActivity;
import com.bridavo.doctor.ui.main.fragment.MessageFragment;
import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;
import com.bridavo.doctor.ui.msg.custom.CustomMessageDraw;
import com.bridavo.doctor.ui.recipe.RecipeActivity;

import app.core.AppHelper;
import app.core.ui.BusEvent;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.ui.msg.custom.CommentCallback;
import app.common.LifecycleCountDownTimer;
import app.common.TimeFormatUtils;
import com.blankj.utilcode.util.ColorUtils;
import org.greenrobot.eventbus.EventBus;

public class TXSFChatActivity extends BaseActivity implements CommentCallback {
    @BindView(R.id.chat_layout)
    CustomChatLayout chat_layout;
    @BindView(R.id.tv_last_time)
    TextView tv_last_time;
    @BindView(R.id.tv_diagnosis_going)
    TextView tv_diagnosis_going;
    private int sfStatus;
    private long patientId;
    private ChatInfo chatInfo;
    private String orderSn;
    private long userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_sf_chat;
    }

    /**
     * Both header links open patient screens keyed by patientId, which is 0 when the launching
     * intent carried no id.
     */
    @OnClick({R.id.tv_diagnosis_history, R.id.tv_diagnosis_doc})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_diagnosis_history:
                DiagnosisHistoryActivity.start(this, patientId);
                break;
            case R.id.tv_diagnosis_doc:
                PatientInfoActivity.start(this, patientId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        applyStatusBarPadding();
        Intent intent = getIntent();
        // The chat_info extra is required, because chatInfo.getId() is called a few lines later
        // and a missing extra fails there; both start helpers put it.
        chatInfo = (ChatInfo) intent.getSerializableExtra("chat_info");
        // Both ids default to 0 when absent; startWithStatus never sets userId.
        patientId = intent.getLongExtra("patientId", 0);
        userId = intent.getLongExtra("userId", 0);
        orderSn = intent.getStringExtra("orderSn");
        // Defaults to 1 when absent, which is the case for startWithUserId; with 1 no greeting is
        // sent and the input bar stays visible.
        sfStatus = intent.getIntExtra("SFStatus", 1);
        // Other code reads this static field; it holds this group's id until onDestroy clears it.
        MessageFragment.currentConversationId = chatInfo.getId();
        // initChatLayout must run before sendGreetingMessage, because the greeting goes out
        // through chat_layout, which only receives chatInfo there.
        initChatLayout();
        initReportButton();
        if (sfStatus == 0) {
            sendGreetingMessage();
        }
        loadFollowUpInfo();
    }

    private void onRecipeClick(View recipeText) {
        // patientId is passed as a string, so an absent id becomes "0".
        RecipeActivity.Companion.start(this, "RecipeTypeNormal", patientId+"", "","");
    }

    private void onReportClick(View reportText) {
        ChatReportActivity.start(this, chatInfo.getId());
    }

    private void initChatLayout() {
        chat_layout.setSuiFang(true);
        chat_layout.initDefault();
        chat_layout.setChatInfo(chatInfo);
        chat_layout.setRoll(2);
        chat_layout.getTitleBar().setVisibility(View.GONE);

        // Status 2 shows the chat read-only by hiding the input bar; every other status keeps the
        // input and wires the recipe button.
        if (sfStatus == 2) {
            chat_layout.getInputLayout().setVisibility(View.GONE);
        } else {
            chat_layout.setOnRecipeClickListener(this::onRecipeClick);
        }

        CustomMessageDraw draw = new CustomMessageDraw(this);
        MessageLayoutUI messageLayout = chat_layout.getMessageLayout();
        // Custom messages are drawn by CustomMessageDraw, and its actions come back to this
        // activity through the CommentCallback methods.
        draw.setActionListener(this);
        messageLayout.setOnCustomMessageDrawListener(draw);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, chatInfo.getId());
        // Reports the group conversation as read to the IM SDK; a BusEvent with the conversation
        // type and id is posted only on success, and errors are dropped.
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // tell listeners that this conversation has been read
                BusEvent event = new BusEvent(31);
                event.setData(new ConversationTypeBean(TIMConversationType.Group, chatInfo.getId()));
                EventBus.getDefault().post(event);
            }
        });
    }

    private void initReportButton() {
        TextView tvRight = getRightSecondText();
        tvRight.setVisibility(View.VISIBLE);
        // Shows a report label in the title bar's second right slot with its icon above the text;
        // a tap opens ChatReportActivity for this group.
        tvRight.setText("举报");
        tvRight.setTextColor(ColorUtils.string2Int("#EA893A"));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_report, 0, 0);
        tvRight.setOnClickListener(this::onReportClick);
    }

    private void sendGreetingMessage() {
        // The greeting inserts the logged-in doctor's real name and states that the follow-up
        // lasts 24 hours and is free.
        MessageInfo msg = MessageInfoUtil.buildTextMessage(
            "您好，我是您的问诊医生，" + AppHelper.getUser().getRealName() + "。" + "正在为您随访，此次随访时间为24小时，费用免费。");
        chat_layout.sendMessage(msg, false);
    }

    /**
     * Opens the chat with an explicit follow-up status; no chat name is set here.
     */
    public static void startWithStatus(Activity context, int status, String id, long patientId) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(id);
        Intent intent = new Intent(context, TXSFChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("SFStatus", status);
        intent.putExtra("patientId", patientId);
        BaseActivity.startIntent(context, intent);
    }

    /**
     * Opens the chat with a name and a user id but no status extra, so sfStatus falls back to 1 in
     * initData.
     */
    public static void startWithUserId(Activity context, String id, String name, long patientId, long userId) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        Intent intent = new Intent(context, TXSFChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("patientId", patientId);
        intent.putExtra("userId", userId);
        BaseActivity.startIntent(context, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the chat layout after the base class has seen it.
        chat_layout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageFragment.currentConversationId = "";
    }

    @Override
    public void onCommentText(String text) {

    }

    @Override
    public void onCommentReceived(CommentMsgInfo commentMsgInfo) {
    }

    private void startCountdown(String remaining) {
        // The remaining text is parsed once into milliseconds, and the timer fires every 60 * 1000
        // = 60000 ms; a value worth 5400000 ms (90 minutes) gives about 90 ticks before onFinish.
        long remainMs = TimeFormatUtils.parseToMillis(remaining);
        LifecycleCountDownTimer timer = new LifecycleCountDownTimer(remainMs, 60 * 1000L, getLifecycle()) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                tv_last_time.setText(String.format("剩余%s结束", TimeFormatUtils.formatRemaining(remaining)));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                chat_layout.getInputLayout().setVisibility(View.GONE);
                tv_last_time.setVisibility(View.GONE);
                tv_diagnosis_going.setText("问诊结束");
            }
        };
        timer.start();
    }

    private void loadFollowUpInfo() {
        // The follow-up record is looked up by the group id, with the callback tied to the
        // activity lifecycle through ApiCallback.
        ServiceHolder.getPrimary().getFollowUpByGroupId(chatInfo.getId()).enqueue(new ApiCallback<FollowListBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<FollowListBean> response) {
                // A null response leaves the header texts and title as they were.
                if (response == null) {
                    return;
                }
                FollowListBean followUp = response.getData();

                // Status 2 shows the ended label without a countdown; any other status shows 问诊中
                // and the remaining time from getLastFollowUpDate, and starts the per-minute
                // countdown from that same value.
                if (sfStatus == 2) {
                    tv_last_time.setVisibility(View.GONE);
                    tv_diagnosis_going.setText("问诊结束");
                } else {
                    tv_last_time.setVisibility(View.VISIBLE);
                    tv_last_time.setText(String.format("剩余%s结束", TimeFormatUtils.formatRemaining(followUp.getLastFollowUpDate())));
                    tv_diagnosis_going.setText("问诊中");
                    startCountdown(followUp.getLastFollowUpDate());
                }
                // The activity title is built from the patient name, the age followed by 岁, and
                // the sex, separated by single spaces.
                String info = String.format("%s %s岁 %s", followUp.getPatientName(), followUp.getPatientAge(), followUp.getPatientSex());
                setTitleText(info);
            }
        });
    }
}
