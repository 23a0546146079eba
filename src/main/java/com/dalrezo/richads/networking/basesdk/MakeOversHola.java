/*
 * A launch screen that fades in a logo and app name, then either fades in a policy panel or, once
 * the policy has been agreed, checks storage permission after a short delay. While that runs, it
 * loads one splash ad chosen by remote config: a Google native ad, an Audience Network native ad,
 * or a Google interstitial. The two native loaders fall back to each other through a pair of
 * flags. When permission is granted, showSplashAd shows the interstitial, reveals the bound native
 * ad, or calls openMain, which starts the next activity and finishes this one. Boolean fields
 * carry state between ad callbacks, clicks and lifecycle calls, and a background task records in
 * preferences whether an HTTPS base URL answered.
 */
package com.dalrezo.richads.networking.basesdk;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.rich.ads.core.AdsManager;
import app.ads.config.AdConfig;
import lib.rich.ads.core.helper.ActivityTracker;
import lib.rich.ads.core.helper.PolicyTextHelper;
import lib.rich.ads.core.helper.init.RichAdsInitializer;
import lib.rich.ads.core.remote.RemoteConfig;
import lib.rich.ads.core.remote.RemoteSection;

import com.appsflyer.AppsFlyerLib;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * One onClick serves the start, skip, allow and deny views, which are told apart by looking up
 * resource ids by name.
 */
public class MakeOversHola extends Activity implements View.OnClickListener {
    // ==========================================
    // Constants
    // ==========================================
    static final String TAG = "TAG";
    /**
     * Preference key written true by the start click, and read by SplashAnimationListener and
     * onBackPressed.
     */
    static final String AGREE_POLICY_KEY = "agree_policy_pref";
    /**
     * Log tag used for ad load and routing messages.
     */
    private static final String TAG_VIDEO_SLIDE_SHOW_GOLD = "VIDEOSLIDESOWGOLD";

    /**
     * Sent with requestPermissions and matched again in onRequestPermissionsResult, so other
     * results are ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 2000;
    /**
     * Length of each fade; logo and name play one after the other, so about 3000 ms pass before
     * the splash listener's end callback.
     */
    private static final long FADE_DURATION_MS = 1500L;
    /**
     * Wait between the end of the fades and the permission check when the policy is already
     * agreed.
     */
    static final long PERMISSION_CHECK_DELAY_MS = 1000L;

    // ==========================================
    // Static Helpers
    // ==========================================
    public static boolean isAndroidAtLeast(int minSdk) {
        // Starts true, so if reading the build fields throws, the check reports the level as
        // supported.
        boolean isSupported = true;
        try {
            if (Build.VERSION.RELEASE.startsWith("1.0")) {
                // The release prefixes 1.0, 1.1 and 1.5 map to levels 1, 2 and 3; on 1.1, minSdk 3
                // gives false.
                isSupported = minSdk == 1;
            } else if (Build.VERSION.RELEASE.startsWith("1.1")) {
                isSupported = minSdk <= 2;
            } else if (Build.VERSION.RELEASE.startsWith("1.5")) {
                isSupported = minSdk <= 3;
            } else {
                // For all later releases the numeric SDK level decides; for example, minSdk 23 on
                // level 22 gives false.
                isSupported = Build.VERSION.SDK_INT >= minSdk;
            }
        } catch (Exception ignored) {}
        return isSupported;
    }

    // ==========================================
    // UI Components
    // ==========================================
    public Activity activity;
    /**
     * Hidden behind the splash until showSplashAd finds a native ad ready.
     */
    public View adView;
    public TextView messageText;
    public TextView titleText;
    public View policyView;
    public TextView denyText;
    public TextView allowText;
    /**
     * Receives the Google native ad wrapper view built in loadNativeAd.
     */
    public LinearLayout adRootContainer;
    /**
     * Given a 16:9 height from the screen width, both at setup and again when an Audience Network
     * ad is bound.
     */
    public FrameLayout bannerContainer;
    public LinearLayout mediaContainer;
    public LinearLayout iconContainer;
    public LinearLayout adChoiceContainer;
    public TextView adTitleText;
    public TextView bodyText;
    public Button ctaButton;
    public RelativeLayout splashView;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Holds the ad's text, media and button; it is either moved into the Google ad view or
     * registered for Audience Network interaction.
     */
    public LinearLayout contentAdContainer;
    public View permissionView;
    public View logoView;
    public View appNameView;

