package com.dalrezo.richads.networking.basesdk.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.config.AdConfig;

/**
 * Base application of the ad flow. It holds the app's preferences, where the splash stores the
 * policy agreement and the reachability probe stores its result.
 */
public class MainApp extends Application {
    private static MainApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SharedPreferences getPrefs() {
        return instance.getSharedPreferences(instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Startup is done once the reachability probe has stored its result.
     */
    public static boolean isStartupDone() {
        return getPrefs().contains(AdConfig.prefAdsHttps);
    }
}
