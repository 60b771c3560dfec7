package com.bridavo.doctor;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import app.core.http.HttpManager;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The app as Robolectric runs it in tests (it takes "Test" + the manifest's application class). When a test ends, the
 * replies still on their way are let in while that test's screens are alive, so none lands in the next test's setup.
 */
public class TestApp extends App {

    @Override
    public void onTerminate() {
        long end = System.currentTimeMillis() + 3_000;
        Dispatcher http = client().dispatcher();
        while (http.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        super.onTerminate();
    }

    private static OkHttpClient client() {
        try {
            Field client = HttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            return (OkHttpClient) client.get(HttpManager.Companion.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