    // ==========================================
    // State & Configuration Variables
    // ==========================================
    public RemoteSection remoteConfig;
    /**
     * Set in loadNativeAds and read by populateNativeAd to pull ads.
     */
    public NativeAdsManager nativeAdsManager;
    /**
     * The Audience Network ad now bound; populateNativeAd unregisters and destroys it before
     * taking the next one.
     */
    public NativeAd nativeAd;
    /**
     * Non-null only after loadInterstitialAd ran with the live flag on; showSplashAd shows it only
     * if it has loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Plays the logo fade and then the name fade; SplashAnimationListener reacts when both are
     * done.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Created during construction, so it is bound to that thread's looper; SplashAnimationListener
     * posts the delayed permission check through it.
     */
    public Handler handler = new Handler();
    /**
     * Main remote section, read once at construction; distinct from remoteConfig, which is loaded
     * per node in loadSplashAd.
     */
    public RemoteSection adConfig = RemoteConfig.getInstance().getMainSection();
    /**
     * Stays 0 if reading display metrics fails, which gives the banner a height of 0.
     */
    public int screenWidth;

    /**
     * Starts true, turns false in onPause and true again on resume, so an interstitial is never
     * shown while the screen is paused.
     */
    public boolean resumed = true;
    /**
     * Set when the Google native ad is clicked, so the next onResume opens main after the
     * click-through returns.
     */
    public boolean pendingMainOpen = false;
    /**
     * True once a native ad has loaded or been bound; it picks the showSplashAd branch and whether
     * back opens main.
     */
    public boolean adReady = false;
    /**
     * True once the system will no longer show the permission rationale; the allow click then
     * opens app settings, and onResume rechecks the permission.
     */
    public boolean isOpenSettingPermission = false;
    /**
     * Set when the interstitial is shown and consumed by handleInterstitialReturn to open main
     * once.
     */
    public boolean interstitialPending = false;
    /**
     * Set when the Google native load fails; loadFallbackAd then stops instead of retrying Google.
     */
    public boolean adFailed = false;
    /**
     * Set when the Audience Network path gives up. With adFailed, this limits each loader to one
     * hop: if Google fails first and Audience Network then fails, the chain stops.
     */
    public boolean fallbackRequested = false;

    // ==========================================
    // Lifecycle & Initialization
    // ==========================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Stored for callbacks and listeners that need an Activity or Context.
            activity = this;
            // Ad SDKs are initialized before any view is set up, because initAdViews starts an ad
            // load.
            initializeAdSDKs();

            Log.d(TAG, " getPreferences:onCreate ");
            // The layout is looked up by name at run time, so a missing resource gives id 0 and
            // fails here.
            setContentView(getResources().getIdentifier("makeovers_hola", "layout", getPackageName()));

