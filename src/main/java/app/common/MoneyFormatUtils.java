/*
 * Formats money amounts held in fen (1/100 yuan) as yuan strings, and converts yuan strings back
 * to fen.
 */
package app.common;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyFormatUtils {

    /**
     * 格式化金额（分->元）：保留两位小数
     *
     * @param money 分
     * @return 金额（元）
     */
    public static String formatYuan(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }

        // Divides by 100 and keeps exactly two decimals, so "1234" becomes "12.34" and "5" becomes
        // "0.05".
        return new DecimalFormat("0.00").format(DensityUtil.parseDecimal(money).doubleValue() / 100);
    }
    public static String formatTwoDecimals(double money) {
        // Uses the default locale, so the decimal separator can differ from the "." that
        // DecimalFormat output is later trimmed by.
        return String.format("%.2f", money);
    }
    /**
     * 格式化金额（分->元）：去除末尾多余的0和小数点
     *
     * @param money 分
     * @return 金额（元）
     */
    public static String formatYuanTrimmed(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        // Inputs of ten or more characters are not parsed and give "2147483647".
        if (money.length() >= 10) {
            return Integer.MAX_VALUE + "";
        }

        // For example "1250" gives "12.50", then trimming gives "12.5"; "1000" gives "10.00", then
        // "10".
        String valueStr = new DecimalFormat("0.00").format(DensityUtil.parseDecimal(money).doubleValue() / 100);
        return trimTrailingZeros(valueStr);
    }

    public static String formatYuanFromFen(int cents) {
        return formatYuanTrimmed(DensityUtil.intToString(cents));
    }

    /**
     * 去除金额末尾多余的0和小数点
     *
     * @param valueStr 金额，带小数点
     * @return 处理后的金额
     */
    public static String trimTrailingZeros(String valueStr) {
        // Only strings with a "." after the first character are trimmed, so an integer such as
        // "100" keeps its zeros.
        if (valueStr.indexOf(".") > 0) {
            // Anchored at the end, this removes the whole trailing run of zeros: "10.00" becomes
            // "10.", and the next line drops the dot.
            valueStr = valueStr.replaceAll("0+?$", "");//去掉多余的0
            valueStr = valueStr.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return valueStr;
    }

    /**
     * 元转分
     *
     * @param money 金额（元）
     * @return 金额（分）
     */
    public static int yuanToFen(String money) {
        // Throws NumberFormatException for text that is not a number; intValue truncates any
        // fraction of a fen, so "12.345" gives 1234.
        return new BigDecimal(money).multiply(new BigDecimal(100)).intValue();
    }
}
