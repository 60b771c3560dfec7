package app.core.view;

import android.view.View;

import com.blankj.utilcode.util.BarUtils;

public class WindowUtils {

    /**
     * Pads the view's top by the status bar height, so its content starts below the status bar.
     */
    public static void applyPadding(View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
