/*
 * Application subclass that stores itself in a static field when created, initializes AppHelper
 * and the Fresco image library, and extends MultiDexApplication for multidex support.
 */
package com.bridavo.doctor;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.core.AppHelper;

public class App extends MultiDexApplication {
    public static final String TAG = App.class.getSimpleName();

    public static App instance;
    public static Context appContext;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppHelper.init(this);

        //初始化图片下载库
        Fresco.initialize(this);
        // Set only after both initializers, so appContext is still null while AppHelper.init and
        // Fresco.initialize run.
        appContext = getApplicationContext();
    }
}
