package com.bridavo.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.example.sodoctor.R;

/** A one-line notice bar that slides a new text in over the old one. */
public class HMsgSwitcher extends TextSwitcher {

    public HMsgSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates the switcher's text views, each showing at most maxLines lines. */
    public void setFactory(int maxLines) {
        setFactory(() -> {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setMaxLines(maxLines);
            text.setTextColor(ColorUtils.getColor(R.color.mainColor));
            return text;
        });
        setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
    }

    /** Stops the running animations; call when the screen goes away. */
    public void release() {
        setInAnimation(null);
        setOutAnimation(null);
        clearAnimation();
    }
}
