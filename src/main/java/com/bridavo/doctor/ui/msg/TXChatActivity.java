/*
 * Hosts a doctor's consultation chat for one order. initData reads the order number and group id
 * from the intent, builds a group ChatInfo and sets up the chat layout with the input and top bar
 * hidden until loadOrder finds the order in process. loadOrder fetches the order, sends the
 * order-info message at most once and drives a one-minute countdown on the main-thread handler. A
 * video call runs startCall, then notifyVideoStatus with CALL, then loadRemainingTime, and only a
 * positive duration from the server starts it. Custom messages with cmd end_diagnosis lock the
 * page and start_diagnosis reloads the order; onDestroy undoes the shared state.
 */
package com.bridavo.doctor.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.sodoctor.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.CustomTIMAdvancedMsgListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.bean.ask.IsNotPrescriptionBean;
import com.bridavo.doctor.bean.event.ConversationTypeBean;
import com.bridavo.doctor.bean.main.DiagnosisType;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.bean.msg.CommentMsgInfo;
import com.bridavo.doctor.bean.msg.VideoNotifyStatus;
import com.bridavo.doctor.consts.OrderTypeConst;
import com.bridavo.doctor.ui.diagnosis.ChatReportActivity;
import com.bridavo.doctor.ui.main.fragment.MessageFragment;
import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;
import com.bridavo.doctor.ui.msg.custom.CustomMessageDraw;
import com.bridavo.doctor.ui.recipe.RecipeActivity;
import com.bridavo.doctor.widget.CommentBottomDialog;
import com.bridavo.doctor.widget.HMsgSwitcher;

import app.core.AppHelper;
import app.core.ui.BusEvent;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.ui.msg.custom.CommentCallback;
import app.ui.msg.custom.CustomMessageBuilder;
import app.common.DebugLog;
import app.common.DensityUtil;
import app.common.DurationUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.JsonUtils;
import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 问诊聊天页面，处理IM消息收发、通话状态、问诊结束等逻辑 */
public class TXChatActivity extends BaseActivity implements CommentCallback, CustomTIMAdvancedMsgListener {
    /**
     * Read once from the intent and cleared once the order-info message is sent, so the reload
     * triggered by a start_diagnosis message does not send it again.
     */
    private boolean startDiagnosis;
    /**
     * Group conversation for the group id from the intent, built in initData and handed to the
     * chat layout; setupChatLayout reads its id again to mark the conversation read.
     */
    private ChatInfo chatInfo;
    /**
     * Order number from the intent; loadOrder uses it for every detail request, including the
     * reloads triggered by start_diagnosis messages.
     */
    private String orderNo;

    @BindView(R.id.chat_layout)
    CustomChatLayout chat_layout;

    @BindView(R.id.tv_diagnosis_going)
    TextView tv_diagnosis_going;

    @BindView(R.id.tv_diagnosis_history)
    TextView tv_diagnosis_history;

    @BindView(R.id.tv_diagnosis_doc)
    TextView tv_diagnosis_doc;

    @BindView(R.id.ll_end_layout)
    LinearLayout ll_end_layout;

