/*
 * Wraps the layout_patient_info_head_info layout in typed fields. There are sixteen: five
 * EditTexts, a FlexboxLayout, two ImageViews, four LinearLayouts, a SwitchButton and three
 * TextViews. bind looks up every one by ID, one after another, and builds the object only when all
 * are found. The first lookup that fails stops the process, and bind throws with that ID's
 * resource name. Both inflate overloads inflate the layout and pass its root to bind. The root
 * must be a LinearLayout and is returned by getRoot. The fields are final, so they keep the views
 * found at bind time.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.google.android.flexbox.FlexboxLayout;
import com.bridavo.doctor.widget.SwitchButton;

public final class LayoutPatientInfoHeadInfoBinding implements ViewBinding {
    /**
     * Top view of the layout, reached only through getRoot.
     */
    private final LinearLayout rootView;

    public final EditText etAdditionalDetail;

    public final EditText etDiagnosisDetail;

    public final EditText etIdCard;

    public final EditText etPatientName;

    public final EditText etPhone;

    /**
     * Typed as FlexboxLayout, so bind needs the view under fl_container to be that class or a
     * subclass of it.
     */
    public final FlexboxLayout flContainer;

    public final ImageView ivEditPatient;

    public final ImageView ivEditTag;

    public final LinearLayout llAddressCity;

    public final LinearLayout llBasicHealthy;

    public final LinearLayout llDiagnosisRecord;

    public final LinearLayout llPatientTags;

    /**
     * Typed as SwitchButton from the widget package, so the view under sb_focus must be that
     * class.
     */
    public final SwitchButton sbFocus;

    public final TextView tvCity;

    public final TextView tvFocusTag;

    public final TextView tvPatientTag;

    /**
     * Only bind calls this, and only after every argument has been checked to be non-null. All
     * fields can therefore be used without null checks.
     */
    private LayoutPatientInfoHeadInfoBinding(LinearLayout rootView, EditText etAdditionalDetail,
            EditText etDiagnosisDetail, EditText etIdCard, EditText etPatientName, EditText etPhone,
            FlexboxLayout flContainer, ImageView ivEditPatient, ImageView ivEditTag,
            LinearLayout llAddressCity, LinearLayout llBasicHealthy, LinearLayout llDiagnosisRecord,
            LinearLayout llPatientTags, SwitchButton sbFocus, TextView tvCity, TextView tvFocusTag,
            TextView tvPatientTag) {
        this.rootView = rootView;
        this.etAdditionalDetail = etAdditionalDetail;
        this.etDiagnosisDetail = etDiagnosisDetail;
        this.etIdCard = etIdCard;
        this.etPatientName = etPatientName;
        this.etPhone = etPhone;
        this.flContainer = flContainer;
        this.ivEditPatient = ivEditPatient;
        this.ivEditTag = ivEditTag;
        this.llAddressCity = llAddressCity;
        this.llBasicHealthy = llBasicHealthy;
        this.llDiagnosisRecord = llDiagnosisRecord;
        this.llPatientTags = llPatientTags;
        this.sbFocus = sbFocus;
        this.tvCity = tvCity;
        this.tvFocusTag = tvFocusTag;
        this.tvPatientTag = tvPatientTag;
    }

    /**
     * Runs sixteen nested lookups in the order the fields are declared. Before each lookup, id is
     * updated, so when the checks fall through it holds the first ID whose lookup returned null.
     * For example, if the five EditTexts are found but fl_container is not, id is
     * R.id.fl_container and the message names it. findViewById searches view and its descendants.
     * Each result is cast to its local variable's type, so a view of another class under one of
     * these IDs throws ClassCastException, not the missing-view exception.
     */
    public static LayoutPatientInfoHeadInfoBinding bind(View view) {
        int id = R.id.et_additional_detail;
        EditText etAdditionalDetail = view.findViewById(R.id.et_additional_detail);
        if (etAdditionalDetail != null) {
            id = R.id.et_diagnosis_detail;
            EditText etDiagnosisDetail = view.findViewById(R.id.et_diagnosis_detail);
            if (etDiagnosisDetail != null) {
                id = R.id.et_id_card;
                EditText etIdCard = view.findViewById(R.id.et_id_card);
                if (etIdCard != null) {
                    id = R.id.et_patient_name;
                    EditText etPatientName = view.findViewById(R.id.et_patient_name);
                    if (etPatientName != null) {
                        id = R.id.et_phone;
                        EditText etPhone = view.findViewById(R.id.et_phone);
                        if (etPhone != null) {
                            id = R.id.fl_container;
                            FlexboxLayout flContainer = view.findViewById(R.id.fl_container);
                            if (flContainer != null) {
                                id = R.id.iv_edit_patient;
                                ImageView ivEditPatient = view.findViewById(R.id.iv_edit_patient);
                                if (ivEditPatient != null) {
                                    id = R.id.iv_edit_tag;
                                    ImageView ivEditTag = view.findViewById(R.id.iv_edit_tag);
                                    if (ivEditTag != null) {
                                        id = R.id.ll_address_city;
                                        LinearLayout llAddressCity = view.findViewById(R.id.ll_address_city);
                                        if (llAddressCity != null) {
                                            id = R.id.ll_basic_healthy;
                                            LinearLayout llBasicHealthy = view.findViewById(R.id.ll_basic_healthy);
                                            if (llBasicHealthy != null) {
                                                id = R.id.ll_diagnosis_record;
                                                LinearLayout llDiagnosisRecord = view.findViewById(R.id.ll_diagnosis_record);
                                                if (llDiagnosisRecord != null) {
                                                    id = R.id.ll_patient_tags;
                                                    LinearLayout llPatientTags = view.findViewById(R.id.ll_patient_tags);
                                                    if (llPatientTags != null) {
                                                        id = R.id.sb_focus;
                                                        SwitchButton sbFocus = view.findViewById(R.id.sb_focus);
                                                        if (sbFocus != null) {
                                                            id = R.id.tv_city;
                                                            TextView tvCity = view.findViewById(R.id.tv_city);
                                                            if (tvCity != null) {
                                                                id = R.id.tv_focus_tag;
                                                                TextView tvFocusTag = view.findViewById(R.id.tv_focus_tag);
                                                                if (tvFocusTag != null) {
                                                                    id = R.id.tv_patient_tag;
                                                                    TextView tvPatientTag = view.findViewById(R.id.tv_patient_tag);
                                                                    if (tvPatientTag != null) {
                                                                        // Arguments must follow the constructor's parameter
                                                                        // order. Several share a type, so a swap would still
                                                                        // compile but would put views in the wrong fields.
                                                                        return new LayoutPatientInfoHeadInfoBinding((LinearLayout) view, etAdditionalDetail, etDiagnosisDetail, etIdCard, etPatientName, etPhone, flContainer, ivEditPatient, ivEditTag, llAddressCity, llBasicHealthy, llDiagnosisRecord, llPatientTags, sbFocus, tvCity, tvFocusTag, tvPatientTag);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName converts the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutPatientInfoHeadInfoBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no parent layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    public static LayoutPatientInfoHeadInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the inflater create layout params for that parent. The false flag
        // makes it return the inflated root, not the parent, which is the view bind needs.
        View root = layoutInflater.inflate(R.layout.layout_patient_info_head_info, viewGroup, false);
        if (attachToParent) {
            // Attaches only on request, after inflation, so root still refers to the layout's own
            // top view.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
