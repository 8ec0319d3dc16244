package com.lorlatec.jpgtopngconvertor.Utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the code that has no Context at hand, such as
 * AppPref.getProVersion and MainActivity.LoadAd.
 */
public class MyApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
