/*
 * Looks up the activity's condition anchor, list, record-type group and visit-type text by id and
 * stores them in the activity's fields. Debounced clicks on the visit-type view go to the
 * activity's doClick. The constructor must run after the activity's layout is in place, because
 * each required lookup fails when its id is absent. unbind reverses every assignment, detaches the
 * click listener and may run only once.
 */
package com.bridavo.doctor.ui.patient;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;

/**
 * Binds PatientDiagnosisRecordActivity's views and wires tv_visit_type to its doClick.
 */
public class PatientDiagnosisRecordActivity_ViewBinding implements Unbinder {
    public PatientDiagnosisRecordActivity target;
    /**
     * Kept so unbind can detach the click listener after the activity's field is cleared.
     */
    public View visitTypeView;

    public PatientDiagnosisRecordActivity_ViewBinding(final PatientDiagnosisRecordActivity target, View source) {
        this.target = target;
        // The field is named anchor but is found under the rl_condition id.
        target.anchor = Utils.findRequiredView(source, R.id.rl_condition, "field 'anchor'");
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.rg_record_type = Utils.findRequiredViewAsType(source, R.id.rg_record_type, "field 'rg_record_type'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.tv_visit_type, "field 'tv_visit_type' and method 'doClick'");
        target.tv_visit_type = Utils.castView(view, R.id.tv_visit_type, "field 'tv_visit_type'", TextView.class);
        visitTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PatientDiagnosisRecordActivity target = this.target;
        // A second unbind throws here, because the first one nulls target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.anchor = null;
        target.rv_list = null;
        target.tv_visit_type = null;
        target.rg_record_type = null;
        visitTypeView.setOnClickListener(null);
        visitTypeView = null;
    }
}