            // Loads ad views and starts the ad request before the splash animation begins, so the
            // ad has the whole animation time to load.
            initAdViews();
            RichAdsInitializer.initialize(this);
            // Starts the fade animation; its end listener needs policyView and the permission
            // views, which are found here.
            initSplashViews();
            initPermissionViews();
            startAppsFlyer();
        } catch (Exception e) {
            // Any setup failure skips the splash entirely and goes straight to openMain.
            e.printStackTrace();
            openMain();
        }

        try {
            // The reachability check runs only until the application reports that startup is done.
            if (!MainApp.isStartupDone()) {
                new ReachabilityCheckTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Audience Network is initialized only when not already initialized; Google Mobile Ads is
     * initialized on every create.
     */
    private void initializeAdSDKs() {
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.initialize(this);
        }
        MobileAds.initialize(this);
    }

    /**
     * Starts AppsFlyer tracking with the dev key.
     */
    public void startAppsFlyer() {
        // The key string is copied through a char array into a new String and handed to the
        // tracker together with the Application.
        char[] act = "YOUR_APPSFLYER_DEV_KEY".toCharArray();
        String ka = String.valueOf(act);
        AppsFlyerLib.getInstance().startTracking(this.getApplication(), ka);
    }

    public final void initAdViews() {
        try {
            // Screen width in pixels, used for the 16:9 banner height.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each view id is resolved by resource name through AdConfig.getViewId.
        adView = findViewById(AdConfig.getViewId(this, "layout_view_ad"));
        adRootContainer = findViewById(AdConfig.getViewId(this, "layout_ad_root"));
        bannerContainer = findViewById(AdConfig.getViewId(this, "layout_banner_view"));
        mediaContainer = findViewById(AdConfig.getViewId(this, "native_layout_media"));
        iconContainer = findViewById(AdConfig.getViewId(this, "native_layout_icon"));
        adTitleText = findViewById(AdConfig.getViewId(this, "native_ad_title"));
        bodyText = findViewById(AdConfig.getViewId(this, "native_ad_body"));
        ctaButton = findViewById(AdConfig.getViewId(this, "native_cta"));
        adChoiceContainer = findViewById(AdConfig.getViewId(this, "native_adchoice_view"));
        contentAdContainer = findViewById(AdConfig.getViewId(this, "layout_content_ad"));

        // Layout responsive pour bannerContainer (ratio 16:9)
        bannerContainer.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth / 16) * 9));
        // Integer division runs first: a width of 1080 gives 1080/16 = 67, and 67*9 = 603 px
        // instead of 607.
        bannerContainer.requestLayout();

        shimmerLayout = findViewById(AdConfig.getViewId(this, "shimmer_view_container"));
        // Shimmer runs as a placeholder until showSplashAd stops it.
        shimmerLayout.startShimmer();

        // The ad load starts last, because its callbacks write into the views found above.
        loadSplashAd();
    }

    public final void loadInterstitialAd() {
        // The live flag defaults to true when the config has no value.
        String splashAdId = adConfig.getString(AdConfig.gadInterstitialSplash);
        boolean isLive = adConfig.getBoolean(AdConfig.gadInterstitialSplashLive, true);

        if (isLive) {
            // The ad object is created even when the unit id is empty; it then never loads,
            // isLoaded stays false, and showSplashAd skips it.
            interstitialAd = new InterstitialAd(this);
            if (!TextUtils.isEmpty(splashAdId)) {
                interstitialAd.setAdUnitId(splashAdId);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Finds the permission panel views, hooks allow and deny to onClick, hides the panel, and
     * fills its title and message with the storage permission name.
     */
    public final void initPermissionViews() {
        titleText = findViewById(AdConfig.getViewId(this, "tv_per_title"));
        messageText = findViewById(AdConfig.getViewId(this, "tv_per_message"));
        allowText = findViewById(AdConfig.getViewId(this, "tv_per_allow"));
        denyText = findViewById(AdConfig.getViewId(this, "tv_per_deny"));
        allowText.setOnClickListener(this);
        denyText.setOnClickListener(this);
        permissionView = findViewById(AdConfig.getViewId(this, "view_permission"));
        // Hidden until checkPermissionAndProceed or a denied request shows it.
        permissionView.setVisibility(View.GONE);

        // The title format takes one argument and the message format takes two; both get the
        // storage permission name.
        titleText.setText(getString(
                AdConfig.getStringId(activity, "richads_permission_rationale_allow_title"),
                getString(AdConfig.getStringId(activity, "richads_permission_storage"))));

        messageText.setText(getString(
                AdConfig.getStringId(activity, "richads_permission_rationale_allow_sdcard_msg"),
                getString(AdConfig.getStringId(activity, "richads_permission_storage")),
                getString(AdConfig.getStringId(activity, "richads_permission_storage"))));
    }

    public final void initSplashViews() {
        logoView = findViewById(AdConfig.getViewId(this, "richads_iv_logo"));
        appNameView = findViewById(AdConfig.getViewId(this, "richads_iv_app_name"));
        splashView = findViewById(AdConfig.getViewId(this, "richads_splash_view"));
        policyView = findViewById(AdConfig.getViewId(this, "richads_layout_policy"));
        permissionView = findViewById(AdConfig.getViewId(this, "view_permission"));
        // The permission panel starts hidden; the splash is shown first.
        permissionView.setVisibility(View.GONE);

        // A failure while setting the policy text is only logged, so the splash still runs.
        try {
            TextView policyTextView = findViewById(AdConfig.getViewId(this, "richads_text_policy"));
            PolicyTextHelper.getInstance().setPolicyText(this, policyTextView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Start and skip clicks are routed to onClick.
        findViewById(AdConfig.getViewId(this, "richads_view_start")).setOnClickListener(this);
        findViewById(AdConfig.getViewId(this, "richads_btn_skip_ad")).setOnClickListener(this);

        // Sets the same permission views, listeners and texts as initPermissionViews, which runs
        // next and sets them again to the same values.
        titleText = findViewById(AdConfig.getViewId(this, "tv_per_title"));
        messageText = findViewById(AdConfig.getViewId(this, "tv_per_message"));
        allowText = findViewById(AdConfig.getViewId(this, "tv_per_allow"));
        denyText = findViewById(AdConfig.getViewId(this, "tv_per_deny"));
        allowText.setOnClickListener(this);
        denyText.setOnClickListener(this);

        titleText.setText(getString(
                AdConfig.getStringId(activity, "richads_permission_rationale_allow_title"),
                getString(AdConfig.getStringId(activity, "richads_permission_storage"))));

        messageText.setText(getString(
                AdConfig.getStringId(activity, "richads_permission_rationale_allow_sdcard_msg"),
                getString(AdConfig.getStringId(activity, "richads_permission_storage")),
                getString(AdConfig.getStringId(activity, "richads_permission_storage"))));

        // Each fade's ViewShowListener makes its view visible when that fade starts; the splash
        // listener runs when the second fade ends.
        animatorSet.playSequentially(createFadeAnimator(logoView), createFadeAnimator(appNameView));
        animatorSet.addListener(new SplashAnimationListener(this));
        animatorSet.start();
    }

    // ==========================================
    // Monetization & Ad Logic
    // ==========================================
    public final void loadSplashAd() {
        // Splash-specific settings come from the remote node named node2.
        remoteConfig = RemoteConfig.forNode(this, "node2");

        // Defaults to NATIVE and is upper-cased, so letter case does not matter; any value other
        // than NATIVE or INTERSTITIAL loads no ad.
        String splashAdType = remoteConfig.getStringOr("extra_ad_splash_type", "NATIVE").toUpperCase();

        if (splashAdType.equals("NATIVE")) {
            // The net type is compared by enum ordinal; NO_NET leaves adReady false, so
            // showSplashAd goes straight to main.
            int netType = adConfig.getNetType(AdConfig.flagPriority, AdConfig.defaultNetType);
            if (netType == AdConfig.AdNetType.NO_NET.ordinal()) {
                adReady = false;
                return;
            } else if (netType == AdConfig.AdNetType.GAD_NET.ordinal() ||
                    netType == AdConfig.AdNetType.GAD_NO_INTERSTITIAL.ordinal()) {
                // Google native is tried first; if it fails, Audience Network is tried.
                loadNativeAd();
            } else {
                // Audience Network is tried first; if it gives up, Google native is tried through
                // loadFallbackAd.
                loadNativeAds();
            }
        } else if (splashAdType.equals("INTERSTITIAL")) {
            loadInterstitialAd();
        }
    }

    public final void loadNativeAds() {
        boolean isLive = true;
        // In state 0 the manager is created with a listener, which binds the ad when it is ready
        // and falls back when it fails.
        if (AdsManager.getInstance().getState() == 0) {
            nativeAdsManager = AdsManager.getInstance().createNativeAdsManager(activity, new AdsManager.AdsLoadListener() {
                @Override
                public void onAdsFailed() {
                    loadFallbackAd();
                }

                @Override
                public void onAdsReady() {
                    populateNativeAd(activity);
                }
            });
        } else {
            // In other states no listener is passed, so an already loaded manager is bound at
            // once; otherwise a new request is built below.
            nativeAdsManager = AdsManager.getInstance().createNativeAdsManager(activity, null);
            if (nativeAdsManager != null) {
                if (nativeAdsManager.isLoaded()) {
                    populateNativeAd(activity);
                } else {
                    if (AdsManager.getInstance().isNativeEnabled() && activity instanceof Activity) {
                        String adId = "";
                        if (adConfig != null) {
                            // The placement id and live flag come from the main config; a live
                            // flag of false goes straight to the Google fallback.
                            adId = adConfig.getString(AdConfig.fanNativeSplash);
                            isLive = adConfig.getBoolean(AdConfig.fanNativeSplashLive, true);
                            if (!isLive) {
                                loadFallbackAd();
                                return;
                            }
                        }
                        // An empty configured id is replaced by
                        // AdConfig.fbInterstitialPlacementId, and if that is empty too, the Google
                        // fallback is used.
                        if (TextUtils.isEmpty(adId)) {
                            adId = AdConfig.fbInterstitialPlacementId;
                        }

                        if (TextUtils.isEmpty(adId)) {
                            loadFallbackAd();
                            return;
                        }
                        // Requests a single ad for this placement.
                        nativeAdsManager = new NativeAdsManager(activity, adId, 1);
                        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                            @Override
                            public void onAdError(AdError adError) {
                                loadFallbackAd();
                            }

                            @Override
                            public void onAdsLoaded() {
                                populateNativeAd(activity);
                            }
                        });
                        // Media is cached before onAdsLoaded fires, so binding does not wait on
                        // downloads.
                        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
                    } else {
                        loadFallbackAd();
                    }
                }
            } else {
                loadFallbackAd();
            }
        }
    }

    public final void loadFallbackAd() {
        // Marked before loading, so a later Google failure does not route back to Audience
        // Network.
        fallbackRequested = true;
        if (!adFailed) loadNativeAd();
    }

    public final void loadNativeAd() {
        // The live flag defaults to true; when it is false, nothing is requested and adReady stays
        // false.
        String splashAdId = adConfig.getString(AdConfig.gadNativeSplash);
        boolean isLive = adConfig.getBoolean(AdConfig.gadNativeSplashLive, true);

        if (isLive) {
            // An empty splash id falls back to the app-open unit id.
            String adUnitId = TextUtils.isEmpty(splashAdId) ? AdConfig.gadAppOpenUnitId : splashAdId;
            AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Containers are cleared first so a second load does not stack views on top of
                    // the earlier ones.
                    mediaContainer.removeAllViews();
                    iconContainer.removeAllViews();
                    adChoiceContainer.removeAllViews();

                    adTitleText.setText(unifiedNativeAd.getHeadline());
                    bodyText.setText(unifiedNativeAd.getBody());
                    ctaButton.setText(unifiedNativeAd.getCallToAction());

                    // The wrapper view lets the Google SDK track clicks on the asset views
                    // registered below.
                    UnifiedNativeAdView nativeAdView = new UnifiedNativeAdView(MakeOversHola.this);
                    nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    MediaView nativeMediaView = new MediaView(MakeOversHola.this);
                    mediaContainer.addView(nativeMediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    ImageView iconImageView = new ImageView(MakeOversHola.this);
                    iconContainer.addView(iconImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The icon container collapses when the ad has no icon drawable.
                    com.google.android.gms.ads.formats.NativeAd.Image iconImage = unifiedNativeAd.getIcon();

                    if (iconImage != null && iconImage.getDrawable() != null) {
                        iconImageView.setImageDrawable(iconImage.getDrawable());
                        iconContainer.setVisibility(View.VISIBLE);
                    } else {
                        iconContainer.setVisibility(View.GONE);
                    }

                    // Existing layout views are registered as the headline, body and button
                    // assets, so they must be filled before setNativeAd.
                    nativeAdView.setHeadlineView(adTitleText);
                    nativeAdView.setMediaView(nativeMediaView);
                    nativeAdView.setCallToActionView(ctaButton);
                    nativeAdView.setBodyView(bodyText);
                    nativeAdView.setIconView(iconImageView);
                    nativeAdView.setNativeAd(unifiedNativeAd);

                    // A View can have only one parent, and addView throws if one is already set,
                    // so the container is detached first.
                    ViewGroup parentOfContainer = (ViewGroup) contentAdContainer.getParent();
                    if (parentOfContainer != null) {
                        parentOfContainer.removeView(contentAdContainer);
                    }

                    nativeAdView.addView(contentAdContainer);
                    adRootContainer.addView(nativeAdView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // A click logs an analytics event and defers opening main until this activity
                    // resumes.
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    firebaseAnalytics.logEvent(AdConfig.splashNativeClickEventName, null);
                    pendingMainOpen = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failure logs an event, marks adFailed, and tries Audience Network once
                    // unless that path has already fallen back.
                    try {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        firebaseAnalytics.logEvent(AdConfig.splashNativeFailEventName, null);
                        adFailed = true;
                        if (!fallbackRequested) loadNativeAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Marks the ad as ready so showSplashAd reveals the ad view instead of opening
                    // main.
                    adReady = true;
                    Log.i(TAG_VIDEO_SLIDE_SHOW_GOLD, "loadAd: onAdLoaded: ");
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    public final void populateNativeAd(Context context) {
        try {
            // The previous ad is unregistered and destroyed before the next one replaces it.
            if (nativeAd != null) {
                nativeAd.unregisterView();
                nativeAd.destroy();
            }

            nativeAd = nativeAdsManager.nextNativeAd();
            // A null ad, or one without a call to action, is replaced by one more pull; a second
            // ad without a call to action is kept.
            if (nativeAd == null || !nativeAd.hasCallToAction()) nativeAd = nativeAdsManager.nextNativeAd();

            int retry = 0;
            // Up to four more pulls while still null, so at most six nextNativeAd calls happen
            // before falling back.
            while (nativeAd == null && retry < 4) {
                retry++;
                nativeAd = nativeAdsManager.nextNativeAd();
            }
            if (nativeAd == null) {
                loadFallbackAd();
                return;
            }

            bindNativeAdViews(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindNativeAdViews(Context context) {
        try {
            // A null ad sends the flow to the Google fallback.
            if (nativeAd == null) {
                loadFallbackAd();
                return;
            }
            // Set before binding so showSplashAd reveals the ad view even though binding happens
            // here.
            adReady = true;

            iconContainer.removeAllViews();
            adChoiceContainer.removeAllViews();
            // The ad choices view goes at index 0 of its container.
            adChoiceContainer.addView(new AdOptionsView(context, nativeAd, null), 0);
            adTitleText.setText(nativeAd.getAdvertiserName());

            String callToAction = nativeAd.getAdCallToAction();
            ctaButton.setText(callToAction);
            ArrayList<View> clickableViews = new ArrayList<>();
            // The button is always clickable; when the call-to-action text is empty, the body,
            // icon and title are made clickable as well.
            clickableViews.add(ctaButton);

            if (bodyText != null) {
                bodyText.setText(nativeAd.getAdBodyText());
                if (TextUtils.isEmpty(callToAction)) clickableViews.add(bodyText);
            }

            // One media view shows the icon and the other the main media; both are passed to
            // registerViewForInteraction.
            com.facebook.ads.MediaView iconMediaView = new com.facebook.ads.MediaView(context);
            com.facebook.ads.MediaView mediaView = new com.facebook.ads.MediaView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            iconContainer.addView(iconMediaView, params);
            if (TextUtils.isEmpty(callToAction)) {
                clickableViews.add(iconContainer);
                clickableViews.add(adTitleText);
            }

            // The banner height is set to 16:9 again before the main media view is added.
            if (bannerContainer != null) {
                bannerContainer.setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth / 16) * 9));
                bannerContainer.requestLayout();
                mediaContainer.removeAllViews();
                mediaContainer.addView(mediaView, params);
            }

            // Registers the whole content container for impressions and clicks; any exception
            // during binding falls back to Google native.
            nativeAd.registerViewForInteraction(contentAdContainer, mediaView, iconMediaView, clickableViews);
        } catch (Exception e) {
            loadFallbackAd();
            e.printStackTrace();
        }
    }

    public final void stopShimmer() {
        // Safe to call before setup or after a failed lookup.
        if (shimmerLayout != null) shimmerLayout.stopShimmer();
    }

    // ==========================================
    // Flow & Routing Management
    // ==========================================
    public final void handleInterstitialReturn() {
        // Marks the activity as resumed; main opens only if an interstitial was shown and has now
        // closed.
        resumed = true;
        if (interstitialAd != null && interstitialPending) {
            interstitialPending = false;
            openMain();
        }
    }

    public final void handlePendingMainOpen() {
        // Consumes the flag so main opens only once after an ad click.
        if (pendingMainOpen) {
            pendingMainOpen = false;
            openMain();
        }
    }

    public final void openMain() {
        Log.d(TAG_VIDEO_SLIDE_SHOW_GOLD, "openMain");
        // Flags are cleared so late ad callbacks or resumes do not route again.
        adReady = false;
        interstitialPending = false;
        launchSplashActivity(this);
        // Finishing removes the splash from the back stack after the next activity starts.
        finish();
    }

    public static void launchSplashActivity(Activity activity) {
        Intent intent = new Intent();
        // Package and class names are built from fixed pieces; startActivity throws
        // ActivityNotFoundException if no such component exists.
        String packageName = "com.makeover" + "." + "beauty" + "." + "MakeupYouFace";
        intent.setComponent(new ComponentName(packageName,
                packageName + "." + "ui" + "." + "MakeOversSplashActivity"));
        activity.startActivity(intent);
    }

    // ==========================================
    // Animations
    // ==========================================
    public final ObjectAnimator createFadeAnimator(View view) {
        // Alpha animates from 0 to 1 over FADE_DURATION_MS, and the listener makes the view
        // visible at the start.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animator.setDuration(FADE_DURATION_MS);
        animator.addListener(new ViewShowListener(this, view));
        return animator;
    }

    // ==========================================
    // Helper Utilities & Permissions
    // ==========================================
    public final void checkPermissionAndProceed() {
        // With permission granted the flow continues to the ad; otherwise the splash is hidden and
        // the panel waits for the allow or deny click.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showSplashAd();
        } else {
            splashView.setVisibility(View.GONE);
            permissionView.setVisibility(View.VISIBLE);
        }
    }

    public final boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install time, so this always returns true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public final void showSplashAd() {
        // The placeholder shimmer stops whichever branch follows.
        stopShimmer();

        // Order of choice: a loaded interstitial while resumed, then a ready native ad, then main.
        if (interstitialAd != null && interstitialAd.isLoaded() && resumed) {
            interstitialPending = true;
            interstitialAd.show();
            // The splash content is removed while the interstitial covers the screen; main opens
            // when the activity resumes.
            splashView.removeAllViews();
        } else if (adReady) {
            try {
                if (splashView != null) splashView.setVisibility(View.GONE);
                if (adView != null) adView.setVisibility(View.VISIBLE);

                // getAnimResId returns 0 for a missing animation, and loadAnimation then throws,
                // which the catch below only logs.
                Animation shakeAnimation = AnimationUtils.loadAnimation(this, getAnimResId("rich_ad_shake"));
                if (ctaButton != null) {
                    ctaButton.startAnimation(shakeAnimation);
                    ctaButton.setBackgroundResource(
                            AdConfig.getDrawableId(activity, "material_ex_btn_common"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openMain();
        }
    }

    public final int getAnimResId(String name) {
        // Looks up an anim resource by name in this package; returns 0 when none exists.
        return getResources().getIdentifier(name, "anim", getPackageName());
    }

    // ==========================================
    // Permission Results
    // ==========================================
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An interrupted request delivers empty results and counts as a denial.
            if (grantResults != null && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                // The panel is shown again so the user can retry or leave.
                permissionView.setVisibility(View.VISIBLE);
                try {
                    Log.d(TAG, "onRequestPermissionsResult user_deny_permission");
                    FirebaseAnalytics.getInstance(this).logEvent(AdConfig.userDenyPermissionName, null);

                    // While the rationale can still be shown, allow requests the permission again;
                    // the labels use the pv and py strings.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        isOpenSettingPermission = false;
                        allowText.setText(AdConfig.getStringId(activity, "pv"));
                        denyText.setText(AdConfig.getStringId(activity, "py"));
                        messageText.setText(getString(
                                AdConfig.getStringId(activity, "richads_permission_rationale_allow_sdcard_msg"),
                                getString(AdConfig.getStringId(activity, "richads_permission_storage")),
                                getString(AdConfig.getStringId(activity, "richads_permission_storage"))));
                    } else {
                        // Once the rationale is no longer shown, allow opens app settings instead,
                        // and the message gains a settings hint after a blank line.
                        isOpenSettingPermission = true;
                        allowText.setText(AdConfig.getStringId(activity, "richads_permission_app_settings"));
                        denyText.setText(AdConfig.getStringId(activity, "b12"));
                        String settingMsg = getString(
                                AdConfig.getStringId(activity, "richads_permission_setting_msg"),
                                getString(AdConfig.getStringId(activity, "richads_permission_storage")));

                        String message = getString(
                                AdConfig.getStringId(activity, "richads_permission_rationale_allow_sdcard_msg"),
                                getString(AdConfig.getStringId(activity, "richads_permission_storage")),
                                getString(AdConfig.getStringId(activity, "richads_permission_storage")))
                                + "\n\n" + settingMsg;
                        messageText.setText(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Permission granted, so the splash continues to the ad or to main.
                    showSplashAd();
                    Log.d(TAG, "onRequestPermissionsResult user_allow_permission");
                    FirebaseAnalytics.getInstance(this).logEvent(AdConfig.userAllowPermissionName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Ids are resolved by name on every click and compared with the clicked view.
            if (view.getId() == AdConfig.getViewId(activity, "richads_view_start")) {
                // commit writes synchronously, so the agreed flag is stored before the permission
                // check runs.
                MainApp.getPrefs().edit().putBoolean(AGREE_POLICY_KEY, true).commit();
                checkPermissionAndProceed();
            } else if (view.getId() == AdConfig.getViewId(activity, "tv_per_allow")) {
                Log.d(TAG, "onClick tv_per_allow");
                // The panel hides before any action; a denied request shows it again.
                permissionView.setVisibility(View.GONE);

                if (isOpenSettingPermission) {
                    Log.d(TAG, "onClick tv_per_allow isOpenSettingPermission");
                    Intent intent = new Intent();
                    // Opens this app's details screen in settings; NO_HISTORY and
                    // EXCLUDE_FROM_RECENTS keep that screen off the back stack and recents.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                } else if (isAndroidAtLeast(Build.VERSION_CODES.M)) {
                    Log.d(TAG, "onClick tv_per_allow androidMinimum");
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_PERMISSION);
                }
            } else {
                // Deny closes the splash without opening main, while skip opens main.
                if (view.getId() == AdConfig.getViewId(activity, "tv_per_deny")) finish();
                if (view.getId() == AdConfig.getViewId(activity, "richads_btn_skip_ad")) openMain();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==========================================
    // Lifecycle Methods
    // ==========================================
    @Override
    public void onResume() {
        try {
            super.onResume();
            // After returning from settings with the permission now granted, the flow continues to
            // the ad.
            if (isOpenSettingPermission && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showSplashAd();
            }
            // An interstitial close and a pending ad click are both handled on resume.
            handleInterstitialReturn();
            handlePendingMainOpen();
            ActivityTracker.track(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so showSplashAd will not show an interstitial while the activity is in the
        // background.
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        // Back opens main only with an ad ready and the policy agreed; otherwise the default
        // handling finishes the activity.
        if (adReady && MainApp.getPrefs().getBoolean(AGREE_POLICY_KEY, false)) {
            openMain();
        } else {
            super.onBackPressed();
        }
    }

    // ==========================================
    // Internal Animation Listeners & Background Tasks
    // ==========================================
    public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {
        /**
         * No-op callbacks so subclasses override only the event they need; it is an inner class,
         * so subclasses elsewhere construct it with owner.super().
         */
        @Override public void onAnimationCancel(Animator animation) {}
        @Override public void onAnimationEnd(Animator animation) {}
        @Override public void onAnimationRepeat(Animator animation) {}
        @Override public void onAnimationStart(Animator animation) {}
    }

    /**
     * Records in preferences whether the HTTPS base URL answered, writing true or false on each
     * run.
     */
    public class ReachabilityCheckTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() { super.onPreExecute(); }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // The result is committed synchronously on the background thread; an exception
                // leaves the previous value unchanged.
                if (isUrlReachable(activity, AdConfig.baseUrlHttps)) {
                    MainApp.getPrefs().edit().putBoolean(AdConfig.prefAdsHttps, true).commit();
                } else {
                    MainApp.getPrefs().edit().putBoolean(AdConfig.prefAdsHttps, false).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) { super.onPostExecute(v); }

        public boolean isUrlReachable(Context context, String url) {
            // Without an active, connected network the URL is not tried and the result is false.
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            boolean isReachable = false;
            if (activeNetwork != null && activeNetwork.isConnected()) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // Connecting times out after 2000 ms; only an HTTP 200 response counts as
                        // reachable.
                        connection.setConnectTimeout(2000);
                        connection.connect();
                        isReachable = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    } finally {
                        // The connection is released even when reading the response code throws.
                        connection.disconnect();
                    }
                } catch (IOException ignored) {}
            }
            return isReachable;
        }
    }
}
