// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
// The popup is a FrameLayout holding getImplLayoutId()'s layout, shown as the content of a plain Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout to inflate into the popup, or 0 when the popup builds its views in onCreate(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height cap in px, 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, on the first show(), after the layout is in place. */
    protected void onCreate() {
    }

    /**
     * Unlike XPopup, which animates a popup in when it is shown and out when it is dismissed, this
     * stub opens it at once in a plain Dialog with no animation.
     */
    public BasePopupView show() {
        if (dialog == null) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.dismissOnBackPressed || popupInfo.dismissOnTouchOutside);
            dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
            if (!popupInfo.dismissOnBackPressed) {
                dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
            onCreate();
        }
        placeWindow(dialog.getWindow());
        dialog.show();
        return this;
    }

    /**
     * The Dialog closes at once here, with no exit animation as in XPopup; before the first show()
     * there is no Dialog, so the call does nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void placeWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupInfo.hasShadowBg) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationOnScreen(location);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = 0;
            lp.y = location[1] + popupInfo.atView.getHeight();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (this instanceof BottomPopupView) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = limit(widthMeasureSpec, popupInfo.maxWidth);
        heightMeasureSpec = limit(heightMeasureSpec, getMaxHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Subclasses may ask for a minimum height through getMinimumHeight().
        int minHeight = getMinimumHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            minHeight = Math.min(minHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (getMeasuredHeight() < minHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
        }
    }

    private static int limit(int spec, int max) {
        if (max <= 0) {
            return spec;
        }
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
