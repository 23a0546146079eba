// Stand-in for the rich-ads core AdsManager: no ad network here; see README.
package lib.rich.ads.core;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;

public class AdsManager {
    /** Public so a test can reset it to null. */
    public static AdsManager instance;

    private int state;
    private NativeAdsManager nativeAdsManager;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    public NativeAdsManager createNativeAdsManager(Activity activity, AdsLoadListener listener) {
        if (state == 0 && listener != null) {
            NativeAdsManager manager = new NativeAdsManager(activity, "", 1);
            nativeAdsManager = manager;
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    state = 1;
                    listener.onAdsReady();
                }

                @Override
                public void onAdError(AdError error) {
                    listener.onAdsFailed();
                }
            });
            manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        }
        return nativeAdsManager;
    }

    public boolean isNativeEnabled() {
        return true;
    }

    public interface AdsLoadListener {
        void onAdsFailed();

        void onAdsReady();
    }
}
