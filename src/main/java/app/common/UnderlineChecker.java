/*
 * Reports whether an Editable carries at least one UnderlineSpan anywhere in its text.
 */
package app.common;

import android.text.Editable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

/**
 * 检测{@link Editable}是否被应用了下划线效果
 */

public class UnderlineChecker {

    public static boolean hasUnderlineSpan(Editable s) {
        boolean hasUnderline = false;
        // Works on a SpannableString copy, which keeps the source's spans, so the Editable itself
        // is never changed.
        SpannableString ss = new SpannableString(s);
        Object[] spans = ss.getSpans(0, ss.length(), Object.class);
        // Guards against a null array; otherwise an empty span array just skips the loop and
        // returns false.
        if (spans == null) {
            return hasUnderline;
        }
        for (int i = 0; i < spans.length; i++) {
            // instanceof also matches subclasses of UnderlineSpan; the loop stops at the first
            // match.
            if (spans[i] instanceof UnderlineSpan) {
                hasUnderline = true;
                break;
            }
        }
        return hasUnderline;
    }
}
