/*
 * Extends the IM kit's ChatLayout and replaces its built-in input actions with four entries:
 * picture, camera, audio call and video call. Each entry first requests runtime permissions
 * through PermissionUtils and falls back to PermissionRequester dialogs when they are denied.
 * Message loading can be redirected to a MessageInfoCallback instead of the kit's own loader.
 * Camera results arrive through the static CameraActivity.mCallBack and are sent as image or video
 * messages; picked images are sent one message per path. Calls go straight to the peer when the
 * chat type is 1 and otherwise open SelectContactActivity.
 */
package com.bridavo.doctor.ui.consultation.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.sodoctor.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.liteav.SelectContactActivity;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.trtcaudiocalldemo.ui.TRTCAudioCallActivity;
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import com.blankj.utilcode.util.PermissionUtils;
import app.ui.groupchat.listener.GroupChatLayoutConsumer;
import app.ui.msg.custom.MessageInfoCallback;
import app.common.PermissionRequester;
import app.common.PictureSelectorHelper;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupChatLayout extends ChatLayout {

    /**
     * 相册选择返回监听
     */
    public interface PickResultCallback {
        /**
         * 回调
         */
        void onSuccess(Object data);
    }

    /**
     * Callbacks keyed by request code; handlePictureResult looks up key 11.
     */
    public SparseArray<PickResultCallback> pickResultCallbacks = new SparseArray<>();

    public GroupChatLayout(Context context) {
        super(context);
    }

    public GroupChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When set, loadChatMessages delegates to this listener and the superclass loader is skipped.
     */
    public MessageInfoCallback customMsgListener;
    public VideoStartListener videoStartListener;
    /**
     * Set while a record-audio request started from a recording touch is pending, so repeated
     * touches do not prompt again.
     */
    public boolean audioPermissionRequested;

    public interface VideoStartListener {
        void onVideoStart();
    }

    @Override
    public void loadChatMessages(final MessageInfo msg) {
        if (customMsgListener != null) {
            // 设置了监听时由监听方加载消息
            customMsgListener.onMessageReady(msg);
        } else {
            super.loadChatMessages(msg);
        }
    }

    /**
     * Returns null to satisfy a Kotlin Unit-returning callback signature; the only effect is
     * clearing the pending flag.
     */
    private Unit clearAudioPermissionFlag(Boolean isGranted) {
        audioPermissionRequested = false;
        return null;
    }

    /**
     * Clears the pending flag so a later recording touch may prompt for audio again.
     */
    public Unit onAudioPermissionDialogResult(Boolean isGranted) {
        clearAudioPermissionFlag(isGranted);
        return null;
    }

    private void handleCameraPermissionResult(boolean allGranted, List<String> grantedList, List<String> neverAskAgainList, List<String> deniedList) {
        if (allGranted) {
            openCameraCapture();
        } else {
            // When camera or storage is refused, the combined camera-and-write dialog is shown and
            // no capture starts.
            PermissionRequester.dialogs.requestCameraWrite(null);
        }
    }

    private void onAudioPermissionResult(boolean allGranted, List<String> grantedList, List<String> neverAskAgainList, List<String> deniedList) {
        if (!allGranted) {
            // The pending flag stays true in this branch, so recording touches do not prompt again
            // while the dialog is handled.
            PermissionRequester.dialogs.requestAudio(new GroupChatLayoutConsumer(this));
        } else {
            audioPermissionRequested = false;
        }
    }

    private void onVideoPermissionResult(boolean allGranted, List<String> grantedList, List<String> neverAskAgainList, List<String> deniedList) {
        if (allGranted) {
            if (videoStartListener != null) {
                videoStartListener.onVideoStart();
            }
            // Notifies the listener first, then starts the call with -1 as the minute value.
            startVideoCall(-1);
        } else {
            // Only permanently refused permissions get a dialog, and camera is checked first. If
            // both are permanent, only the camera dialog shows. A plain denial shows nothing.
            if (neverAskAgainList.contains(Manifest.permission.CAMERA)) {
                PermissionRequester.dialogs.requestCamera(null);

            } else if (neverAskAgainList.contains(Manifest.permission.RECORD_AUDIO)) {
                PermissionRequester.dialogs.requestAudio(null);
            }
        }
    }

    @Override
    public void initDefault() {
        super.initDefault();

        // Runs after super.initDefault so the default doctor avatar replaces the kit's default.
        getMessageLayout().setAvatar(R.drawable.ic_default_doctor);

        // Custom actions are added after the kit's defaults exist so the disable calls apply to
        // them.
        initInputActions();
    }

    /**
     * 关闭默认的输入操作，改为自定义的图片、拍照、语音和视频入口
     */
    public final void initInputActions() {
        // Turns off the kit's video, capture, file and photo actions so only the custom entries
        // below remain.
        getInputLayout().disableVideoRecordAction(true);
        getInputLayout().disableCaptureAction(true);
        getInputLayout().disableSendFileAction(true);
        getInputLayout().disableSendPhotoAction(true);
        // The recording touch listener receives whether audio is already granted.
        getInputLayout().setOnAudioRecordTouchListener(this::requestAudioPermission);

        InputMoreActionUnit pictureAction = new InputMoreActionUnit();
        // Actions appear in the order they are added: picture, camera, audio, video.
        getInputLayout().addAction(pictureAction);
        pictureAction.setIconResId(R.drawable.ic_more_picture_1);
        pictureAction.setTitleId(R.string.pic_1);
        pictureAction.setOnClickListener(this::onPictureClick);

        InputMoreActionUnit cameraAction = new InputMoreActionUnit();
        getInputLayout().addAction(cameraAction);
        cameraAction.setIconResId(R.drawable.ic_more_camera_1);
        cameraAction.setTitleId(R.string.photo_1);
        cameraAction.setOnClickListener(this::onCameraClick);

        InputMoreActionUnit audioAction = new InputMoreActionUnit();
        getInputLayout().addAction(audioAction);
        audioAction.setIconResId(R.drawable.ic_more_audio_1);
        audioAction.setTitleId(R.string.audio_1);
        audioAction.setOnClickListener(this::onAudioClick);

        InputMoreActionUnit videoAction = new InputMoreActionUnit();
        getInputLayout().addAction(videoAction);
        videoAction.setIconResId(R.drawable.ic_more_video_1);
        videoAction.setTitleId(R.string.video_1);
        videoAction.setOnClickListener(this::onVideoClick);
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
        // Returns the state from before the request, so the touch that triggers a prompt returns
        // false even if the user then grants.
        return audioGranted;
    }

    private void onPictureClick(View view) {
        openImagePicker();
    }

    private void onCameraClick(View view) {
        openCamera();
    }

    private void onAudioClick(View view) {
        // An audio call needs only record-audio; a refusal shows the audio dialog and no call
        // starts.
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startAudioCall();
                }

                @Override
                public void onDenied() {
                    PermissionRequester.dialogs.requestAudio(null);
                }
            })
            .request();
    }

    private void onVideoClick(View view) {
        // A video call needs both camera and record-audio, and the results are handled in
        // onVideoPermissionResult.
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .callback(this::onVideoPermissionResult)
            .request();
    }

    /**
     * 设置加载消息的监听器，{@link MessageInfoCallback}
     */
    public void setOnLoadCustomMsg(MessageInfoCallback listener) {
        customMsgListener = listener;
    }

    /**
     * 设置发起视频通话前的回调
     */
    public void setOnVideoStartClick(VideoStartListener listener) {
        videoStartListener = listener;
    }

    public void openImagePicker() {
        // Storage write permission is required before the picker opens; a refusal shows the write
        // dialog.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    pickAndSendImages();
                }

                @Override
                public void onDenied() {
                    PermissionRequester.dialogs.requestWrite(null);
                }
            })
            .request();
    }

    public final void pickAndSendImages() {
        // At most 9 images can be selected.
        PictureSelectorHelper.selectImages(9, false, new PictureSelectorHelper.PictureResultCallback() {
            @Override
            public void onResult(List<String> result) {
                super.onResult(result);
                // Each selected path is sent as its own image message in list order, and the soft
                // keyboard is hidden after each send.
                for (String path : result) {
                    MessageInfo messageInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(path)), true);
                    sendMessage(messageInfo, false);
                    getInputLayout().hideSoftInput();
                }
            }
        });
    }

    public void openCamera() {
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(this::handleCameraPermissionResult)
            .request();
    }

    public void openCameraCapture() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 259);
        // Camera录制视频文件回调
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                MessageInfo msg;
                // A String result is a photo path. Anything else is treated as an Intent carrying
                // video extras, where missing size and duration extras default to 0.
                if (data instanceof String) {
                    // Camera拍摄图片
                    String imagePath = (String) data;
                    msg = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(imagePath)), true);
                } else {
                    // Camera录制视频
                    Intent intent = (Intent) data;
                    msg = MessageInfoUtil.buildVideoMessage(intent.getStringExtra("camera_image_path"),
                        intent.getStringExtra("camera_video_path"),
                        intent.getIntExtra("image_width", 0),
                        intent.getIntExtra("image_height", 0),
                        intent.getLongExtra("video_time", 0));
                }
                sendMessage(msg, false);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        };
        getContext().startActivity(intent);
    }

    public void handlePictureResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 11: {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);// 获取相册、拍照选择后的的图片列表
                // The callback is looked up once. Each selected item's real path is turned into a
                // file Uri and passed on; with no registered callback nothing happens.
                PickResultCallback callback = pickResultCallbacks.get(11);
                for (LocalMedia media : selectList) {
                    String imgUrl = media.getRealPath();
                    if (callback != null) {
                        callback.onSuccess(Uri.fromFile(new File(imgUrl)));
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public final void startAudioCall() {
        UserModel self = ProfileManager.getInstance().getUserModel();
        // Without a logged-in IM user or user id, a toast is shown and no call starts.
        if (self == null || self.userId == null) {
            ToastUtils.showShort("IM未登录");
            return;
        }
        // 单聊直接呼叫对方，否则选择群成员
        if (getChatInfo().getType() == 1) {
            List<UserModel> userModels = new ArrayList<>();
            UserModel userModel = new UserModel();
            userModel.userId = getChatInfo().getId();
            userModel.userName = getChatInfo().getChatName();
            // The callee entry carries the signature from the kit's general config.
            userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
            userModels.add(userModel);
            TRTCAudioCallActivity.startCallSomeone(getContext().getApplicationContext(), userModels);
        } else {
            // Mode 1 opens member selection for an audio call; startVideoCall passes 2.
            SelectContactActivity.start(getContext().getApplicationContext(), getChatInfo().getId(), 1);
        }
    }

    public void startVideoCall(int minute) {
        UserModel self = ProfileManager.getInstance().getUserModel();
        if (self == null || self.userId == null) {
            ToastUtils.showShort("IM未登录");
            return;
        }
        // 单聊直接呼叫对方，否则选择群成员
        if (getChatInfo().getType() == 1) {
            List<UserModel> userModels = new ArrayList<>();
            UserModel userModel = new UserModel();
            userModel.userId = getChatInfo().getId();
            userModel.userName = getChatInfo().getChatName();
            userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
            // The minute value is passed through unchanged; the permission path passes -1.
            userModel.minute = minute;
            userModels.add(userModel);
            TRTCVideoCallActivity.startCallSomeone(getContext().getApplicationContext(), userModels);
        } else {
            SelectContactActivity.start(getContext().getApplicationContext(), getChatInfo().getId(), 2);
        }
    }
}
