/*
 * Checks SignUtil's request signature against an HmacSHA256 the test computes itself. Also checks
 * that addSignature adds the app id, a nonce and a request time to the map, and then signs the
 * map.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    /**
     * The reference signature: %064X left-pads the unsigned BigInteger to 64 upper-case hex
     * digits, so a MAC whose first byte is zero keeps its leading zeros.
     */
    private static String hmac(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return String.format("%064X", new BigInteger(1, mac.doFinal(text.getBytes(StandardCharsets.UTF_8))));
    }

    /** Sorted fields, empty strings left out, the key appended; HmacSHA256 in upper-case hex, zero-padded. */
    @Test
    public void signsSortedNonEmptyFieldsWithTheKey() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("utype", "doctor");
        params.put("pageNo", 2);
        params.put("phone", "");
        params.put("userId", 10001L);
        // The empty phone is dropped and the rest are sorted by name (pageNo, userId, utype), then
        // key=k is appended. The same k is the HMAC key.
        assertEquals(hmac("pageNo=2&userId=10001&utype=doctor&key=k", "k"), SignUtil.sign(params, "k"));

        // Seconds, not milliseconds: reqTime must fall between the two whole-second readings taken
        // around the call.
        long before = System.currentTimeMillis() / 1000;
        SignUtil.addSignature(params);
        assertEquals("YOUR_APP_ID", params.get("appId"));
        assertEquals(32, params.get("nonceStr").toString().length());
        long reqTime = (Long) params.get("reqTime");
        assertTrue(reqTime >= before && reqTime <= System.currentTimeMillis() / 1000);
        // sign is removed before re-signing because the map did not hold it when addSignature
        // computed it.
        String sign = (String) params.remove("sign");
        assertEquals(SignUtil.sign(params, "YOUR_SIGN_KEY"), sign);
    }
}
