package com.bridavo.doctor.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** Five read-only stars; the progress is the number of stars given. */
public class AndRatingBar extends RatingBar {

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setMax(5);
        setStepSize(1);
        setIsIndicator(true);
    }
}
