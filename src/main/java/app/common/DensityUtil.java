package app.common;

import com.blankj.utilcode.util.SizeUtils;

import java.math.BigDecimal;

/**
 * Size and number conversions. Text that is empty or not a number reads as 0.
 */
public class DensityUtil {

    /** dp to pixels on this screen. */
    public static int toPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static BigDecimal parseDecimal(String text) {
        if (text == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Whole part of the number ("7.5" gives 7). */
    public static int toInt(String text) {
        return parseDecimal(text).intValue();
    }

    public static long parseLong(String text) {
        return parseDecimal(text).longValue();
    }

    public static float toFloat(String text) {
        return parseDecimal(text).floatValue();
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }
}
