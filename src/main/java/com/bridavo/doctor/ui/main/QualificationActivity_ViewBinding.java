/*
 * Fills QualificationActivity's form fields from the layout and routes taps on tv_action_btn to
 * doClick. The fields cover the name and id number inputs, three pairs of file images, the title
 * label, the bottom area and the scroll view. unbind() reverses each assignment and detaches the
 * click listener, and afterwards the binding cannot be used again. Every lookup is required, so a
 * missing or wrongly typed view fails while the binding is constructed, with the quoted string
 * naming what was expected.
 */
package com.bridavo.doctor.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;

/** Binds the views and the action button of QualificationActivity; every view is required. */
public class QualificationActivity_ViewBinding implements Unbinder {

    public QualificationActivity target;

    public View actionBtnView;

    public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
        this.target = target;
        // The fields are assigned directly on the target, so QualificationActivity must not
        // declare them private.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_id_no = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'et_id_no'", EditText.class);
        target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
        target.ll_layout_qualification = Utils.findRequiredViewAsType(source, R.id.ll_layout_qualification,
            "field 'll_layout_qualification'", LinearLayout.class);
        target.iv_title_file_1 = Utils.findRequiredViewAsType(source, R.id.iv_title_file_1, "field 'iv_title_file_1'", ImageView.class);
        target.iv_title_file_2 = Utils.findRequiredViewAsType(source, R.id.iv_title_file_2, "field 'iv_title_file_2'", ImageView.class);
        target.iv_prac_file_1 = Utils.findRequiredViewAsType(source, R.id.iv_prac_file_1, "field 'iv_prac_file_1'", ImageView.class);
        target.iv_prac_file_2 = Utils.findRequiredViewAsType(source, R.id.iv_prac_file_2, "field 'iv_prac_file_2'", ImageView.class);
        target.iv_cert_file_1 = Utils.findRequiredViewAsType(source, R.id.iv_cert_file_1, "field 'iv_cert_file_1'", ImageView.class);
        target.iv_cert_file_2 = Utils.findRequiredViewAsType(source, R.id.iv_cert_file_2, "field 'iv_cert_file_2'", ImageView.class);
        target.tv_doctor_title = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tv_doctor_title'", TextView.class);
        // tv_action_btn is both a field and the click source. The view is fetched once as a plain
        // View, cast for the field, and kept in actionBtnView so unbind() can reach it.
        View view = Utils.findRequiredView(source, R.id.tv_action_btn, "field 'tv_action_btn' and method 'doClick'");
        target.tv_action_btn = Utils.castView(view, R.id.tv_action_btn, "field 'tv_action_btn'", TextView.class);
        actionBtnView = view;
        // The debouncing listener ignores taps until the main thread has re-enabled clicks, so one
        // double tap does not run doClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QualificationActivity target = this.target;
        // Because target is cleared before the fields, a repeated unbind() fails here instead of
        // clearing a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.scroll_view = null;
        target.et_name = null;
        target.et_id_no = null;
        target.fl_bottom = null;
        target.tv_action_btn = null;
        target.ll_layout_qualification = null;
        target.iv_title_file_1 = null;
        target.iv_title_file_2 = null;
        target.iv_prac_file_1 = null;
        target.iv_prac_file_2 = null;
        target.iv_cert_file_1 = null;
        target.iv_cert_file_2 = null;
        target.tv_doctor_title = null;
        // Removing the listener drops the button's hold on the anonymous class, which captured the
        // activity.
        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
    }
}
