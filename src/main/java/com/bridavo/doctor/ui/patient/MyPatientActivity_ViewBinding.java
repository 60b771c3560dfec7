/*
 * Connects MyPatientActivity's fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It also
 * puts a debouncing listener on three clickable views, and each listener forwards to
 * target.doClick. Those three views are kept here so unbind can detach their listeners. unbind
 * clears all references and may run only once.
 */
package com.bridavo.doctor.ui.patient;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPatientActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    public MyPatientActivity target;

    public View patientTagsView;
    public View patientTagView;
    public View newPatientView;

    public MyPatientActivity_ViewBinding(final MyPatientActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        // The quoted text names the field in that error.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.cb_tag = Utils.findRequiredViewAsType(source, R.id.cb_tag, "field 'cb_tag'", CheckBox.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_patient_count = Utils.findRequiredViewAsType(source, R.id.tv_patient_count, "field 'tv_patient_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_new_patient, "method 'doClick'");
        newPatientView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_patient_tag, "method 'doClick'");
        patientTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_patient_tags, "method 'doClick'");
        patientTagsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyPatientActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.refresh_layout = null;
        target.cb_tag = null;
        target.et_search = null;
        target.tv_patient_count = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        newPatientView.setOnClickListener(null);
        newPatientView = null;
        patientTagView.setOnClickListener(null);
        patientTagView = null;
        patientTagsView.setOnClickListener(null);
        patientTagsView = null;

    }
}
