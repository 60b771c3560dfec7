// Stand-in for the app's REST backend: its in-memory state (accounts, tokens, SMS and WeChat codes,
// policies, app version), loaded from /stub/backend/seed.json. Callers hold the lock (this).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    static final SecureRandom RANDOM = new SecureRandom();

    final List<JsonObject> doctors = new ArrayList<>();
    final Map<String, JsonObject> policies = new HashMap<>();
    JsonObject app;
    String imSecret;

    final Map<String, Integer> tokens = new HashMap<>();          // token -> doctorId
    final Map<String, String> smsCodes = new HashMap<>();         // phone#type -> code
    final Map<String, Long> smsExpiry = new HashMap<>();          // phone#type -> expiry of the code
    final Map<String, Long> smsVerified = new HashMap<>();        // phone#type -> expiry of a validateSms check
    final Map<String, String> lastSms = new HashMap<>();          // phone -> last code sent
    final Map<String, Integer> wechatCodes = new HashMap<>();     // code -> doctorId

    void load() {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/stub/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        doctors.clear();
        for (JsonElement e : seed.getAsJsonArray("doctors")) {
            JsonObject doctor = e.getAsJsonObject();
            // Only the digest is kept, as the app sends it.
            doctor.addProperty("pwd", md5(doctor.remove("password").getAsString()));
            doctors.add(doctor);
        }
        policies.clear();
        for (JsonElement e : seed.getAsJsonArray("policies")) {
            policies.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject());
        }
        app = seed.getAsJsonObject("app");
        imSecret = seed.get("imSecret").getAsString();
        tokens.clear();
        smsCodes.clear();
        smsExpiry.clear();
        smsVerified.clear();
        lastSms.clear();
        wechatCodes.clear();
    }

    static JsonObject profile(JsonObject doctor) {
        return doctor.getAsJsonObject("profile");
    }

    static int id(JsonObject doctor) {
        return profile(doctor).get("doctorId").getAsInt();
    }

    static String phone(JsonObject doctor) {
        return profile(doctor).get("doctorPhone").getAsString();
    }

    JsonObject doctorById(long doctorId) {
        for (JsonObject d : doctors) {
            if (id(d) == doctorId) {
                return d;
            }
        }
        return null;
    }

    JsonObject doctorByPhone(String phone) {
        for (JsonObject d : doctors) {
            if (phone(d).equals(phone)) {
                return d;
            }
        }
        return null;
    }

    /** An account is its username or its phone. */
    JsonObject doctorByAccount(String account) {
        for (JsonObject d : doctors) {
            if (d.get("username").getAsString().equals(account)) {
                return d;
            }
        }
        return doctorByPhone(account);
    }

    JsonObject doctorByToken(String token) {
        Integer doctorId = token == null ? null : tokens.get(token);
        return doctorId == null ? null : doctorById(doctorId);
    }

    String issueToken(JsonObject doctor) {
        String token = randomHex(16);
        tokens.put(token, id(doctor));
        return token;
    }

    String issueWechatCode() {
        String code = "wx" + randomHex(8);
        wechatCodes.put(code, id(doctors.get(0)));
        return code;
    }

    String sendSms(String phone, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String key = phone + "#" + type;
        smsCodes.put(key, code);
        smsExpiry.put(key, System.currentTimeMillis() + CODE_LIFETIME_MS);
        lastSms.put(phone, code);
        System.out.println("[backend stand-in] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** True, and the code used up, when it is the live code sent to phone for type. */
    boolean useSmsCode(String phone, String type, String code) {
        String key = phone + "#" + type;
        Long expiry = smsExpiry.get(key);
        if (code == null || !code.equals(smsCodes.get(key)) || expiry == null || expiry < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(key);
        smsExpiry.remove(key);
        return true;
    }

    /** validateSms: uses the code and lets a following step (e.g. setting the password) rely on it. */
    boolean validateSms(String phone, String type, String code) {
        if (!useSmsCode(phone, type, code)) {
            return false;
        }
        smsVerified.put(phone + "#" + type, System.currentTimeMillis() + CODE_LIFETIME_MS);
        return true;
    }

    /** Consumes a validation made by validateSms for phone and type, if still fresh. */
    boolean useValidation(String phone, String type) {
        Long expiry = smsVerified.remove(phone + "#" + type);
        return expiry != null && expiry >= System.currentTimeMillis();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmacHex(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return String.format("%064x", new BigInteger(1, mac.doFinal(text.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }
}
