/*
 * Wraps one AMap location client as a lazily created singleton that fetches a single location fix.
 * requestPermission asks for coarse and fine location, and LocationPermissionCallback starts the
 * client once they are granted. Each result arrives in onLocationChanged, which caches it in
 * lastLocation and passes it to every registered listener in the order they were added. The static
 * granted flag lets requestPermission return early without asking again.
 */
package app.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.core.AppHelper;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationManager implements AMapLocationListener {

    /**
     * Written through setPermissionGranted; while it is true, requestPermission returns without
     * starting the client.
     */
    public static boolean granted = false;

    public static LocationManager instance = null;

    public AMapLocation lastLocation;

    public List<AMapLocationListener> listeners = new ArrayList<>();

    public AMapLocationClient client;

    public static boolean setPermissionGranted(boolean granted) {
        LocationManager.granted = granted;
        return granted;
    }

    /**
     * Double-checked creation: the first check skips locking once the instance exists, and the
     * second check inside the lock stops two threads from each creating a client.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requires AppHelper.app to be set already, since the client is built from its application
     * context.
     */
    public LocationManager() {
        client = new AMapLocationClient(AppHelper.app.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Configured for a single fix, preferring the most recent one, instead of continuous
        // updates.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        client.setLocationOption(option);
        client.setLocationListener(this);

    }

    public void addListener(AMapLocationListener listener) {
        listeners.add(listener);
    }

    public void requestPermission() {
        // Returning here also skips startLocation, so a caller that needs a new fix after
        // permission was recorded must start the client itself.
        if (granted) {
            return;
        }
        // The callback object holds this manager so that onGranted can reach the client.
        PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .callback(new LocationPermissionCallback(this))
                .request();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        lastLocation = aMapLocation;
        // Listeners are called synchronously on the thread that delivers the location, and a
        // listener that throws stops the ones after it.
        for (AMapLocationListener item : listeners) {
            item.onLocationChanged(aMapLocation);
        }
    }
}
