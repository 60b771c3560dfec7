/*
 * Signs request parameter maps. addSignature stamps an app id, a UUID message id, the time in
 * seconds and a 32-character nonce into the map. sign then joins the sorted key=value pairs,
 * appends the key, and stores an uppercase hex HmacSHA256 of that text under "sign".
 */
package app.net.api;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {
    public final static Random random = new SecureRandom();
    public static String signKey = "YOUR_SIGN_KEY";

    /**
     * HmacSHA256 签名，输出大写十六进制
     *
     * @param strIn 需要签名的字符串
     * @param key   签名密钥
     * @return 签名结果
     */
    public static String hmacSha256(String strIn, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] array = sha256_HMAC.doFinal(strIn.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte item : array) {
            // OR-ing with 0x100 forces three hex digits, so dropping the first one keeps a leading
            // zero: byte 0x0A becomes "10a", then "0a".
            sb.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString().toUpperCase();
    }

    public static void addSignature(Map<String, Object> map) throws Exception {
        //appId
        //msgId(记录流水标识)  UUID
        //reqTime(时间戳，秒)
        //nonceStr 32字符的随机串
        map.put("appId", "YOUR_APP_ID");
        map.put("msgId", UUID.randomUUID().toString());
        map.put("reqTime", currentTimeSeconds());
        map.put("nonceStr", randomNonce());
        //取得签名
        String sign = sign(map, signKey);
        map.put("sign", sign);
    }


    public static String randomNonce() {
        StringBuilder sb = new StringBuilder();
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Each of the 32 positions is drawn from the 62-character alphabet with the shared
        // SecureRandom.
        for (int i = 0; i < 32; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    // 按键名排序拼接参数（跳过空字符串），末尾追加key后签名
    public static String sign(Map<String, Object> params, String key) throws Exception {
        Set<String> keySet = params.keySet();
        String[] keys = keySet.toArray(new String[keySet.size()]);
        // Sorting makes the text independent of map order: {b=2, a=1} with key K gives
        // "a=1&b=2&key=K".
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            Object value = params.get(k);
            if (value instanceof String) {
                String stringValue = (String) value;
                // Empty strings are skipped; a null value is not a String, so the else branch
                // writes it as "null".
                if (!TextUtils.isEmpty(stringValue)) {
                    sb.append(k).append("=").append(stringValue).append("&");
                }
            } else {
                sb.append(k).append("=").append(value).append("&");
            }
        }
        String stringSignTemp = sb.append("key=").append(key).toString();
        // The same key is both appended to the text and used as the HMAC key.
        return hmacSha256(stringSignTemp, key);
    }

    public static long currentTimeSeconds() {
        long time = new Date().getTime();
        String timeStr = String.valueOf(time);
        int length = timeStr.length();
        // Dropping the last three digits of the millisecond time is integer division by 1000, so
        // 12345678 becomes 12345.
        if (length > 3) {
            timeStr = timeStr.substring(0, length - 3);
            return Long.valueOf(timeStr);
        }
        return 0;
    }
}
