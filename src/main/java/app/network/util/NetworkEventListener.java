/*
 * Callback contract for network tracing. It is notified when a request starts, when it fails with
 * a body string, when a response arrives with content type and body, and when the request
 * completes.
 */
package app.network.util;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

public interface NetworkEventListener {
    void onRequestCompleted(long elapsedMs, boolean success, int code, String headers, List<String> segments, String message, String responseUrl);

    void onRequestFailed(Request request, String body);

    void onRequestResponded(long elapsedMs, boolean success, int code, String headers, MediaType contentType, String body, List<String> segments, String message, String responseUrl);

    void onRequestStarted(Request request);
}
