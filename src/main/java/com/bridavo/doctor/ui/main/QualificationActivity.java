/*
 * Screen for a doctor to look up and confirm qualification certificates, in one of two modes
 * chosen by the "no_action" extra. In view mode the bottom bar is hidden and the stored files are
 * loaded right away by doctor id. Otherwise the action button first checks a name and an 18-digit
 * ID card number, keeps them in doctorName and idCardNo, and queries the certificates.
 * fillCertInfo then reveals the qualification section, locks both inputs and relabels the button,
 * so the next tap submits the kept values. A successful submit opens CloudRoomOpenSucActivity,
 * posts a bus event, updates the stored user and finishes.
 */
package com.bridavo.doctor.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.main.CertFileInfo;
import com.bridavo.doctor.bean.mine.UserBean;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

import app.core.AppHelper;
import app.core.ui.BusEvent;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.common.ImageOptions;
import app.common.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class QualificationActivity extends BaseActivity {

    @BindView(R.id.scroll_view)
    public NestedScrollView scroll_view;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_id_no)
    public EditText et_id_no;
    @BindView(R.id.fl_bottom)
    public FrameLayout fl_bottom;
    @BindView(R.id.tv_action_btn)
    public TextView tv_action_btn;
    @BindView(R.id.ll_layout_qualification)
    public LinearLayout ll_layout_qualification;
    @BindView(R.id.iv_title_file_1)
    public ImageView iv_title_file_1;
    @BindView(R.id.iv_title_file_2)
    public ImageView iv_title_file_2;
    @BindView(R.id.iv_prac_file_1)
    public ImageView iv_prac_file_1;
    @BindView(R.id.iv_prac_file_2)
    public ImageView iv_prac_file_2;
    @BindView(R.id.iv_cert_file_1)
    public ImageView iv_cert_file_1;
    @BindView(R.id.iv_cert_file_2)
    public ImageView iv_cert_file_2;
    @BindView(R.id.tv_doctor_title)
    public TextView tv_doctor_title;

    public int selectedIndex = -1;
    public boolean isAgreed = false;
    public boolean isSubmitted = false;
    /**
     * Set only after both checks pass in doClick. Submission sends these, not the current field
     * text, and the inputs are disabled once results show, so the two cannot drift apart.
     */
    public String doctorName;
    public String idCardNo;
    /**
     * Read once in initData. fillCertInfo also checks it before reading the ID file list.
     */
    public boolean isNoAction;

    public static void start(Activity context, boolean noAction) {
        Intent starter = new Intent(context, QualificationActivity.class);
        starter.putExtra("no_action", noAction);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qualification;
    }

    @OnClick({R.id.tv_action_btn})
    public void doClick(View v) {
        if (v.getId() != R.id.tv_action_btn) return;
        //确认按钮
        if (ll_layout_qualification.getVisibility() == View.VISIBLE) {
            submitQualification(doctorName, idCardNo);
        } else {
            // 查询认证资质信息
            String name = et_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastHelper.show("请输入姓名");
                return;
            }
            String id_no = et_id_no.getText().toString().trim();
            // An empty number fails this check as well, so it gets this message rather than a
            // separate one.
            if (!RegexUtils.isIDCard18(id_no)) {
                ToastHelper.show("请输入正确的身份证");
                return;
            }
            doctorName = name;
            idCardNo = id_no;
            queryCertFile(name, id_no);
        }
    }

    @Override
    public void initData() {
        setTitleText("认证资质");
        isNoAction = getIntent().getBooleanExtra("no_action", false);
        if (isNoAction) {
            //查看
            fl_bottom.setVisibility(View.GONE);
            ll_layout_qualification.setVisibility(View.VISIBLE);
            // The bottom bar is gone in this mode, so the scroll view's bottom margin is set to 0
            // and the content reaches the screen edge.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scroll_view.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            scroll_view.setLayoutParams(marginLayoutParams);
            loadStoredCertFile();
        } else {
            fl_bottom.setVisibility(View.VISIBLE);
            ll_layout_qualification.setVisibility(View.GONE);
        }
    }

    /**
     * 查询认证资质信息
     */
    public final void queryCertFile(String name, String idCardNo) {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctorId", AppHelper.getDoctorId());
        map.put("doctorName", name);
        map.put("idCardNo", idCardNo);

        ServiceHolder.getPrimary().getCertificationInfo(map).enqueue(new ApiCallback<CertFileInfo>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<CertFileInfo> response) {
                QualificationActivity.this.dismissDialog();
                if (response == null) {
                    return;
                }
                CertFileInfo data = response.getData();
                if (data != null) {
                    fillCertInfo(data);
                }
            }
        });
    }

    /**
     * View mode: the files of the qualification the doctor confirmed before.
     */
    public final void loadStoredCertFile() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctorId", AppHelper.getDoctorId());
        ServiceHolder.getPrimary().getCertificationInfo(map).enqueue(new ApiCallback<CertFileInfo>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<CertFileInfo> response) {
                QualificationActivity.this.dismissDialog();
                // Unlike queryCertFile, null data is passed on here; fillCertInfo returns early on
                // it.
                if (response != null) {
                    fillCertInfo(response.getData());
                }
            }
        });
    }

    /**
     * 资质认证
     */
    public final void submitQualification(String name, String idCardNo) {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctorId", AppHelper.getDoctorId());
        map.put("doctorName", name);
        map.put("idCardNo", idCardNo);
        ServiceHolder.getPrimary().confirmAuthInfo(map).enqueue(new ApiCallback<Object>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                QualificationActivity.this.dismissDialog();
                if (response == null) {
                    return;
                }
                // The order is: open the success screen, post BusEvent(6) for other listeners,
                // mark the cached user with authTag 1 and officeStatus 0 and save it, then close
                // this screen.
                BaseActivity.startActivityOf(QualificationActivity.this, CloudRoomOpenSucActivity.class);
                EventBus.getDefault().post(new BusEvent(6));
                UserBean user = AppHelper.getUser();
                user.setAuthTag(1);
                user.setOfficeStatus(0);
                AppHelper.saveUser(user);
                QualificationActivity.this.finish();
            }
        });
    }

    /**
     * Each of the title, practice and certificate lists fills at most two image views, from its
     * first and second entries; later entries are not shown. A null or empty list leaves its views
     * unchanged. Each image is loaded with Glide using ic_no_img as the placeholder.
     */
    public final void fillCertInfo(CertFileInfo model) {
        if (model == null) {
            return;
        }
        // Revealing the section here is what switches doClick to its submit branch, and disabling
        // the inputs keeps the saved name and number matching what is shown.
        ll_layout_qualification.setVisibility(View.VISIBLE);
        tv_action_btn.setText("确认");
        et_name.setEnabled(false);
        et_id_no.setEnabled(false);
        tv_doctor_title.setText(model.getTitleName());
        if (isNoAction) {
            List<CertFileInfo.CertFileBean> idFileList = model.getIdFileList();
            if (idFileList != null && !idFileList.isEmpty()) {
                CertFileInfo.CertFileBean certFileBean1 = idFileList.get(0);
                if (idFileList.size() > 1) {
                    CertFileInfo.CertFileBean certFileBean2 = idFileList.get(1);
                }
            }
        }
        // The same two-slot pattern repeats for the practice and certificate lists below.
        List<CertFileInfo.CertFileBean> titleFileList = model.getTitleFileList();
        if (titleFileList != null && !titleFileList.isEmpty()) {
            CertFileInfo.CertFileBean certFileBean1 = titleFileList.get(0);
            Glide.with(this)
                    .load(certFileBean1.getFileUrl())
                    .apply(ImageOptions.placeholder(R.drawable.ic_no_img))
                    .into(iv_title_file_1);
            if (titleFileList.size() > 1) {
                CertFileInfo.CertFileBean certFileBean2 = titleFileList.get(1);
                Glide.with(this)
                        .load(certFileBean2.getFileUrl())
                        .apply(ImageOptions.placeholder(R.drawable.ic_no_img))
                        .into(iv_title_file_2);
            }
        }
        List<CertFileInfo.CertFileBean> pracFileList = model.getPracFileList();
        if (pracFileList != null && !pracFileList.isEmpty()) {
            CertFileInfo.CertFileBean certFileBean1 = pracFileList.get(0);
            Glide.with(this)
                    .load(certFileBean1.getFileUrl())
                    .apply(ImageOptions.placeholder(R.drawable.ic_no_img))
                    .into(iv_prac_file_1);
            if (pracFileList.size() > 1) {
                CertFileInfo.CertFileBean certFileBean2 = pracFileList.get(1);
                Glide.with(this)
                        .load(certFileBean2.getFileUrl())
                        .apply(ImageOptions.placeholder(R.drawable.ic_no_img))
                        .into(iv_prac_file_2);
            }
        }
        List<CertFileInfo.CertFileBean> certFileList = model.getCertFileList();
        if (certFileList != null && !certFileList.isEmpty()) {
            CertFileInfo.CertFileBean certFileBean1 = certFileList.get(0);
            Glide.with(this)
                    .load(certFileBean1.getFileUrl())
                    .apply(ImageOptions.placeholder(R.drawable.ic_no_img))
                    .into(iv_cert_file_1);
            if (certFileList.size() > 1) {
                CertFileInfo.CertFileBean certFileBean2 = certFileList.get(1);
                Glide.with(this)
                        .load(certFileBean2.getFileUrl())
                        .apply(ImageOptions.placeholder(R.drawable.ic_no_img))
                        .into(iv_cert_file_2);
            }
        }
    }

}
