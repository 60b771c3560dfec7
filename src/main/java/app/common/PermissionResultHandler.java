/*
 * Singleton Kotlin-style function object that passes the permission dialog's boolean result to
 * LocationPermissionCallback.applyPermissionResult.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultHandler implements Function1<Boolean, Unit> {

    public static final PermissionResultHandler INSTANCE = new PermissionResultHandler();

    @Override
    public final Unit invoke(Boolean result) {
        return LocationPermissionCallback.applyPermissionResult(result);
    }
}
