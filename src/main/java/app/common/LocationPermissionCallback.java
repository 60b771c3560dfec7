/*
 * Reacts to the result of the location permission request made in LocationManager. On a grant it
 * starts the manager's client; on a denial it shows the location settings dialog with
 * PermissionResultHandler as the callback. That handler's boolean then comes back through
 * applyPermissionResult.
 */
package app.common;

import com.blankj.utilcode.util.PermissionUtils;
import kotlin.Unit;

public class LocationPermissionCallback implements PermissionUtils.SimpleCallback {

    public final LocationManager manager;

    public LocationPermissionCallback(LocationManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onGranted() {
        // The fix is delivered later to LocationManager.onLocationChanged.
        manager.client.startLocation();
    }

    @Override
    public void onDenied() {
        // The dialog reports true or false to PermissionResultHandler.INSTANCE, which calls
        // applyPermissionResult.
        PermissionRequester.dialogs.requestLocation(PermissionResultHandler.INSTANCE);
    }

    /**
     * Returns null in place of Unit; the dialog callbacks that call it ignore the return value.
     */
    public static Unit applyPermissionResult(Boolean granted) {
        LocationManager.setPermissionGranted(!granted);
        return null;
    }


}
