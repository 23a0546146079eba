// Stand-in for Audience Network's NativeAd: no ad network here; see README.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private View view;
    private MediaView mediaView;
    private MediaView adIconView;
    private List<View> clickableViews;

    /**
     * Always true in this stub, unlike Audience Network, where it depends on the loaded ad.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Test advertiser";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdBodyText() {
        return "Blank ad from the stand-in";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
            List<View> clickableViews) {
        this.view = view;
        this.mediaView = mediaView;
        this.adIconView = adIconView;
        this.clickableViews = clickableViews;
    }

    public void unregisterView() {
        view = null;
        mediaView = null;
        adIconView = null;
        clickableViews = null;
    }

    public void destroy() {
        unregisterView();
    }
}
