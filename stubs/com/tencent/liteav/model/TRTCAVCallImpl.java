// Stand-in for the TRTC calling module (com.tencent.liteav), not served by any registry: only the
// members this app uses. Audio/video calls need a device and the native TRTC engine, so this only keeps
// the registered listeners and tells them when the calling screen hangs up.
package com.tencent.liteav.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TRTCAVCallImpl {
    private static TRTCAVCallImpl instance;

    private final List<TRTCAVCallListener> listeners = new ArrayList<>();

    private TRTCAVCallImpl() {
    }

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    public void addListener(TRTCAVCallListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TRTCAVCallListener listener) {
        listeners.remove(listener);
    }

    /** Ends the current call; every listener gets onCallEnd. */
    public void hangup() {
        for (TRTCAVCallListener listener : new ArrayList<>(listeners)) {
            listener.onCallEnd();
        }
    }
}
