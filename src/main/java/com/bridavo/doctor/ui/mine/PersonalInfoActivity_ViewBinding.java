/*
 * Connects PersonalInfoActivity's view fields and click handling to a root view, and undoes this
 * in unbind. The constructor looks up each required view by id and assigns it to the target's
 * public fields. It then keeps each of the eleven clickable views in a field and gives it a
 * debouncing listener that forwards to the target's doClick. unbind clears target first, then
 * nulls the fields and removes every listener, so it can run only once per instance.
 */
package com.bridavo.doctor.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.bridavo.doctor.widget.RoundImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. A null value marks the bindings as already cleared.
     */
    public PersonalInfoActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener later.
     */
    public View logoutView;

    public View unregisterView;

    public View headView;

    public View genderView;

    public View birthdayView;

    public View qrcodeView;

    public View clearCacheView;

    public View weChatView;

    public View qqView;

    public View alipayView;

    public View ziZhiView;

    /**
     * Utils.findRequiredView throws if an id is missing from source. The quoted description names
     * the field or method in that error.
     */
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;
        View view;
        target.riv_head_img = Utils.findRequiredViewAsType(source, R.id.riv_head_img, "field 'riv_head_img'",
            RoundImageView.class);
        target.riv_doctor_photo = Utils.findRequiredViewAsType(source, R.id.riv_doctor_photo, "field 'riv_doctor_photo'"
            ,
            RoundImageView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_birthDay = Utils.findRequiredViewAsType(source, R.id.tv_birthDay, "field 'tv_birthDay'",
            TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'",
            TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'",
            TextView.class);
        target.tv_app_cache = Utils.findRequiredViewAsType(source, R.id.tv_app_cache, "field 'tv_app_cache'",
            TextView.class);
        target.tv_we_chat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'tv_we_chat'",
            TextView.class);
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'",
            TextView.class);
        target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'",
            TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'doClick'");
        logoutView = view;
        // The debouncing listener drops rapid repeat taps before they reach target.doClick. Each
        // listener captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same doClick, which tells them apart by
                // view id.
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unregister, "method 'doClick'");
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head, "method 'doClick'");
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gender, "method 'doClick'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'doClick'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'doClick'");
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'doClick'");

        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_we_chat, "method 'doClick'");
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'doClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'doClick'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zi_zhi, "method 'doClick'");
        ziZhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second call throws here, because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields are, so the guard above catches any later call.
        this.target = null;

        target.riv_head_img = null;
        target.riv_doctor_photo = null;
        target.tv_gender = null;
        target.tv_birthDay = null;
        target.tv_user_name = null;
        target.tv_version = null;
        target.tv_app_cache = null;
        target.tv_we_chat = null;
        target.tv_qq = null;
        target.tv_alipay = null;

        // Removing each listener drops its captured reference to the activity, and nulling the
        // field releases the view.
        logoutView.setOnClickListener(null);
        logoutView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;
        headView.setOnClickListener(null);
        headView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        ziZhiView.setOnClickListener(null);
        ziZhiView = null;
    }
}
