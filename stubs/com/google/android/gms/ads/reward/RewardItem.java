// Stand-in for Google Mobile Ads' RewardItem: no ad network here; see README.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
