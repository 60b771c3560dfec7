/*
 * Shows one patient's details for an id passed in the intent, reloading them on every resume.
 * loadPatientInfo stores the response in patientInfo, fills the header, and fills the expandable
 * info section if that section has been inflated. The more/collapse toggle inflates a ViewStub on
 * the first expand, keeps its read-only fields, and swaps visibility between the summary blocks
 * and that section. Starting a follow-up asks the server whether one is new, confirms in a dialog,
 * then either creates a chat group through requestChatGroup or opens the existing one. Actions
 * that need patientInfo return early until it has loaded.
 */
package com.bridavo.doctor.ui.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sodoctor.R;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayout;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.followup.IsNewFollowUpBean;
import com.bridavo.doctor.bean.recipe.PatientInfo;
import com.bridavo.doctor.ui.msg.DiagnosisHistoryActivity;
import com.bridavo.doctor.ui.msg.TXSFChatActivity;

import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.common.DensityUtil;
import app.common.EmptyStringUtils;
import app.core.dialog.AlertDialogHelper;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PatientDetailActivity extends BaseActivity {

    @BindView(R.id.tv_more_info)
    public TextView tv_more_info;
    @BindView(R.id.fl_container)
    public FlexboxLayout fl_container;
    @BindView(R.id.tv_add_remark)
    public TextView tv_add_remark;
    @BindView(R.id.tv_name_gender_age)
    public TextView tv_name_gender_age;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.tv_diagnosis_detail)
    public TextView tv_diagnosis_detail;
    @BindView(R.id.tv_birthMonth)
    public TextView tv_birthMonth;
    // 备注
    @BindView(R.id.tv_patient_remark)
    public TextView tv_patient_remark;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.vs_patient_info)
    public ViewStub vs_patient_info;
    @BindView(R.id.ll_patient_info)
    public LinearLayout ll_patient_info;
    @BindView(R.id.ll_patient_remark)
    public LinearLayout ll_patient_remark;

    /**
     * 0 when the intent has no "patient_id" extra. It is still sent to getPatientDetail as "0".
     */
    public long patientId;
    /**
     * Null until the first successful load, and replaced on each resume.
     */
    public PatientInfo patientInfo;
    /**
     * Null until the first expand. Non-null means the stub is already inflated, and
     * ViewStub.inflate may not be called twice.
     */
    public View patientInfoView;
    // 展开时展示的患者基本信息
    public EditText etPatientName;
    /**
     * These fields are set only in showInfoSection. bindEditFields checks etPatientName alone as
     * the sign that all of them exist.
     */
    public EditText etIdCard;
    public EditText etPhone;
    public EditText etDiagnosisDetail;
    public EditText etAdditionalDetail;
    public TextView tvCity;
    public TextView tvFocusTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_detail;
    }

    @Override
    public void initData() {
        setTitleText("患者信息");
        patientId = getIntent().getLongExtra("patient_id", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here lets edits made in AddPatientActivity show up when the user returns.
        loadPatientInfo();
    }

    private void onEditClick(View view) {
        // Same target as the iv_edit_patient case in doClick.
        AddPatientActivity.startForEdit(this, patientId);
    }

    public static void launch(Activity activity, long patientId) {
        Intent intent = new Intent(activity, PatientDetailActivity.class);
        intent.putExtra("patient_id", patientId);
        activity.startActivity(intent);
    }

    /**
     * Builds one grey tag chip with 6dp horizontal and 3dp vertical padding. The bottom margin
     * equals the vertical padding so wrapped rows keep a gap.
     */
    public final void addTagView(FlexboxLayout container, String tagName) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.shape_e9e9e9_2);
        int hPadding = DensityUtil.toPx(6f);
        int vPadding = DensityUtil.toPx(3f);
        textView.setPadding(hPadding, vPadding, hPadding, vPadding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color666666));
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = vPadding;
        // FLEX_START keeps each chip at its own height instead of stretching it to the row's
        // height.
        lp.setAlignSelf(AlignSelf.FLEX_START);
        textView.setLayoutParams(lp);
        textView.setText(tagName);
        container.addView(textView);
    }

    public final void loadPatientInfo() {
        showDefaultLoading();
        ServiceHolder.getPrimary().getPatientDetail(String.valueOf(patientId))
                .enqueue(new ApiCallback<PatientInfo>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResponse<PatientInfo> response) {
                        dismissDialog();
                        if (response == null) return;
                        patientInfo = response.getData();
                        // The header is filled first. bindEditFields then does nothing until the
                        // info section has been inflated.
                        bindPatientHeader();
                        bindEditFields();
                    }
                });
    }

    /**
     * After inflation, setVisibility on the stub is passed to the inflated view, which is how this
     * method and toggleMoreInfo show and hide the section later.
     */
    public final void showInfoSection() {
        if (patientInfoView != null) {
            vs_patient_info.setVisibility(View.VISIBLE);
        } else {
            patientInfoView = vs_patient_info.inflate();
            etPatientName = patientInfoView.findViewById(R.id.et_patient_name);
            etIdCard = patientInfoView.findViewById(R.id.et_id_card);
            etPhone = patientInfoView.findViewById(R.id.et_phone);
            etDiagnosisDetail = patientInfoView.findViewById(R.id.et_diagnosis_detail);
            etAdditionalDetail = patientInfoView.findViewById(R.id.et_additional_detail);
            tvCity = patientInfoView.findViewById(R.id.tv_city);
            tvFocusTag = patientInfoView.findViewById(R.id.tv_focus_tag);
            // The section is display-only. Editing goes through the edit icon, which opens
            // AddPatientActivity.
            etPatientName.setEnabled(false);
            etIdCard.setEnabled(false);
            etPhone.setEnabled(false);
            etDiagnosisDetail.setEnabled(false);
            etAdditionalDetail.setEnabled(false);
            patientInfoView.findViewById(R.id.iv_edit_patient).setOnClickListener(this::onEditClick);
            patientInfoView.findViewById(R.id.ll_diagnosis_record).setOnClickListener(v ->
                    startActivity(new Intent(this, PatientDiagnosisRecordActivity.class)));
        }
        // Runs on every show so the fields match the latest patientInfo.
        bindEditFields();
    }

    @OnClick({2131297543, 2131297751, 2131297930, 2131296822, 2131296823, 2131296919})
    public void doClick(View view) {
        // Ids are matched by resource constant. An id with no case does nothing.
        switch (view.getId()) {
            case R.id.tv_more_info:
                toggleMoreInfo();
                break;
            case R.id.ll_diagnosis_record:
                DiagnosisHistoryActivity.start(this, patientId);
                break;
            case R.id.iv_edit_patient:
                // 编辑患者
                AddPatientActivity.startForEdit(this, patientId);
                break;
            case R.id.tv_add_remark:
                // Needs loaded patient data. The flag passed is true only when remarkTag equals 1.
                if (patientInfo == null) return;
                AddPatientRemarkActivity.start(this, patientId, patientInfo.getRemarkTag() == 1);
                break;
            case R.id.tv_start_suifang:
                startSuiFang();
                break;
        }
    }

    public final void startSuiFang() {
        // Returns silently until patient data has loaded.
        if (patientInfo==null)return;
        showDefaultLoading();
        ServiceHolder.getPrimary().isNewFollowUp(AppHelper.getDoctorId(), patientInfo.getPatientId())
                .enqueue(new ApiCallback<IsNewFollowUpBean>(getLifecycle()) {

                    // Runs from the dialog's confirm button. A new follow-up creates a group
                    // first. Otherwise the chat opens with status 1 and the groupId returned by
                    // the server.
                    private void handleFollowUp(IsNewFollowUpBean bean) {
                        if (bean.isNewFollowUp()) {
                            requestChatGroup();
                        } else {
                            // 跳转到随访界面
                            TXSFChatActivity.startWithStatus(PatientDetailActivity.this, 1, bean.getGroupId(), patientInfo.getPatientId());
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<IsNewFollowUpBean> response) {
                        dismissDialog();
                        if (response == null) return;
                        IsNewFollowUpBean data = response.getData();
                        // The message depends on whether the server reports this as a new
                        // follow-up.
                        String msg;
                        if (data.isNewFollowUp()) {
                            msg = "您确认现在要发起随访？";
                        } else {
                            msg = "您已对患者发起随访，是否要跳转随访？";
                        }
                        AlertDialogHelper.create(PatientDetailActivity.this, true)
                                .setTitle("提醒")
                                .setMessage(msg)
                                .setOnConfirmListener(() -> handleFollowUp(data))
                                .show(false);
                    }
                });
    }

    /**
     * Uses patientInfo without a null check. It is reached only through startSuiFang, which has
     * already checked it.
     */
    public final void requestChatGroup() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        params.put("patientId", patientInfo.getPatientId());
        ServiceHolder.getPrimary().startFollowUp(params).enqueue(new ApiCallback<String>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dismissDialog();
                if (response == null) return;
                String data = response.getData();
                // The response data is the new group id. Status 0 marks a newly started follow-up,
                // while handleFollowUp passes 1 for an existing one.
                TXSFChatActivity.startWithStatus(PatientDetailActivity.this, 0, data, patientInfo.getPatientId());
            }
        });
    }

    public final void bindEditFields() {
        // Needs both loaded data and an inflated section. Otherwise it returns, and
        // showInfoSection binds later.
        if (patientInfo == null || etPatientName == null) return;
        etPatientName.setText(patientInfo.getPatientName());
        etIdCard.setText(patientInfo.getIdCardNo());
        etPhone.setText(patientInfo.getPatientPhone());
        // An empty disease name or remark shows the placeholder text instead.
        etDiagnosisDetail.setText(StringUtils.isEmpty(patientInfo.getDiseaseName()) ? "无" : patientInfo.getDiseaseName());
        etAdditionalDetail.setText(!StringUtils.isEmpty(patientInfo.getRemark()) ? patientInfo.getRemark() : "无");
        // Null province or city parts become empty, so province "Hubei" with a null city shows
        // "Hubei".
        tvCity.setText(String.format("%s%s", EmptyStringUtils.emptyIfNull(patientInfo.getProvince()),
                EmptyStringUtils.emptyIfNull(patientInfo.getCity())));
        // The focus tag is visible only when focusTag equals 1.
        tvFocusTag.setVisibility(patientInfo.getFocusTag() == 1 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public final void bindPatientHeader() {
        if (patientInfo == null) return;
        tv_name_gender_age.setText(String.format("%s  %s  %s岁", patientInfo.getPatientName(), patientInfo.getSexText(), patientInfo.getAge()));
        tv_phone.setText(patientInfo.getPatientPhone());
        tv_city.setText(String.format("省份/城市：%s%s", EmptyStringUtils.emptyIfNull(patientInfo.getProvince()),
                EmptyStringUtils.emptyIfNull(patientInfo.getCity())));
        tv_diagnosis_detail.setText(String.format("诊断：%s", StringUtils.isEmpty(patientInfo.getDiseaseName()) ? "无" : patientInfo.getDiseaseName()));
        tv_birthMonth.setText(String.format("出生年月：%s", patientInfo.getBirthday()));
        // The remark sits in nested objects, any of which may be null. An exception is logged and
        // clears the old text. The finally block sets the placeholder whenever the text ended up
        // empty.
        try {
            // The remark sits in nested objects, any of which may be null. An exception is logged
            // and clears the old text, and the finally block sets the placeholder whenever the
            // text ended up empty.
            tv_patient_remark.setText(patientInfo.getPatientRemarkAndImageDTO().getRemarkDTO().getRemark());
        } catch (Exception e) {
            e.printStackTrace();
            tv_patient_remark.setText(null);
        } finally {
            if (TextUtils.isEmpty(tv_patient_remark.getText())) {
                tv_patient_remark.setText("您尚未添加备注内容");
            }
        }
        List<PatientInfo.TagDtoSBean> labels = patientInfo.getTagDtoS();
        // Cleared first, because this runs on every load and would otherwise add duplicate chips.
        fl_container.removeAllViews();
        // The label of the remark button is chosen by whether the tag list is non-empty.
        if (labels != null && !labels.isEmpty()) {
            for (PatientInfo.TagDtoSBean label : labels) {
                addTagView(fl_container, label.getTagName());
            }
            tv_add_remark.setText("编辑备注");
        } else {
            // With no tags, a single placeholder chip is shown.
            addTagView(fl_container, "未设置患者标签");
            tv_add_remark.setText("添加备注");
        }
    }

    public final void toggleMoreInfo() {
        // The toggle state lives in tv_more_info's text. "更多" means collapsed, and any other text
        // is treated as expanded.
        if (Objects.equals("更多", tv_more_info.getText().toString())) {
            tv_more_info.setText("收起");
            // The arrow turns 180 degrees while the section is expanded and returns to 0 when it
            // collapses.
            iv_more.setRotation(180);
            showInfoSection();
            // The summary blocks are hidden while the full section is shown, and shown again on
            // collapse.
            ll_patient_info.setVisibility(View.GONE);
            ll_patient_remark.setVisibility(View.GONE);
        } else {
            tv_more_info.setText("更多");
            iv_more.setRotation(0);
            vs_patient_info.setVisibility(View.GONE);
            ll_patient_info.setVisibility(View.VISIBLE);
            ll_patient_remark.setVisibility(View.VISIBLE);
        }
    }
}
