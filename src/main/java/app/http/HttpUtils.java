/*
 * Static helpers for the HTTP stack: a device summary string, the common header set added to each
 * outgoing request, and a lenient Jackson ObjectMapper.
 */
package app.http;

import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.core.AppHelper;

import okhttp3.Request;

public class HttpUtils {

    /**
     * The result looks like "DEVICE,RELEASE,NAME", where the last part is the enum constant name
     * from NetworkUtils.getNetworkType(). Any exception yields "".
     */
    public static String getDeviceInfo() {
        try {
            // NetworkUtils may throw here, for example without permission to read network state,
            // which is why the whole format is guarded.
            String name = NetworkUtils.getNetworkType().name();
            return String.format("%s,%s,%s", Build.DEVICE, Build.VERSION.RELEASE, name);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a builder instead of a Request so callers can still change the method or body before
     * build(). header() replaces any existing token header, while addHeader() appends, so the
     * other headers can repeat if a request passes through twice.
     */
    public static Request.Builder addCommonHeaders(Request request) {
        request.url().encodedPath();
        Request.Builder newBuilder = request.newBuilder();
        String token = AppHelper.getToken();
        if (token.isEmpty()) {
            token = "";
        }

        newBuilder.header("token", token);

        newBuilder.addHeader("ctype", "android");
        newBuilder.addHeader("utype", "doctor");
        newBuilder.addHeader("dtype", getDeviceInfo());
        newBuilder.addHeader("version", String.valueOf(240));
        newBuilder.addHeader("Accept", "application/x.php.v1+json");
        return newBuilder;
    }

    /**
     * The mapper ignores unknown JSON properties, accepts a single value where an array is
     * declared, and reads an empty array as null for an object-typed field.
     */
    public static ObjectMapper createObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        DeserializationFeature deserializationFeature = DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT;
        objectMapper.configure(deserializationFeature, true);
        objectMapper.enable(deserializationFeature);
        return objectMapper;
    }

}
