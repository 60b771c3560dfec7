/*
 * Extends TUIKit's chat with consultation actions and a microphone permission guard. The host sets
 * the diagnosis type, listeners and follow-up flag before initDefault runs, because initDefault
 * reads the flag and initDiagnosisActions reads the type. Recording touches go through
 * requestAudioPermission, whose audioPermissionRequested flag lets only one request be pending.
 * That flag is cleared when access is granted or when the denial dialog reports back.
 * startVideoCall needs the user model that the IM login stores in ProfileManager.
 */
package com.bridavo.doctor.ui.msg.custom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridavo.doctor.bean.main.DiagnosisType;
import com.example.sodoctor.R;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

import java.util.ArrayList;
import java.util.List;

import app.common.PermissionRequester;
import app.ui.msg.custom.CustomChatLayoutConsumer;
import kotlin.Unit;

/**
 * The consultation chat: TUIKit's chat with the actions of the consultation's kind in the input bar
 * (prescribe for every kind, a video call for a video consultation).
 */
public class CustomChatLayout extends ChatLayout {

    /**
     * Invoked by the video action's tap; the host decides what starts the call, such as
     * startVideoCall.
     */
    public interface VideoStartListener {
        void onVideoStart();
    }

    /**
     * With the default IMG_TXT, initDiagnosisActions adds only the prescribe action.
     */
    private DiagnosisType diagnosisType = DiagnosisType.IMG_TXT;
    private VideoStartListener videoStartListener;
    private View.OnClickListener recipeClickListener;
    /**
     * Set on the first initDiagnosisActions call, so a second call from initDefault or the host
     * cannot add duplicate action units.
     */
    private boolean actionsAdded;
    private boolean suiFang;
    /**
     * True from a system request until the grant or the denial dialog's onResult, which blocks
     * repeated prompts on every touch.
     */
    public boolean audioPermissionRequested;

    public CustomChatLayout(Context context) {
        super(context);
    }

    public CustomChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A follow-up chat: its input bar gets the prescribe action when initDefault builds it. */
    public void setSuiFang(boolean suiFang) {
        this.suiFang = suiFang;
    }

    @Override
    public void initDefault() {
        super.initDefault();
        getInputLayout().setOnAudioRecordTouchListener(this::requestAudioPermission);
        // Other chats get no actions here unless the host calls initDiagnosisActions itself.
        if (suiFang) {
            initDiagnosisActions();
        }
    }

    private boolean requestAudioPermission() {
        boolean audioGranted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
        // 只在未授权时请求一次
        if (!audioPermissionRequested && !audioGranted) {
            audioPermissionRequested = true;
            PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback(this::onAudioPermissionResult)
                .request();
        }
        // The state from before any request is returned, so a touch that opens the prompt yields
        // false even if the user then allows it.
        return audioGranted;
    }

    private void onAudioPermissionResult(boolean allGranted, List<String> grantedList, List<String> neverAskAgainList, List<String> deniedList) {
        if (!allGranted) {
            // The flag stays true while this dialog is up; onResult clears it later.
            PermissionRequester.dialogs.requestAudio(new CustomChatLayoutConsumer(this));
        } else {
            audioPermissionRequested = false;
        }
    }

    /** The denial dialog's result; the next record touch may ask again. */
    public Unit onResult(Boolean isGranted) {
        audioPermissionRequested = false;
        return null;
    }

    public void setDiagnosisType(DiagnosisType diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public void setOnVideoStartClick(VideoStartListener listener) {
        videoStartListener = listener;
    }

    public void setOnRecipeClickListener(View.OnClickListener listener) {
        recipeClickListener = listener;
    }

    /** Adds the actions once, for the diagnosis type set before. */
    public void initDiagnosisActions() {
        if (actionsAdded) {
            return;
        }
        actionsAdded = true;
        InputMoreActionUnit recipe = new InputMoreActionUnit();
        recipe.setTitleId(R.string.recipe_1);
        // The listener is read at tap time, so it may be set after the actions are added; while it
        // is null, a tap does nothing.
        recipe.setOnClickListener(v -> {
            if (recipeClickListener != null) {
                recipeClickListener.onClick(v);
            }
        });
        getInputLayout().addAction(recipe);
        // Read once; changing the type after the actions exist adds no video action.
        if (diagnosisType == DiagnosisType.VIDEO) {
            InputMoreActionUnit video = new InputMoreActionUnit();
            video.setTitleId(R.string.video_1);
            video.setOnClickListener(v -> {
                if (videoStartListener != null) {
                    videoStartListener.onVideoStart();
                }
            });
            getInputLayout().addAction(video);
        }
    }

    /** Calls the consultation (its chat) by video for at most minute minutes; needs the IM login. */
    public void startVideoCall(int minute) {
        UserModel self = ProfileManager.getInstance().getUserModel();
        // A missing model or userId means the IM login has not succeeded yet, so no call starts.
        if (self == null || self.userId == null) {
            ToastUtils.showShort("IM未登录");
            return;
        }
        UserModel callee = new UserModel();
        // The chat's id and name become the callee's; the callee carries the signed-in user's
        // signature.
        callee.userId = getChatInfo().getId();
        callee.userName = getChatInfo().getChatName();
        callee.userSig = self.userSig;
        callee.minute = minute;
        List<UserModel> userModels = new ArrayList<>();
        userModels.add(callee);
        TRTCVideoCallActivity.startCallSomeone(getContext().getApplicationContext(), userModels);
    }

    /** Results of screens started from the chat; the consultation's actions start none for a result. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