    @BindView(R.id.ll_top_layout)
    LinearLayout ll_top_layout;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.hs_new_diagnosis)
    HMsgSwitcher hs_new_diagnosis;

    /**
     * Tab currently drawn as activated; selectTab deactivates it before activating a new one, so
     * tabs changed through that method are never activated two at a time.
     */
    private TextView selectedTab;
    private AskOrderListBean order;//订单信息

    /**
     * 语音/视频通话监听
     */
    private final TRTCAVCallListener callListener = new TRTCAVCallListener() {
        // Only onCallEnd and onUserEnter report to the server; every other callback just logs.
        // Both skip reporting while order is null, as it is before the first loadOrder response
        // arrives.
        @Override
        public void onCallEnd() {
            DebugLog.log("SONG", "IM call listener--onCallEnd");
            if (order != null) {
                // notifyVideoStatus acts on the response only for CALL, so nothing follows this
                // END_CALL report locally.
                notifyVideoStatus(order.getOrderId().intValue(), VideoNotifyStatus.END_CALL);
            }
        }

        @Override
        public void onCallingCancel() {
            DebugLog.log("SONG", "IM call listener--onCallingCancel");
        }

        @Override
        public void onCallingTimeout() {
            DebugLog.log("SONG", "IM call listener--onCallingTimeout");
        }

        @Override
        public void onError(int code, String msg) {
            DebugLog.log("SONG", "IM call listener--onError:" + msg);
        }

        @Override
        public void onGroupCallInviteeListUpdate(List<String> userIdList) {
            DebugLog.log("SONG", "IM call listener--onGroupCallInviteeListUpdate:");
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {
            DebugLog.log("SONG", "IM call listener--onInvited:");
        }

        @Override
        public void onLineBusy(String userId) {
            DebugLog.log("SONG", "IM call listener--onLineBusy:" + userId);
        }

        @Override
        public void onNoResp(String userId) {
            DebugLog.log("SONG", "IM call listener--onNoResp:" + userId);
        }

        @Override
        public void onReject(String userId) {
            DebugLog.log("SONG", "IM call listener--onReject:" + userId);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
            DebugLog.log("SONG", "IM call listener--onUserVideoAvailable：" + userId + "," + isAudioAvailable);
        }

        @Override
        public void onUserEnter(String userId) {
            DebugLog.log("SONG", "IM call listener--onUserEnter:" + userId);
            if (order != null) {
                // A remote user entering the call is reported as CONNECTED for the loaded order.
                notifyVideoStatus(order.getOrderId().intValue(), VideoNotifyStatus.CONNECTED);
            }
        }

        @Override
        public void onUserLeave(String userId) {
            DebugLog.log("SONG", "IM call listener--onUserLeave:" + userId);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            DebugLog.log("SONG", "IM call listener--onUserVideoAvailable：" + userId + "," + isVideoAvailable);
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
            DebugLog.log("SONG", "IM call listener--onUserVoiceVolume");
        }
    };

    /**
     * Main-looper handler that runs the countdown runnable; loadOrder clears it before posting and
     * onDestroy clears it so the runnable stops updating tv_end_time once the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_chat;
    }

    /** 启动问诊聊天页 */
    public static void start(Activity activity, String orderNo, String groupId, boolean isStartDiagnosis) {
        // These extra keys must match the ones initData reads, including their differing case:
        // keyOrderNo and KeyGroupId.
        Intent intent = new Intent(activity, TXChatActivity.class);
        intent.putExtra("is_start_diagnosis", isStartDiagnosis);
        intent.putExtra("keyOrderNo", orderNo);
        intent.putExtra("KeyGroupId", groupId);
        startIntent(activity, intent);
    }

    /** 将 TextView Tab 设为选中态 */
    private void selectTab(TextView textView) {
        // A null tab is ignored and leaves the current selection unchanged.
        if (textView == null) return;
        if (selectedTab != null) {
            selectedTab.setActivated(false);
        }

        textView.setActivated(true);
        selectedTab = textView;
    }

    /** 检查是否可开处方，不可开则提示 */
    private void checkPrescription(AskOrderListBean order) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", order.getOrderNo());
        // Asks the server whether this order can still get a prescription; only a true
        // canMakePrescription opens RecipeActivity, with the patient and user ids passed as
        // strings, otherwise a toast says a prescription was already written.
        ServiceHolder.getPrimary().checkNotPrescription(params).enqueue(new ApiCallback<IsNotPrescriptionBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<IsNotPrescriptionBean> response) {
                if (response == null) return;
                 if (response.getData().getCanMakePrescription()) {
                     RecipeActivity.Companion.start(TXChatActivity.this, "RecipeTypeNormal", order.getPatientId() + "", order.getOrderNo(), order.getUserId() + "");
                } else {
                     ToastUtils.showShort("您已开方，不再支持开方");
                }

            }
        });
    }

    /**
     * Minutes left in the consultation: written by parseRemainingMinutes only when the end time is
     * in the future, decremented once a minute by the countdown, and compared with 0 in loadOrder
     * to pick the ended layout.
     */
    private int remainingMinutes = 0;
    /**
     * 解析问诊结束时间，计算剩余分钟数并存入 remainingMinutes；
     * 用于给医生展示问诊结束前的剩余时长。时间字符串格式为 “yyyy-MM-dd HH:mm:ss”
     */
    private int parseRemainingMinutes(String doc) {
        // An unparsable string throws ParseException, which is caught below so the method returns
        // 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date endDate = sdf.parse(doc);
            Date now = new Date();
            // An end time at or before now skips the assignment, so the method returns 0 but
            // remainingMinutes keeps whatever value it already had.
            if(endDate.after(now)){
                long diff = endDate.getTime() - now.getTime();
                long hours = DurationUtils.getHours(diff);
                long minutes = DurationUtils.getMinutes(diff);
                // Whole minutes left: the hour part times 60 plus the minute part, as
                // DurationUtils splits the millisecond difference.
                remainingMinutes = (int) (hours * 60 + minutes);
                return remainingMinutes;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** 把分钟数格式化为 “x小时y分后结束” 的中文文案 */
    private String formatRemainingTime(int minutes) {
        //小时
        int hours = minutes / 60;
        //分钟
        int mins = minutes % 60;
        // Integer division splits the count, e.g. 125 gives 2 hours and 5 minutes; a negative
        // input such as -5 gives 0 and -5, and these clamps turn both parts into 0 so no negative
        // number is shown.
        hours = hours < 0 ? 0 : hours;
        mins = mins < 0 ? 0 : mins;
        // For 125 minutes this renders 2小时5分后结束.
        return String.format(Locale.CHINA, "%1$d小时%2$d分后结束", hours, mins);
    }

    /** 从后台拉取通话可用的剩余时长，足够时发起通话 */
    public void loadRemainingTime(long orderNo) {
        // Called only from notifyVideoStatus after the server accepts a CALL report; the response
        // data is a string holding the allowed call duration.
        ServiceHolder.getPrimary().getVideoDuration(orderNo).enqueue(new ApiCallback<String>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response == null) return;
                // The converted value goes to startVideoCall unchanged; zero or a negative value
                // aborts with a toast instead.
                int time = DensityUtil.toInt(response.getData());
                if(time <= 0){
                    ToastUtils.showShort("剩余时长不够");
                    return;
                }
                chat_layout.startVideoCall(time);
            }
        });
    }

    @Override
    public void initData() {
        applyStatusBarPadding();
        // Read once here; the flag stays true until the loadOrder response has sent the order-info
        // message.
        startDiagnosis = getIntent().getBooleanExtra("is_start_diagnosis", false);
        orderNo = getIntent().getStringExtra("keyOrderNo");
        String groupId = getIntent().getStringExtra("KeyGroupId");

        chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(groupId);
        chatInfo.setOrderNo(orderNo);
        // Publishes the open group id in a static field of MessageFragment; onDestroy resets it to
        // an empty string.
        MessageFragment.currentConversationId = groupId;

        // The chat layout is configured before any message is sent through it by sendGreeting or
        // loadOrder.
        setupChatLayout();
        setupReportButton(orderNo);
        if (startDiagnosis) {
            // The greeting goes out at once, while the order-info message waits for the order
            // detail from loadOrder.
            sendGreeting();
        }
        loadOrder();
        hs_new_diagnosis.setFactory(2);
        // Bus events reach onNewDiagnosisEvent, which acts only on code 14.
        registerEventBus(this::onNewDiagnosisEvent);
    }

    /** 收到新问诊消息通知，更新 User Tips 文案 */
    private void onNewDiagnosisEvent(BusEvent busEvent) {
        if (busEvent.getCode() == 14) {
            hs_new_diagnosis.setText("有新问诊");
        }
    }

    /** 初始化聊天布局：隐藏部分 UI、注册视频回调、设置自定义消息渲染并将会话标记为已读 */
    private void setupChatLayout() {
        chat_layout.initDefault();
        chat_layout.setChatInfo(chatInfo);
        chat_layout.setRoll(2);
        // Title bar and input start hidden; loadOrder shows the input and top bar only for an
        // order in process, and onReceiveNewMessage hides them again on end_diagnosis.
        chat_layout.getTitleBar().setVisibility(View.GONE);
        chat_layout.getInputLayout().setVisibility(View.GONE);
        ll_top_layout.setVisibility(View.GONE);
        // Routes incoming IM messages to onReceiveNewMessage.
        chat_layout.getChatManager().setCustomTIMAdvancedMsgListener(this);
        // The video button does not open a call directly; startCall first reports CALL to the
        // server.
        chat_layout.setOnVideoStartClick(() -> startCall());
        // 注册通话回调
        TRTCAVCallImpl.sharedInstance(this).addListener(callListener);

        // 设置自定义消息渲染
        MessageLayoutUI mMessageLayout = chat_layout.getMessageLayout();
        // Renders custom messages in the list and sends comment actions back to this activity
        // through CommentCallback.
        CustomMessageDraw draw = new CustomMessageDraw(this);
        draw.setActionListener(this);
        mMessageLayout.setOnCustomMessageDrawListener(draw);
        // 将消息已读
        String groupId = chatInfo.getId();
        // Marks the whole group conversation read; on success BusEvent 31 carries the conversation
        // type and id to other subscribers, and a failure is ignored.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onSuccess() {
                BusEvent busEvent = new BusEvent(31);
                busEvent.setData(new ConversationTypeBean(TIMConversationType.Group, chatInfo.getId()));
                EventBus.getDefault().post(busEvent);
            }

            @Override
            public void onError(int code, String desc) {}
        });
        // The page opens with the in-progress tab activated.
        selectTab(tv_diagnosis_going);
    }

    /** 右上角挂「举报」按钮，点击进入举报页 */
    private void setupReportButton(String orderNo) {
        TextView report = getRightSecondText();
        report.setVisibility(View.VISIBLE);
        report.setText("举报");
        report.setTextColor(ColorUtils.string2Int("#EA893A"));
        report.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_report, 0, 0);
        report.setOnClickListener(v -> openReport(orderNo, v));
    }

    private void openReport(String orderNo, View view) {
        ChatReportActivity.start(this, orderNo);
    }

    /** 获取问诊单详情：校验状态、写入问诊倒计时、按需自动发送问诊单消息 */
    private void loadOrder() {
        // Called from initData and again for each start_diagnosis message. Each response that
        // finds the order in process replaces the pending countdown runnable with a new one, and
        // onDestroy removes it.
        ServiceHolder.getPrimary().getAskOrderDetail(orderNo).enqueue(new ApiCallback<AskOrderListBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<AskOrderListBean> response) {
                if (response == null) return;
                order = response.getData();
                //是否要发送问诊单消息
                if (startDiagnosis) {
                    sendOrderInfoMessage(order);
                    startDiagnosis = false;
                }
                // Only an in-process order unlocks the input, top bar and countdown; any other
                // status shows the ended layout.
                if (order.getSheetStatus() == OrderTypeConst.IN_PROCESS.getValue()) {
                    chat_layout.getInputLayout().setVisibility(View.VISIBLE);
                    ll_top_layout.setVisibility(View.VISIBLE);
                    tv_end_time.setVisibility(View.VISIBLE);
                    // 每分钟刷新剩余时间
                    handler.removeCallbacksAndMessages(null);
                    // Posted before the initial text is set below, but it first runs 60 seconds
                    // later, after remainingMinutes has been written; each run decrements,
                    // re-renders and reposts itself, and stops once the count drops below 0, e.g.
                    // from 2 the label shows 1 then 0 minutes and the third run ends the loop.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //剩余时间减一分钟
                            remainingMinutes--;
                            //如果剩余时间小于0说明已经过期了
                            if (remainingMinutes < 0) {
                                return;
                            }
                            //格式化剩余时间展示给医生
                            String desc = formatRemainingTime(remainingMinutes);
                            tv_end_time.setText(desc);
                            //更新时间
                            handler.postDelayed(this, 60 * 1000);
                        }
                    }, 60 * 1000);
                    //格式化剩余时间展示给医生
                    String desc = formatRemainingTime(parseRemainingMinutes(order.getExpireTime()));
                    // The label shows the freshly parsed time at once; the countdown takes over a
                    // minute later.
                    tv_end_time.setText(desc);
                    // The diagnosis type is set from the order's ask type before
                    // initDiagnosisActions is called.
                    chat_layout.setDiagnosisType(DiagnosisType.getByCode(order.getAskType()));
                    chat_layout.initDiagnosisActions();
                    chat_layout.setOnRecipeClickListener(this::onRecipeClick);
                    // Compares the field rather than the returned value: a past or unparsable end
                    // time leaves the field unchanged, which is 0 on the first load and then shows
                    // the ended layout.
                    if (remainingMinutes == 0) {
                        ll_end_layout.setVisibility(View.VISIBLE);
                        ll_top_layout.setVisibility(View.GONE);
                        tv_end_time.setVisibility(View.GONE);
                    } else {
                        ll_end_layout.setVisibility(View.GONE);
                        ll_top_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Orders in any other status show the ended layout and leave the input hidden.
                    ll_end_layout.setVisibility(View.VISIBLE);
                }
                // Title joins name, sex and age with two spaces each, e.g. name  sex  30岁.
                setTitleText(order.getPatientName() + "  " + order.getPatientSex() + "  " + order.getPatientAge() + "岁");
            }

            // Reads the order field at click time, so it always checks the most recently loaded
            // order.
            private void onRecipeClick(View view) {
                checkPrescription(order);
            }
        });
    }

    /**
     * Reports a call status for the order; for CALL, a successful response goes on to
     * loadRemainingTime with the same number, which is what finally opens the call. Callers pass
     * order.getOrderId() widened to long, not the orderNo string field.
     */
    public void notifyVideoStatus(long orderNo, VideoNotifyStatus status) {
        DebugLog.log("SONG", "sheetId=" + orderNo + ",status=" + status.getCode());
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("status", status.getCode());
        ServiceHolder.getPrimary().notifyVideoApp(params).enqueue(new ApiCallback<Object>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response == null) return;
                if (status == VideoNotifyStatus.CALL) {
                    loadRemainingTime(orderNo);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.fl_load_record, R.id.tv_diagnosis_going, R.id.tv_diagnosis_history, R.id.tv_diagnosis_doc})
    public void doClick(View v) {
        // tv_diagnosis_going and fl_load_record also reach this method but match no case. History
        // and patient info need a loaded order and show a toast otherwise.
        switch (v.getId()) {
            case R.id.tv_diagnosis_history:
                if (order != null) {
                    DiagnosisHistoryActivity.start(this, order.getPatientId().intValue());
                } else {
                    ToastUtils.showShort("问诊已结束");
                }
                break;
            case R.id.tv_diagnosis_doc:
                if (order != null) {
                    PatientInfoActivity.start(this, order.getPatientId().intValue());
                } else {
                    ToastUtils.showShort("问诊已结束");
                }
                break;
        }
    }

    // ============ 自定义动作回调 ============
    @Override
    public void onCommentText(String text) {
    }

    @Override
    public void onCommentReceived(CommentMsgInfo info) {
        // Shows the received comment read-only, headed with the current doctor's name, title and
        // photo from AppHelper.
        CommentBottomDialog commentBottomDialog = new CommentBottomDialog(this);
        UserBean userBean = AppHelper.getUser();
        commentBottomDialog.setDoctorInfo(userBean.getRealName(), userBean.getTitleName(), userBean.getDocPhoto());
        commentBottomDialog.setEditable(false);
        commentBottomDialog.setCommentInfo(info);
        commentBottomDialog.show();
    }

    /**
     * 发送问诊相关信息
     */
    private void sendOrderInfoMessage(AskOrderListBean order) {
        // A null order sends nothing.
        if (order == null) return;
        MessageInfo info = CustomMessageBuilder.buildDiagnosisContentMessage(order);
        chat_layout.sendMessage(info, false);
    }

    /**
     * 视频通话
     */
    private void startCall() {
        // Before the order detail has loaded there is no order, so a click only shows a toast.
        if (order == null) {
            ToastUtils.showShort("订单信息不存在");
            return;
        }

        // Orders not in process are ignored without a message.
        if (order.getSheetStatus() == OrderTypeConst.IN_PROCESS.getValue()) {
            notifyVideoStatus(order.getOrderId().intValue(), VideoNotifyStatus.CALL);
        }
    }

    /**
     * 发送问候消息
     */
    private void sendGreeting() {
        UserBean user = AppHelper.getUser();
        // The start-diagnosis custom message is sent before the text greeting, so the two go out
        // in that order.
        MessageInfo diagnosisMsg = CustomMessageBuilder.buildStartDiagnosisMessage();
        chat_layout.sendMessage(diagnosisMsg, false);
        // The greeting embeds the current doctor's real name.
        MessageInfo greetingMsg = MessageInfoUtil.buildTextMessage(String.format("您好，我是您的问诊医生，%s。请问哪里不舒服？", user.getRealName()));
        chat_layout.sendMessage(greetingMsg, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将 ActivityResult 传递给聊天布局
        chat_layout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown so it cannot update views after destruction.
        handler.removeCallbacksAndMessages(null);
        // The call implementation is a shared instance, so the listener must be removed here or it
        // would keep receiving call events for this destroyed activity.
        TRTCAVCallImpl.sharedInstance(this).removeListener(callListener);
        if (hs_new_diagnosis != null) {
            hs_new_diagnosis.release();
        }
        // Clears the conversation id published in initData.
        MessageFragment.currentConversationId = "";
    }

    @Override
    public void onReceiveNewMessage(V2TIMMessage v2TIMMessage) {
        // Any exception, for example when a message carries no custom element or no readable JSON,
        // is printed and the message is ignored.
        try {
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            // Custom data is decoded with the platform default charset and read as JSON for its
            // cmd field.
            String typeText = new String(customElem.getData());
            String cmd = JsonUtils.getString(typeText, "cmd");
            // end_diagnosis locks the page the same way an ended order does and posts BusEvent 32
            // to other subscribers.
            if ("end_diagnosis".equals(cmd)) {
                chat_layout.getInputLayout().setVisibility(View.GONE);
                ll_end_layout.setVisibility(View.VISIBLE);
                tv_end_time.setVisibility(View.GONE);
                ll_top_layout.setVisibility(View.GONE);
                EventBus.getDefault().post(new BusEvent(32));
            } else if ("start_diagnosis".equals(cmd)) {
                // start_diagnosis fetches the order again, which reopens the input if it is now in
                // process and restarts the countdown.
                loadOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
