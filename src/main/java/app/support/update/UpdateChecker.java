/*
 * Asks the primary API service for app configuration with appType 0 and platform 1. When the
 * returned AppInfo reports a newer version, it opens the update dialog with the forced-update
 * flag, download link and version notes. The same Lifecycle is passed to the ApiCallback and to
 * UpdateDialogHelper.
 */
package app.support.update;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.main.AppInfo;

import app.http.ApiCallback;
import app.net.api.ServiceHolder;

import java.util.HashMap;

public class UpdateChecker {
    public Lifecycle lifecycle;
    public Activity activity;

    public UpdateChecker(Activity activity, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.activity = activity;
    }

    public static UpdateChecker newInstance(Activity activity, Lifecycle lifecycle) {
        return new UpdateChecker(activity, lifecycle);
    }

    public void checkForUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appType", 0);
        params.put("platform", 1);
        // The request is queued asynchronously, so the result only arrives later in onSuccess.
        ServiceHolder.getPrimary().getAppConfig(params).enqueue(new ApiCallback<AppInfo>(lifecycle) {
            @Override
            public void onSuccess(BaseResponse<AppInfo> response) {
                // A null response ends the check silently. getData is used without its own null
                // check.
                if (response == null) {
                    return;
                }
                AppInfo appInfo = response.getData();
                if (appInfo.hasNewVersion()) {
                    UpdateDialogHelper.newInstance(activity, lifecycle).showUpdateDialog(appInfo.mustUpdate(), appInfo.getDownloadUrl(), appInfo.getVersionMessage());
                }
            }
        });
    }
}
