/*
 * Connects PhoneSettingActivity's root, price and duration fields to the layout and routes
 * tv_setting taps to its doClick. Each lookup is required, so a layout without one of these ids
 * fails while the binding is built, naming the quoted field or method. unbind() may run only once.
 */
package com.bridavo.doctor.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;

/** Binds the root, the price and the duration labels, and sends clicks on tv_setting to doClick. */
public class PhoneSettingActivity_ViewBinding implements Unbinder {
    public PhoneSettingActivity target;

    public View settingView;

    public PhoneSettingActivity_ViewBinding(final PhoneSettingActivity target, View source) {
        this.target = target;

        target.ll_root_layout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'll_root_layout'", LinearLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        settingView = Utils.findRequiredView(source, R.id.tv_setting, "method 'doClick'");
        // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
        // re-enables clicking, so a fast double tap reaches doClick once.
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root_layout = null;
        target.tv_price = null;
        target.tv_duration = null;
        // Clearing the listener as well as the fields removes the anonymous listener's reference
        // to the activity from the view.
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
