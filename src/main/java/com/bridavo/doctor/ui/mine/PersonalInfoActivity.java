/*
 * Shows the signed-in doctor's profile from the locally stored user and lets the doctor change
 * gender or birthday, open the QR card, start WeChat binding, clear the local cache or log out. An
 * edit goes from a picker to postUserInfo. On success it goes through fetchUserInfo to
 * requestUserInfo, which stores the fresh user and redraws through showUserInfo. The loading
 * dialog opened by postUserInfo stays up across both requests and is closed in requestUserInfo's
 * callback. Cache size is read and cleared on plain background threads, and the results are handed
 * back to views through runOnUiThread.
 */
package com.bridavo.doctor.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.mine.ClinicQRCodeBean;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.http.ApiException;
import com.bridavo.doctor.ui.main.QualificationActivity;
import com.bridavo.doctor.widget.RoundImageView;
import com.bridavo.doctor.widget.SinglePickDialog;
import com.bridavo.doctor.wxapi.WXEntryActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMManager;
import app.core.AppHelper;
import app.core.ui.BusEvent;
import app.http.ApiCallback;
import app.mine.GenderMapper;
import app.net.api.ServiceHolder;
import app.ui.msg.custom.UserProfileUpdater;
import app.common.CacheManager;
import app.common.DebugLog;
import app.common.DurationUtils;
import app.common.ImageOptions;
import app.core.dialog.AlertDialogHelper;
import app.doctor.core.dialog.CommonDialog;
import app.view.DatePicker;
import app.view.DateUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * These public fields are assigned directly by PersonalInfoActivity_ViewBinding and set back
     * to null by its unbind, so they must stay accessible from that class.
     */
    @BindView(R.id.riv_head_img)
    public RoundImageView riv_head_img;
    @BindView(R.id.riv_doctor_photo)
    public RoundImageView riv_doctor_photo;

    @BindView(R.id.tv_gender)
    public TextView tv_gender;
    @BindView(R.id.tv_birthDay)
    public TextView tv_birthDay;

    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.tv_app_cache)
    public TextView tv_app_cache;
    @BindView(R.id.tv_we_chat)
    public TextView tv_we_chat;
    @BindView(R.id.tv_qq)
    public TextView tv_qq;
    @BindView(R.id.tv_alipay)
    public TextView tv_alipay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    @Override
    public void initData() {
        setTitleText("个人信息");
        // The cached user is drawn before any request, so the screen is filled even without
        // network.
        showUserInfo();
        registerEventBus(event -> {
            // Events with code 12 have their data cast to String, so such events must carry a
            // String or null, or the cast throws.
            if (event.getCode() == 12) {
                String filePath = (String) event.getData();
            }

        });
    }


    /**
     * The loading dialog opened here is closed only by refreshCacheAndDismiss, after the worker
     * thread has finished clearing.
     */
    private void clearCache() {
        showDefaultLoading();
        new Thread(this::clearCacheData).start();
    }


    private void refreshCacheAndDismiss() {
        // Runs on the UI thread. The size is read again after clearing, so the label shows what is
        // left rather than zero.
        tv_app_cache.setText(CacheManager.getInstance().getCacheSize(this));
        dismissDialog();
    }


    /**
     * Runs on the worker thread started by clearCache, so it must not touch views itself and posts
     * the refresh back to the UI thread.
     */
    private void clearCacheData() {
        CacheManager.getInstance().clearCache(this);

        runOnUiThread(this::refreshCacheAndDismiss);
    }

    private void showCacheSize(String cacheSize) {
        DebugLog.log("SONG", "cacheSize" + cacheSize);
        tv_app_cache.setText(cacheSize);
    }

    /**
     * Runs on the thread started by showUserInfo. Any exception from reading the size is printed
     * and the label keeps its previous text.
     */
    private void loadCacheSize() {
        try {
            String cacheSize = CacheManager.getInstance()
                .getCacheSize(PersonalInfoActivity.this);
            // 设置文件大小
            runOnUiThread(() -> showCacheSize(cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Second step after postUserInfo. On success it closes the dialog that postUserInfo opened,
     * saves the returned user as current, posts BusEvent 6 for other listeners and then redraws
     * from the saved user. A null response only closes the dialog.
     */
    public final void requestUserInfo(long doctorId) {
        final ApiCallback<UserBean> callback = new ApiCallback<UserBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<UserBean> response) {
                dismissDialog();
                if (response == null) {
                    return;
                }
                // 保存最新登录信息
                AppHelper.saveUser(response.getData());
                EventBus.getDefault().post(new BusEvent(6));
                refreshUserInfo(PersonalInfoActivity.this);
            }
        };
        ServiceHolder.getPrimary().getDoctorDetail(doctorId).enqueue(callback);
    }

    /**
     * Requests the clinic QR code only to check access before opening the card, which then
     * requests it again in its non-organization mode.
     */
    public final void loadQrCode() {
        showDefaultLoading();
        final ApiCallback<ClinicQRCodeBean> callback = new ApiCallback<ClinicQRCodeBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<ClinicQRCodeBean> response) {
                dismissDialog();
                if (response == null) {
                    return;
                }
                QrCodeCardActivity.start(PersonalInfoActivity.this, false);
            }

            @Override
            public boolean interceptError(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    // For status 20101 the server message is shown in a tip, and returning true
                    // keeps the default error handling from also running. Any other error falls
                    // through to ApiCallback.
                    if (ae.status == 20101) {
                        CommonDialog.showTip("", ae.msg, "关闭", () -> {
                        });
                        return true;
                    }
                }
                return super.interceptError(e);
            }

        };
        ServiceHolder.getPrimary().getClinicQRCode().enqueue(callback);
    }

    /**
     * 退出登录
     */
    public final void logout() {
        showDefaultLoading();
        // Only on success is the session cleared, and it is cleared before forceLogout runs. The
        // failure path is left to ApiCallback's own handling.
        ApiCallback<Object> loginOut = new ApiCallback<Object>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                dismissDialog();
                AppHelper.clearSession();
                AppHelper.forceLogout(null);
            }
        };
        ServiceHolder.getPrimary().logout().enqueue(loginOut);
    }


    /**
     * Returns early with nothing drawn when there is no stored user. Every field is rebuilt from
     * AppHelper.getUser on each call, both at start and after each profile refresh.
     */
    public final void showUserInfo() {
        UserBean userInfo = AppHelper.getUser();
        if (userInfo == null) {
            return;
        }
        Glide.with(PersonalInfoActivity.this)
            .load(userInfo.getAvatar())
            .apply(ImageOptions.placeholder(R.drawable.ic_default_head))
            .into(riv_head_img);
        Glide.with(PersonalInfoActivity.this)
            .load(userInfo.getDocPhoto())
            .apply(ImageOptions.placeholder(R.drawable.ic_default_doctor))
            .into(riv_doctor_photo);
        tv_birthDay.setText(DurationUtils.format(userInfo.getBirthDay()));

        tv_gender.setText(GenderMapper.companion.getGenderName(userInfo.getSex()));
        tv_user_name.setText(userInfo.getRealName());
        String versionName = "2.4.0";
        tv_version.setText(String.format("v%1$s", versionName));
        // Real name and title name are joined with no separator. That text and the doctor photo
        // are pushed to the profile of the currently logged-in IM user.
        String title = AppHelper.getUser().getRealName() + AppHelper.getUser().getTitleName();
        UserProfileUpdater.updateSelfInfo(V2TIMManager.getInstance().getLoginUser(), title, AppHelper.getUser().getDocPhoto());

        // A new thread is started on every call, so each redraw recomputes the cache size.
        new Thread(this::loadCacheSize).start();

        // Only a tag value of 1 shows as bound. Zero or any other value shows as unbound.
        tv_qq.setText(userInfo.getQqBindTag() == 1 ? "已绑定" : "未绑定");
        tv_we_chat.setText(userInfo.getWxBindTag() == 1 ? "已绑定" : "未绑定");
        tv_alipay.setText(userInfo.getZfbBindTag() == 1 ? "已绑定" : "未绑定");
    }

    public DatePicker birthDayPicker;

    /**
     * Preselects the date shown in the birthday label, or the current time if the label is empty.
     * The picker is built once, so its range of 1900-01-01 to the moment of first creation stays
     * fixed for the life of the activity.
     */
    public final void showBirthDayPicker() {
        String birthDayStr = tv_birthDay.getText().toString().trim();

        long curDate;
        if (birthDayStr.isEmpty()) {
            curDate = System.currentTimeMillis();
        } else {
            curDate = DateUtils.parse(birthDayStr, false);
        }
        if (birthDayPicker == null) {
            long minDate = TimeUtils.string2Millis("1900-01-01", "yyyy-MM-dd");
            long maxDate = System.currentTimeMillis();
            birthDayPicker = new DatePicker(this, new DatePicker.OnDateSelectedListener() {
                @Override
                public void onDateSelected(long date) {
                    String birthDay = DateUtils.format(date, false);
                    // Passing null avatar and name together with sex -1 makes postUserInfo send
                    // only doctorId and birthDay.
                    updateUserInfo(PersonalInfoActivity.this, null, birthDay,
                        AppHelper.getDoctorId(),
                        null,
                        -1);
                }
            }, minDate, maxDate);
            birthDayPicker.setCyclic(false);
            birthDayPicker.setShowHour(false);
            birthDayPicker.setShowMinute(false);
            birthDayPicker.setShowSecond(false);
        }
        // Set on every open, so reopening reflects the latest label even though the picker itself
        // is reused.
        birthDayPicker.setSelectedTime(curDate);
    }

    public SinglePickDialog genderPickDialog;

    /**
     * The dialog is built once with three options in fixed order, reused on later taps and
     * released in onDestroy.
     */
    public final void showGenderPicker() {
        if (genderPickDialog == null) {
            List<String> genderList = new ArrayList<>();
            genderList.add("保密");
            genderList.add("男");
            genderList.add("女");
            genderPickDialog = new SinglePickDialog(this);
            genderPickDialog.setOnSelectedConfirmListener(s -> onGenderSelected(s));
            genderPickDialog.setData(genderList);
        }
        genderPickDialog.show();
    }

    private void onGenderSelected(String s) {
        // Maps the picked text to a code: "男" gives 1, "女" gives 2, and anything else, including
        // "保密", gives 0. The code is always zero or more, so sex is always sent.
        int gender = 0;
        if ("男".equals(s)) {
            gender = 1;
        } else if ("女".equals(s)) {
            gender = 2;
        }
        postUserInfo(null, null,
            AppHelper.getDoctorId(),
            null,
            gender);
    }

    /**
     * doctorId is always sent. Text fields go only when non-empty, and sex only when it is at
     * least 0, so -1 means unchanged. For example, picking "女" sends {doctorId, sex: 2}.
     */
    public final void postUserInfo(String avatar, String birthDay, long doctorId, String docName, final int sex) {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", doctorId);
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(birthDay)) {
            params.put("birthDay", birthDay);
        }
        if (!TextUtils.isEmpty(docName)) {
            params.put("nickName", docName);
        }
        if (sex >= 0) {
            params.put("sex", sex);
        }

        final ApiCallback<Object> callback = new ApiCallback<Object>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // A null response ends the chain here, so the dialog must be closed here.
                // Otherwise it stays open until the follow-up fetch closes it.
                if (data == null) {
                    dismissDialog();
                    return;
                }
                // Re-reads the profile from the server instead of patching the local user, so the
                // screen shows the values as the server stored them.
                fetchUserInfo(PersonalInfoActivity.this, doctorId);
            }
        };
        ServiceHolder.getPrimary().updateDoctorBase(params).enqueue(callback);
    }


    @OnClick({R.id.ll_head, R.id.ll_gender,
        R.id.ll_birthday, R.id.ll_qrcode,
        R.id.ll_zi_zhi,
        R.id.tv_unregister, R.id.tv_logout, R.id.ll_clear_cache,
        R.id.ll_we_chat, R.id.ll_qq, R.id.ll_alipay})

    public void doClick(View view) {
        // All clickable rows arrive here through the binding class and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_gender:
                showGenderPicker();
                break;
            case R.id.ll_birthday:
                showBirthDayPicker();
                break;
            case R.id.ll_qrcode:
                loadQrCode();
                break;
            case R.id.ll_zi_zhi:
                QualificationActivity.start(this, true);
                break;
            case R.id.tv_logout:
                // Logout runs only after the user confirms in the dialog.
                AlertDialogHelper.create(this, true)
                    .setMessage("确定退出登录？")
                    .setOnConfirmListener(() -> logout()).show(false);
                break;
            case R.id.tv_unregister:
                AlertDialogHelper
                    .create(this, true)
                    .setMessage("注销账号后您在平台内所有的问诊记录、病例记录、"
                        + "个人信息都将清除，为了您的健康信息完整保存，慎重注销。")
                    .setConfirmText("继续注销")
                    .setCancelText("暂不注销")
                    .setOnConfirmListener(() -> ToastUtils.showShort("注销"))
                    .show(false);
                break;
            case R.id.ll_clear_cache:
                // Cache clearing also waits for a confirmation before starting the background
                // thread.
                AlertDialogHelper.create(this, true)
                    .setMessage("确定清除本地缓存？")
                    .setOnConfirmListener(() -> {
                        clearCache();
                    }).show(false);
                break;
            case R.id.ll_we_chat:
                WXEntryActivity.sendAuthRequest(this, AppHelper.wxApi, false);
                break;
            default:
                break;
        }
    }

    /**
     * The gender dialog may never have been built, hence the null check before release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (genderPickDialog != null) {
            genderPickDialog.release();
        }
    }

    /**
     * These static helpers forward to instance methods and are called from inner callbacks with
     * the enclosing activity as the argument.
     */
    public static void fetchUserInfo(PersonalInfoActivity activity, long doctorId) {
        activity.requestUserInfo(doctorId);
    }

    public static void refreshUserInfo(PersonalInfoActivity activity) {
        activity.showUserInfo();
    }

    public static void updateUserInfo(PersonalInfoActivity activity, String avatar, String birthDay,
                                      long doctorId, String docName, int sex) {
        activity.postUserInfo(avatar, birthDay, doctorId, docName, sex);
    }


}
