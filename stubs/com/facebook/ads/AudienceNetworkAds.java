// Stand-in for Audience Network's AudienceNetworkAds: no ad network here; see README.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Set only by a test: loads deliver blank ads instead of "no fill". */
    public static boolean fillForTest = false;

    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
