/*
 * Binds the activity_write_recipe_xi layout to twelve typed child views and its LinearLayout root.
 * inflate creates the tree and hands its root to bind. bind checks the views in field order, from
 * et_additional_detail to tv_submit. The first missing one aborts binding with a
 * NullPointerException naming its id. When all are present they go to the private constructor, so
 * a binding never holds a null field. For example, a layout lacking both title_bar_view and
 * tv_submit passes the first five lookups and stops at title_bar_view. tv_submit is never searched
 * for.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/** @noinspection ALL*/
public final class ActivityWriteRecipeXiBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
     * inflated root to that class.
     */
    private final LinearLayout rootView;

    /**
     * Typed as EditText, so the et_additional_detail element must be an EditText or a subclass; a
     * mismatch throws a ClassCastException at its lookup.
     */
    public final EditText etAdditionalDetail;

    public final EditText etDiagnosisDetail;

    public final ImageView ivDelete;

    public final LinearLayout llAddDrug;

    public final RecyclerView rvDrugsList;

    /**
     * Declared as TitleBarView, the class the title_bar_view element must have; bind fails with a
     * ClassCastException otherwise.
     */
    public final TitleBarView titleBarView;

    public final TextView tvAdditionalCount;

    public final TextView tvDepartment;

    public final TextView tvDiagnosisCount;

    public final TextView tvPatientGenderAge;

    public final TextView tvPatientName;

    public final TextView tvSubmit;

    /**
     * Private, so every instance is built by bind and receives only references that passed a null
     * check.
     */
    private ActivityWriteRecipeXiBinding(LinearLayout rootView, EditText etAdditionalDetail,
            EditText etDiagnosisDetail, ImageView ivDelete, LinearLayout llAddDrug,
            RecyclerView rvDrugsList, TitleBarView titleBarView, TextView tvAdditionalCount,
            TextView tvDepartment, TextView tvDiagnosisCount, TextView tvPatientGenderAge,
            TextView tvPatientName, TextView tvSubmit) {
        this.rootView = rootView;
        this.etAdditionalDetail = etAdditionalDetail;
        this.etDiagnosisDetail = etDiagnosisDetail;
        this.ivDelete = ivDelete;
        this.llAddDrug = llAddDrug;
        this.rvDrugsList = rvDrugsList;
        this.titleBarView = titleBarView;
        this.tvAdditionalCount = tvAdditionalCount;
        this.tvDepartment = tvDepartment;
        this.tvDiagnosisCount = tvDiagnosisCount;
        this.tvPatientGenderAge = tvPatientGenderAge;
        this.tvPatientName = tvPatientName;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflated root gets no container layout params and stays unattached.
     */
    public static ActivityWriteRecipeXiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWriteRecipeXiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; addView below attaches only when attachToParent is true, and
        // a true flag with a null parent throws at that call.
        View root = inflater.inflate(R.layout.activity_write_recipe_xi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWriteRecipeXiBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in a fixed order, and that order decides which id the exception
            // names when several are missing.
            EditText etAdditionalDetail = rootView.findViewById(R.id.et_additional_detail);
            if (etAdditionalDetail == null) {
                id = R.id.et_additional_detail;
                break missingId;
            }
            EditText etDiagnosisDetail = rootView.findViewById(R.id.et_diagnosis_detail);
            if (etDiagnosisDetail == null) {
                id = R.id.et_diagnosis_detail;
                break missingId;
            }
            ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
            if (ivDelete == null) {
                id = R.id.iv_delete;
                break missingId;
            }
            LinearLayout llAddDrug = rootView.findViewById(R.id.ll_add_drug);
            if (llAddDrug == null) {
                id = R.id.ll_add_drug;
                break missingId;
            }
            // The list is returned as found; this binding does not set a layout manager or adapter
            // on it.
            RecyclerView rvDrugsList = rootView.findViewById(R.id.rv_drugs_list);
            if (rvDrugsList == null) {
                id = R.id.rv_drugs_list;
                break missingId;
            }
            // A null result means no view with this id exists anywhere under the root, not that
            // the view is hidden or gone.
            TitleBarView titleBarView = rootView.findViewById(R.id.title_bar_view);
            if (titleBarView == null) {
                id = R.id.title_bar_view;
                break missingId;
            }
            TextView tvAdditionalCount = rootView.findViewById(R.id.tv_additional_count);
            if (tvAdditionalCount == null) {
                id = R.id.tv_additional_count;
                break missingId;
            }
            TextView tvDepartment = rootView.findViewById(R.id.tv_department);
            if (tvDepartment == null) {
                id = R.id.tv_department;
                break missingId;
            }
            TextView tvDiagnosisCount = rootView.findViewById(R.id.tv_diagnosis_count);
            if (tvDiagnosisCount == null) {
                id = R.id.tv_diagnosis_count;
                break missingId;
            }
            TextView tvPatientGenderAge = rootView.findViewById(R.id.tv_patient_gender_age);
            if (tvPatientGenderAge == null) {
                id = R.id.tv_patient_gender_age;
                break missingId;
            }
            TextView tvPatientName = rootView.findViewById(R.id.tv_patient_name);
            if (tvPatientName == null) {
                id = R.id.tv_patient_name;
                break missingId;
            }
            // Last lookup, so tv_submit is reported missing only when the eleven earlier views
            // were all found.
            TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
            if (tvSubmit == null) {
                id = R.id.tv_submit;
                break missingId;
            }
            // Reached only after all twelve lookups succeed; the LinearLayout cast of the root is
            // the one remaining way to fail.
            return new ActivityWriteRecipeXiBinding((LinearLayout) rootView, etAdditionalDetail,
                    etDiagnosisDetail, ivDelete, llAddDrug, rvDrugsList, titleBarView,
                    tvAdditionalCount, tvDepartment, tvDiagnosisCount, tvPatientGenderAge,
                    tvPatientName, tvSubmit);
        }
        // The failed id is turned back into its resource name so the exception identifies the view
        // by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
