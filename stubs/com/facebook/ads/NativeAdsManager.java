// Stand-in for Audience Network's NativeAdsManager: no ad network here; see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final int numAdsRequested;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private boolean loaded;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing, unlike Audience Network. On the main looper it makes blank ads only when
     * fillForTest is set, and otherwise reports NO_FILL.
     */
    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AudienceNetworkAds.fillForTest) {
                ads.clear();
                next = 0;
                for (int i = 0; i < numAdsRequested; i++) {
                    ads.add(new NativeAd());
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            } else if (listener != null) {
                listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public NativeAd nextNativeAd() {
        return next < ads.size() ? ads.get(next++) : null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
