/*
 * Reads the JPUSH_CHANNEL meta-data value from this app's manifest, using AppHelper.app as the
 * Context, so that must be set before the first call.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.core.AppHelper;

/**
 * 获取手机渠道名称
 */

public class ChannelUtil {

    public static  String getChannel() {
        Context context = AppHelper.app;
        // Returned only when the package lookup throws NameNotFoundException; every other path
        // overwrites it.
        String channelName = "xfd";
        ApplicationInfo appInfo;
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // When the manifest declares no meta-data at all, the result is an empty string, not
            // the default.
            if (appInfo != null && appInfo.metaData != null) {
                // A present metaData without this key yields null, and a meta-data value that is
                // not a String fails the cast with ClassCastException.
                channelName = (String)appInfo.metaData.get("JPUSH_CHANNEL");
            } else {
                channelName = "";
            }

            return channelName;
        } catch (PackageManager.NameNotFoundException e) {
            return channelName;
        }
    }
}
