/*
 * Sets VideoSettingActivity's root, price and duration fields from the layout and sends rl_price
 * taps to its doClick. unbind() undoes both. The lookups are required, so a missing id fails when
 * the binding is built, with the field or method named in the error.
 */
package com.bridavo.doctor.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;

/** Binds the root, the price and the duration labels, and sends clicks on rl_price to doClick. */
public class VideoSettingActivity_ViewBinding implements Unbinder {
    public VideoSettingActivity target;

    public View priceView;

    public VideoSettingActivity_ViewBinding(final VideoSettingActivity target, View source) {
        this.target = target;

        target.ll_root_layout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'll_root_layout'", LinearLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        priceView = Utils.findRequiredView(source, R.id.rl_price, "method 'doClick'");
        // Repeated taps are swallowed until the main thread re-enables clicks, so a quick double
        // tap on the price row calls doClick only once.
        priceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoSettingActivity target = this.target;
        // target is nulled first, so a second unbind() reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root_layout = null;
        target.tv_price = null;
        target.tv_duration = null;
        // Detaching the listener frees the view from the anonymous class that captured the
        // activity.
        priceView.setOnClickListener(null);
        priceView = null;
    }
}
