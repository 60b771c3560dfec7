/*
 * Shows a QR business card, either for the signed-in doctor or, when started with is_org true, in
 * organization mode. initData reads the flag into isOrg, fills name, hospital, title and photo
 * from the stored user, then requests the QR image: the promote code in organization mode, the
 * clinic code otherwise. The QR image is loaded into iv_qr_code with Glide. The save button asks
 * for storage permissions, draws layoutContainer into a bitmap and saves it. isOrg must be set
 * before showCardInfo and loadQrCode, since both branch on it.
 */
package com.bridavo.doctor.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.main.HospitalType;
import com.bridavo.doctor.bean.mine.ClinicQRCodeBean;
import com.bridavo.doctor.bean.mine.OrzSelectBean;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.http.ApiException;
import com.bridavo.doctor.widget.RoundImageView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.common.ImageOptions;
import app.common.PermissionRequester;
import app.doctor.core.dialog.CommonDialog;
import app.media.ImageUtils;

public class QrCodeCardActivity extends BaseActivity {

    @BindView(R.id.iv_qr_code)
    public ImageView iv_qr_code;
    @BindView(R.id.riv_head_img)
    public RoundImageView rivHeadImg;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_hospital)
    public TextView tv_hospital;
    @BindView(R.id.layout_container)
    public FrameLayout layoutContainer;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.tv_guide_tip)
    public TextView tv_guide_tip;
    @BindView(R.id.ll_doctor_name)
    public LinearLayout ll_doctor_name;
    @BindView(R.id.tv_org_level)
    public TextView tv_org_level;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_card;
    }

    /**
     * Stays false unless the is_org extra is true. It is read once in initData.
     */
    public boolean isOrg = false;

    /**
     * 我的二维码
     */
    public static void start(Activity activity, boolean isOrg) {
        Intent intent = new Intent(activity, QrCodeCardActivity.class);
        intent.putExtra("is_org", isOrg);
        activity.startActivity(intent);
    }

    public final void loadQrCode() {
        if (isOrg) {
            // In organization mode, a non-null response replaces the default head image that
            // showCardInfo loaded with the organization photo, and also fills the QR view. Null
            // data leaves both as they were.
            ApiCallback<OrzSelectBean> callback = new ApiCallback<OrzSelectBean>(getLifecycle()) {
                @Override
                public void onSuccess(BaseResponse<OrzSelectBean> response) {
                    if (response == null) {
                        return;
                    }
                    OrzSelectBean orgBean = response.getData();
                    if (orgBean != null) {
                        Glide.with(QrCodeCardActivity.this).load(orgBean.getOrgPhoto())
                            .apply(ImageOptions.placeholder(R.drawable.ic_default_doctor))
                            .into(rivHeadImg);
                        Glide.with(QrCodeCardActivity.this)
                            .load(orgBean.getQrCode())
                            .apply(ImageOptions.centerCrop())
                            .into(iv_qr_code);
                    }
                }

            };
            ServiceHolder.getPrimary().getPromoteQRCode().enqueue(callback);
        } else {
            ApiCallback<ClinicQRCodeBean> callback = new ApiCallback<ClinicQRCodeBean>(getLifecycle()) {
                @Override
                public void onSuccess(BaseResponse<ClinicQRCodeBean> response) {
                    // With null data the code view keeps whatever it showed before.
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    ClinicQRCodeBean qrBean = response.getData();
                    Glide.with(QrCodeCardActivity.this)
                        .load(qrBean.getQrCode())
                        .apply(ImageOptions.centerCrop())
                        .into(iv_qr_code);
                }

                // For status 20101 the server message is shown in a tip whose action finishes this
                // card, and true stops default handling. Other errors go to ApiCallback.
                @Override
                public boolean interceptError(Throwable e) {
                    if (e instanceof ApiException) {
                        ApiException ae = (ApiException) e;
                        if (ae.status == 20101) {
                            CommonDialog.showTip("", ae.msg, "关闭", false, () -> closeActivity());
                            return true;
                        }
                    }
                    return super.interceptError(e);
                }

                // Inside the callback, finish() resolves to the enclosing QrCodeCardActivity.
                private void closeActivity() {
                    finish();
                }
            };
            ServiceHolder.getPrimary().getClinicQRCode().enqueue(callback);
        }
    }

    /**
     * Without a stored user nothing is filled. The doctor photo is loaded first, and in
     * organization mode it is then replaced by the default drawable until the organization
     * response arrives.
     */
    public final void showCardInfo() {
        UserBean userInfo = AppHelper.getUser();
        if (userInfo != null) {
            tv_name.setText(userInfo.getRealName());
            tv_hospital.setText(userInfo.getOrganizationName());
            tvTitleName.setText(userInfo.getTitleName());
            Glide.with(QrCodeCardActivity.this)
                .load(userInfo.getDocPhoto())
                .apply(ImageOptions.centerCrop())
                .into(rivHeadImg);
            if (isOrg) {
                tv_org_level.setVisibility(View.VISIBLE);
                ll_doctor_name.setVisibility(View.GONE);
                tv_org_level
                    .setText(String.format("%1$s医院", HospitalType.getName(userInfo.getOrganizationLevel())));
                Glide.with(QrCodeCardActivity.this)
                    .load(R.drawable.ic_default_doctor)
                    .apply(ImageOptions.centerCrop())
                    .into(rivHeadImg);
            } else {
                tv_org_level.setVisibility(View.GONE);
                ll_doctor_name.setVisibility(View.VISIBLE);
                // The guide tip is set only in doctor mode. Organization mode keeps whatever the
                // layout defines.
                tv_guide_tip.setText("扫描上方二维码，关注我，\n随时等待您的咨询");
            }
        }
    }

    @Override
    public void initData() {
        // Must run first, since both following calls read isOrg.
        isOrg = getIntent().getBooleanExtra("is_org", false);
        showCardInfo();
        loadQrCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the tv_save click handler. Those fields are null
        // before this call.
        ButterKnife.bind(this);
    }

    // Saves the card as an image once the storage permissions are granted
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Storage permissions are requested at click time. onGranted() runs when they are granted and
        // onDenied() when they are refused.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
            .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // The bitmap takes the container's current size, so the container must be laid
                    // out, since createBitmap rejects a zero width or height. ARGB_8888 uses 4
                    // bytes per pixel: 1080×1600 is about 6.9 MB.
                    Bitmap bitmap = Bitmap.createBitmap(layoutContainer.getWidth(), layoutContainer.getHeight(),
                        Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    layoutContainer.draw(canvas);
                    // Detaches the canvas from the bitmap before the bitmap is handed to
                    // saveBitmap.
                    canvas.setBitmap(null);
                    ImageUtils.saveBitmap(bitmap);
                }

                // Refusal is passed to PermissionRequester's write request with a null argument,
                // and nothing is saved.
                @Override
                public void onDenied() {
                    /**
                     * 权限被拒绝
                     */
                    PermissionRequester.dialogs.requestWrite(null);
                }
            }).request();

    }
}
