/*
 * Builds ApiService clients through the shared HttpManager instance: getPrimary uses
 * AppConfig.apiBaseUrl and getSecondary uses AppConfig.caiwuBaseUrl.
 */
package app.net.api;

import app.core.AppConfig;
import app.core.http.HttpManager;

public class ServiceHolder {

    public static ApiService getPrimary() {
        return HttpManager.Companion.getInstance().create(ApiService.class, AppConfig.apiBaseUrl);
    }

    public static ApiService getSecondary() {
        return HttpManager.Companion.getInstance().create(ApiService.class, AppConfig.caiwuBaseUrl);
    }
}
