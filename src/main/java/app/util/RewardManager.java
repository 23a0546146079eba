/*
 * Wraps one rewarded video ad in a lazily created singleton and turns the ad's callbacks into
 * numbered states for one listener. init must run before any load, because it creates the video
 * and registers this class for its callbacks; calling init again binds both to the new activity
 * and listener. loadVideo starts a fresh attempt. reloadVideo counts failures in a row, so from
 * the third failed reload on the failure is reported as final instead of retryable.
 */
package app.util;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.ads.config.AdConfig;

/**
 * Loads and shows the rewarded video and reports its states, numbered as
 * RewardDialog.updateRewardState reads them, to one listener.
 */
public class RewardManager implements RewardedVideoAdListener {
    public static final int STATE_LOAD_FAILED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_REWARDED = 4;
    public static final int STATE_SHOW_FAILED = 5;
    /**
     * After this many failed reloads in a row a failure is final (state 3).
     */
    private static final int MAX_FAILED_RELOADS = 3;

    private static RewardManager instance;

    private RewardedVideoAd video;
    private RewardListener listener;
    private boolean reloading;
    private int failedReloads;

    public interface RewardListener {
        void onRewardStateChanged(int state);
    }

    /**
     * Created on first call, without synchronization.
     */
    public static RewardManager getInstance() {
        if (instance == null) {
            instance = new RewardManager();
        }
        return instance;
    }

    /**
     * Binds the video to the activity that shows it and sends the states to the listener.
     */
    public void init(Activity activity, RewardListener listener) {
        this.listener = listener;
        video = MobileAds.getRewardedVideoAdInstance(activity);
        video.setRewardedVideoAdListener(this);
    }

    public boolean isVideoLoaded() {
        return video != null && video.isLoaded();
    }

    public void loadVideo() {
        // A fresh load clears the reload flag and the count, so its failure reports state 0 and
        // never counts toward the limit.
        reloading = false;
        failedReloads = 0;
        load();
    }

    public void reloadVideo() {
        // The count is not reset here, so failures add up across reloads until a load succeeds or
        // loadVideo runs.
        reloading = true;
        load();
    }

    public void showVideo() {
        if (isVideoLoaded()) {
            video.show();
        } else {
            // Showing before a load has finished, or before init, reports state 5 instead of
            // calling the video.
            report(STATE_SHOW_FAILED);
        }
    }

    private void load() {
        // Loading is reported before the request, so the listener sees 1 and then 2, 0 or 3.
        report(STATE_LOADING);
        video.loadAd(AdConfig.gadRewardedUnitId, new AdRequest.Builder().build());
    }

    private void report(int state) {
        if (listener != null) {
            listener.onRewardStateChanged(state);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // A success resets the count, so later reloads get the full three tries.
        failedReloads = 0;
        report(STATE_READY);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The count rises only while reloading, because && skips the increment otherwise. After
        // loadVideo, three failed reloads report 0, 0, then 3. Any further failed reload also
        // reports 3, since the count stays at or above the limit.
        if (reloading && ++failedReloads >= MAX_FAILED_RELOADS) {
            report(STATE_FAILED);
        } else {
            report(STATE_LOAD_FAILED);
        }
    }

    @Override
    public void onRewarded(RewardItem item) {
        report(STATE_REWARDED);
    }

    /**
     * Closing reports no state; the listener learns of a reward only through onRewarded.
     */
    @Override
    public void onRewardedVideoAdClosed() {
    }
}
