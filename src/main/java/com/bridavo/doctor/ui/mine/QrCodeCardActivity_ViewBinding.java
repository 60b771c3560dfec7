/*
 * Butter Knife binding for QrCodeCardActivity. The constructor looks up nine views in the source
 * view, assigns them to the activity's fields and routes taps on tv_save to onViewClicked. unbind
 * clears those fields and the save listener and may run only once per binding. The constructor
 * must run after the layout is in source, since a lookup fails when an id is missing or has
 * another type.
 */
package com.bridavo.doctor.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridavo.doctor.widget.RoundImageView;
import com.example.sodoctor.R;

/** Binds the views and the save button (tv_save) of QrCodeCardActivity; every view is required. */
public class QrCodeCardActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public QrCodeCardActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View saveView;

    public QrCodeCardActivity_ViewBinding(final QrCodeCardActivity target, View source) {
        this.target = target;
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_head_img, "field 'rivHeadImg'", RoundImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'",
            FrameLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tv_guide_tip = Utils.findRequiredViewAsType(source, R.id.tv_guide_tip, "field 'tv_guide_tip'", TextView.class);
        target.ll_doctor_name = Utils.findRequiredViewAsType(source, R.id.ll_doctor_name, "field 'll_doctor_name'",
            LinearLayout.class);
        target.tv_org_level = Utils.findRequiredViewAsType(source, R.id.tv_org_level, "field 'tv_org_level'", TextView.class);
        // The description names the bound method and is only used in the error raised when tv_save
        // is missing.
        View view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still being
        // handled, so quick repeated taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        QrCodeCardActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as unbound from here on.
        this.target = null;
        target.iv_qr_code = null;
        target.rivHeadImg = null;
        target.tv_name = null;
        target.tv_hospital = null;
        target.layoutContainer = null;
        target.tvTitleName = null;
        target.tv_guide_tip = null;
        target.ll_doctor_name = null;
        target.tv_org_level = null;
        // Removing the listener drops the view's reference, through the anonymous listener, to the
        // activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
