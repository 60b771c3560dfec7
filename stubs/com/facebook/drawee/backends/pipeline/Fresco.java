// Stand-in for Fresco (com.facebook.drawee.backends.pipeline), whose image pipeline is native-only
// and cannot load on a JVM: only the member this app calls. It records that it was initialised.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static volatile boolean initialized;

    private Fresco() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }
}
