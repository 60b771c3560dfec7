package app.common;

import kotlin.jvm.functions.Function1;

/**
 * Singleton adapter that casts the dialog's result to Boolean and passes it to
 * LocationPermissionCallback.applyPermissionResult.
 */
public final class PermissionResultHandler implements Function1{

    public static final PermissionResultHandler INSTANCE = new PermissionResultHandler();

    @Override
    public final Object invoke(Object obj) {
        return LocationPermissionCallback.applyPermissionResult((Boolean) obj);
    }
}
