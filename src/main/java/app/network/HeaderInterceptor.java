/*
 * OkHttp interceptor that adds the common headers from HttpUtils to POST and GET requests before
 * passing them on. Other methods are sent unchanged. Any exception while rebuilding leaves the
 * original request in place.
 */
package app.network;

import app.http.HttpUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final Request prepareRequest(Request request) {
        try {
            String method = request.method();
            // The method comparison is case-sensitive, so only the exact strings "POST" and "GET"
            // get headers.
            if ("POST".equals(method)) {
                RequestBody body = request.body();
                if (body instanceof FormBody) {
                    FormBody.Builder builder = new FormBody.Builder();
                    int size = ((FormBody) body).size();
                    for (int i = 0; i < size; i++) {
                        builder.addEncoded(((FormBody) body).encodedName(i), ((FormBody) body).encodedValue(i));
                    }
                    // The rebuilt POST carries the original FormBody instance as its body.
                    return HttpUtils.addCommonHeaders(request).post(body).build();
                }
                // Non-form POST bodies keep the body that newBuilder copied from the original
                // request.
                return HttpUtils.addCommonHeaders(request).build();
            } else if ("GET".equals(method)) {
                return HttpUtils.addCommonHeaders(request).build();
            } else {
                return request;
            }
        } catch (Exception e) {
            // A failure here does not block the call; the request simply goes out without the
            // common headers.
            return request;
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(prepareRequest(chain.request()));
    }
}
