/*
 * Wires TXChatActivity's views with ButterKnife: the constructor looks up each required view by
 * id, stores it in the activity's fields, and routes clicks on four views to target.doClick
 * through debouncing listeners. It keeps its own references to those four clickable views so
 * unbind can null the fields, detach the listeners and reject a second call.
 */
package com.bridavo.doctor.ui.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;
import com.bridavo.doctor.widget.HMsgSwitcher;

/** TXChatActivity 的 ButterKnife 视图绑定 */
public class TXChatActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private TXChatActivity target;

    /**
     * Held only so unbind can remove the click listeners; fl_load_record has no activity field, so
     * viewLoadRecord is its only reference here.
     */
    private View viewDiagnosisGoing;
    private View viewDiagnosisHistory;
    private View viewDiagnosisDoc;
    private View viewLoadRecord;

    public TXChatActivity_ViewBinding(final TXChatActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field when the id is absent from
        // the layout or the view has the wrong type.
        target.chat_layout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chat_layout'", CustomChatLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_diagnosis_going, "field 'tv_diagnosis_going' and method 'doClick'");
        target.tv_diagnosis_going = Utils.castView(view, R.id.tv_diagnosis_going, "field 'tv_diagnosis_going'", TextView.class);
        viewDiagnosisGoing = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the
        // activity's doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diagnosis_history, "field 'tv_diagnosis_history' and method 'doClick'");
        target.tv_diagnosis_history = Utils.castView(view, R.id.tv_diagnosis_history, "field 'tv_diagnosis_history'", TextView.class);
        viewDiagnosisHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diagnosis_doc, "field 'tv_diagnosis_doc' and method 'doClick'");
        target.tv_diagnosis_doc = Utils.castView(view, R.id.tv_diagnosis_doc, "field 'tv_diagnosis_doc'", TextView.class);
        viewDiagnosisDoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.ll_end_layout = Utils.findRequiredViewAsType(source, R.id.ll_end_layout, "field 'll_end_layout'", LinearLayout.class);
        target.ll_top_layout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'll_top_layout'", LinearLayout.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.hs_new_diagnosis = Utils.findRequiredViewAsType(source, R.id.hs_new_diagnosis, "field 'hs_new_diagnosis'", HMsgSwitcher.class);
        // fl_load_record binds only the click method, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.fl_load_record, "method 'doClick'");
        viewLoadRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TXChatActivity target = this.target;
        // A second unbind throws instead of reaching the already-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chat_layout = null;
        target.tv_diagnosis_going = null;
        target.tv_diagnosis_history = null;
        target.tv_diagnosis_doc = null;
        target.ll_end_layout = null;
        target.ll_top_layout = null;
        target.tv_end_time = null;
        target.hs_new_diagnosis = null;

        // Listeners are detached before the references are dropped so the views stop calling into
        // the activity.
        viewDiagnosisGoing.setOnClickListener(null);
        viewDiagnosisGoing = null;
        viewDiagnosisHistory.setOnClickListener(null);
        viewDiagnosisHistory = null;
        viewDiagnosisDoc.setOnClickListener(null);
        viewDiagnosisDoc = null;
        viewLoadRecord.setOnClickListener(null);
        viewLoadRecord = null;
    }
}
