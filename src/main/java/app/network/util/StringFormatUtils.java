/*
 * Text helpers: an InputFilter that blocks emoji input, and a JSON pretty-printer that falls back
 * to the input text.
 */
package app.network.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringFormatUtils {
    public static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override // android.text.InputFilter
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // When any character in the inserted range matches, returning "" drops the whole
            // insertion, including ordinary characters in the same paste. Returning null accepts
            // the text unchanged.
            if (this.emojiPattern.matcher(source).find()) {
                return "";
            }
            return null;
        }

        // Two surrogate-pair ranges from the supplementary planes, plus the BMP symbol range
        // U+2600 to U+27FF.
        public Pattern emojiPattern =
                Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D" + "\uDFFF]|[\u2600-\u27FF]",
                        Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    };

    /**
     * Null or empty input returns the fixed placeholder text. Text starting with { or [ is
     * re-serialised with a 4-space indent, and anything else comes back trimmed. On a parse error,
     * the trimmed input is returned unchanged.
     */
    public static String formatJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return "Empty/Null json content";
        }
        String trim = str;
        try {
            trim = str.trim();
            if (trim.startsWith("{")) {
                trim = new JSONObject(trim).toString(4);
            } else if (trim.startsWith("[")) {
                trim = new JSONArray(trim).toString(4);
            }
            return trim;
        } catch (JSONException e) {
            return trim;
        }
    }
}
