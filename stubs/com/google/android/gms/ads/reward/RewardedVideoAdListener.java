// Stand-in for Google Mobile Ads' RewardedVideoAdListener: no ad network here; see README.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem item);

    void onRewardedVideoAdClosed();
}
