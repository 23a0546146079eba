/*
 * Drives the MakeOversHola splash through its branches under Robolectric: policy agreement,
 * storage permission prompts, native and interstitial splash ads with network fallback, back
 * handling, and a startup probe of AdConfig.baseUrlHttps. Each run builds a fresh activity through
 * build or start, after setting preferences, permission grants and ad fill flags. The outcome is
 * read from the next started intent via next. tearDown resets the static ad and remote config
 * state, the logged analytics events and the base URL. fbLoads counts native ad manager creations
 * across all runs within one test.
 */
package com.dalrezo.richads.networking.basesdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Collections;

import app.ads.config.AdConfig;
import app.testing.Loopback;
import lib.rich.ads.core.AdsManager;
import lib.rich.ads.core.remote.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class MakeOversHolaTest {
    /**
     * Granted or denied through the application shadow before each build.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Short class name of the screen the splash starts when its flow completes, in the form that
     * next reports.
     */
    private static final String MAIN = ".ui.MakeOversSplashActivity";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved so that tearDown can restore the URL that probe points at a local server.
     */
    private final String baseUrl = AdConfig.baseUrlHttps;
    private ActivityController<MakeOversHola> controller;
    /**
     * Never reset between runs inside one test, so the counts add up from run to run.
     */
    private int fbLoads;

    @Before
    public void setUp() {
        // Startup done: no probe of the real baseUrlHttps outside the probe tests.
        MainApp.getPrefs().edit().putBoolean(AdConfig.prefAdsHttps, false).commit();
        // The analytics instance collects events in a list, so clearing it here lets failEvents
        // count only this test's events.
        FirebaseAnalytics.getInstance(app).loggedEvents.clear();
        countFbLoads();
    }

    private void countFbLoads() {
        // Replaces the static AdsManager with one that counts each native ad manager it creates
        // and otherwise defers to the base behaviour.
        AdsManager.instance = new AdsManager() {
            @Override
            public NativeAdsManager createNativeAdsManager(Activity a, AdsLoadListener l) {
                fbLoads++;
                return super.createNativeAdsManager(a, l);
            }
        };
    }

    @After
    public void tearDown() {
        MobileAds.fillForTest = false;
        AudienceNetworkAds.fillForTest = false;
        AdsManager.instance = null;
        RemoteConfig.getInstance().getMainSection().clear();
        RemoteConfig.forNode(app, "node2").clear();
        FirebaseAnalytics.getInstance(app).loggedEvents.clear();
        AdConfig.baseUrlHttps = baseUrl;
    }

    private MakeOversHola start(boolean agreed, boolean granted) {
        build(agreed, granted);
        // Idling the main looper for 5000 ms lets delayed main-thread work posted during startup
        // run before the test inspects the views.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        return controller.get();
    }

    private void build(boolean agreed, boolean granted) {
        // The agreement flag is written before building, so the new activity reads it.
        MainApp.getPrefs().edit().putBoolean(MakeOversHola.AGREE_POLICY_KEY, agreed).commit();
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        } else {
            shadowOf(app).denyPermissions(STORAGE);
        }
        // Started intents queue on the application. Clearing them drops intents left by an earlier
        // run in the same test, so next sees only this run's intents.
        shadowOf(app).clearNextStartedActivities();
        // setup() runs create, start and resume and makes the activity visible, but it does not
        // idle the looper; start idles for 5000 ms and backPressed runs only due tasks.
        controller = Robolectric.buildActivity(MakeOversHola.class).setup();
    }

    /**
     * Returns the short class name for an explicit intent, the action for an implicit one, or null
     * when nothing was started; for example, the settings intent yields its action.
     */
    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null
                : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    private static void click(MakeOversHola a, String id) {
        // Views are resolved by resource name through AdConfig.getViewId, which is why the tests
        // name ids as strings.
        a.findViewById(AdConfig.getViewId(a, id)).performClick();
    }

    private int failEvents() {
        return Collections.frequency(FirebaseAnalytics.getInstance(app).loggedEvents,
                AdConfig.splashNativeFailEventName);
    }

    /** Logo and name fade in, the policy panel shows, Start stores the agreement and goes on. */
    @Test
    public void firstRunFadesInAndStartGoesOn() {
        // With storage granted but no agreement, nothing starts until Start is pressed; the click
        // stores the agreement and finishes the splash.
        MakeOversHola a = start(false, true);
        assertEquals(1f, a.logoView.getAlpha(), 0f);
        assertEquals(View.VISIBLE, a.logoView.getVisibility());
        assertEquals(1f, a.appNameView.getAlpha(), 0f);
        assertEquals(View.VISIBLE, a.appNameView.getVisibility());
        assertEquals(View.VISIBLE, a.policyView.getVisibility());
        assertNull(next(a));

        click(a, "richads_view_start");
        assertTrue(MainApp.getPrefs().getBoolean("agree_policy_pref", false));
        assertEquals(MAIN, next(a));
        assertTrue(a.isFinishing());
    }

    /** A loaded Google native ad is rendered into the splash's ad views; Skip goes on. */
    @Test
    public void googleNativeAdShowsAndSkipGoesOn() {
        // With Google fill on, the ad replaces the splash view and the flow waits for Skip.
        MobileAds.fillForTest = true;
        MakeOversHola a = start(true, true);
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        assertEquals(View.GONE, a.splashView.getVisibility());
        assertEquals("Test ad", a.adTitleText.getText().toString());
        assertEquals("Blank ad from the stand-in", a.bodyText.getText().toString());
        assertEquals("Open", a.ctaButton.getText().toString());
        assertNull(next(a));

        click(a, "richads_btn_skip_ad");
        assertEquals(MAIN, next(a));
    }

    /** The probe in onCreate stores true for HTTP 200 from baseUrlHttps. */
    @Test
    public void probeStoresTrueFor200() throws Exception {
        // First start and online, so the 200 answer causes exactly one request and stores true.
        assertEquals(1, probe(200, true, true));
        assertTrue(MainApp.getPrefs().getBoolean(AdConfig.prefAdsHttps, false));
    }

    /** Permission panel texts; Allow requests; a denial shows rationale or settings texts; Deny finishes. */
    @Test
    public void permissionPanelBranches() {
        MakeOversHola a = start(false, false);
        // Start with storage denied opens the permission panel instead of going on.
        click(a, "richads_view_start");
        assertEquals(View.VISIBLE, a.permissionView.getVisibility());
        assertEquals(View.GONE, a.splashView.getVisibility());
        assertEquals("Allow Storage access", a.titleText.getText().toString());
        String msg = "This app needs Storage access to open and save your photos."
                + " Please allow Storage access to continue.";
        assertEquals(msg, a.messageText.getText().toString());

        // Allow hides the panel and requests the storage permission with request code 2000.
        click(a, "tv_per_allow");
        assertEquals(View.GONE, a.permissionView.getVisibility());
        assertEquals(STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2000, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] perms = {STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A result for another request code is ignored. An empty result for 2000 counts as a
        // denial and brings the panel back.
        a.onRequestPermissionsResult(1, perms, denied);
        assertEquals(View.GONE, a.permissionView.getVisibility());
        a.onRequestPermissionsResult(2000, new String[0], new int[0]);
        assertEquals(View.VISIBLE, a.permissionView.getVisibility());

        // When a rationale may be shown, the panel keeps Allow and Deny. When it may not, the
        // panel switches to App settings and Exit and appends a settings hint to the message.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        a.onRequestPermissionsResult(2000, perms, denied);
        assertEquals(View.VISIBLE, a.permissionView.getVisibility());
        assertEquals("Allow", a.allowText.getText().toString());
        assertEquals("Deny", a.denyText.getText().toString());
        assertEquals(msg, a.messageText.getText().toString());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        a.onRequestPermissionsResult(2000, perms, denied);
        assertEquals("App settings", a.allowText.getText().toString());
        assertEquals("Exit", a.denyText.getText().toString());
        assertEquals(msg + "\n\nOpen App settings, then Permissions, and turn on Storage.",
                a.messageText.getText().toString());
        // Allow now opens this package's app details settings. Pausing, granting and resuming then
        // makes the splash go on.
        click(a, "tv_per_allow");
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        controller.pause();
        shadowOf(app).grantPermissions(STORAGE);
        controller.resume();
        assertEquals(MAIN, next(a));

        // With the policy already agreed, a missing permission shows the panel at once, and a
        // granted result goes on.
        a = start(true, false);
        assertEquals(View.VISIBLE, a.permissionView.getVisibility());
        click(a, "tv_per_allow");
        a.onRequestPermissionsResult(2000, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MAIN, next(a));

        // Deny finishes the splash without starting another screen.
        a = start(true, false);
        click(a, "tv_per_deny");
        assertTrue(a.isFinishing());
        assertNull(next(a));
    }

    /** An INTERSTITIAL splash is shown only while resumed, and the flow goes on after it closes. */
    @Test
    public void interstitialShownWhileResumedThenGoesOn() {
        MobileAds.fillForTest = true;
        // Remote config selects the interstitial splash type and supplies its unit id. In the
        // resumed run the interstitial no longer reports loaded and splashView gets no native ad.
        RemoteConfig.forNode(app, "node2").put("extra_ad_splash_type", "interstitial");
        RemoteConfig.getInstance().getMainSection().put(AdConfig.gadInterstitialSplash, "unit");
        MakeOversHola a = start(true, true);
        assertFalse(a.interstitialAd.isLoaded());
        assertEquals(0, a.splashView.getChildCount());
        assertNull(next(a));
        // Pausing and resuming around the shown ad lets the flow go on to the next screen.
        controller.pause().resume();
        assertEquals(MAIN, next(a));

        // Paused before the looper runs, this activity keeps the interstitial loaded and unshown,
        // yet it still goes on.
        controller = Robolectric.buildActivity(MakeOversHola.class).setup().pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        a = controller.get();
        assertTrue(a.interstitialAd.isLoaded());
        assertEquals(MAIN, next(a));
    }

    /** A failed load falls back to the other network once and never back again. */
    @Test
    public void failedLoadFallsBackOnce() {
        // Google has no fill and Audience Network does, so the Google load fails once, the
        // fallback loads once and its ad is shown.
        AudienceNetworkAds.fillForTest = true;
        MakeOversHola a = start(true, true);
        assertEquals(1, failEvents());
        assertEquals(1, fbLoads);
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        assertEquals("Test advertiser", a.adTitleText.getText().toString());

        // With neither network filling, each run adds exactly one fail event and one Audience
        // Network load. Neither total is reset, which gives 2 and then 3.
        AudienceNetworkAds.fillForTest = false;
        countFbLoads();
        a = start(true, true);
        assertEquals(2, failEvents());
        assertEquals(2, fbLoads);
        assertEquals(MAIN, next(a));

        // Putting Audience Network first by its ordinal reverses the order, yet the run still adds
        // only one Audience Network load, so it is not tried again after the fallback.
        RemoteConfig.getInstance().getMainSection().put(AdConfig.flagPriority, AdConfig.AdNetType.FB_NET.ordinal());
        a = start(true, true);
        assertEquals(3, failEvents());
        assertEquals(3, fbLoads);
        assertEquals(MAIN, next(a));
    }

    /** An Audience Network splash unit that is not live loads only the Google fallback. */
    @Test
    public void notLiveAudienceUnitLoadsOnlyFallback() {
        AudienceNetworkAds.fillForTest = true;
        // This AdsManager reports state 1 and hands out a native manager with an empty unit id,
        // without counting.
        AdsManager.instance = new AdsManager() {
            @Override
            public int getState() {
                return 1;
            }

            @Override
            public NativeAdsManager createNativeAdsManager(Activity a, AdsLoadListener l) {
                return new NativeAdsManager(a, "", 1);
            }
        };
        // With the splash unit marked not live, the run logs one fail event and goes straight on
        // despite the Audience Network fill.
        RemoteConfig.getInstance().getMainSection().put(AdConfig.fanNativeSplashLive, false);
        MakeOversHola a = start(true, true);
        assertEquals(1, failEvents());
        assertEquals(MAIN, next(a));
    }

    /** Back goes on only when an ad is ready and the policy agreed, else it finishes. */
    @Test
    public void backPressGoesOnOnlyWithAdAndAgreement() {
        // No agreement finishes the splash even with an ad, and no ad finishes it even with
        // agreement; only both together start the next screen.
        assertNull(backPressed(true, false));
        assertTrue(controller.get().isFinishing());
        assertNull(backPressed(false, true));
        assertTrue(controller.get().isFinishing());
        assertEquals(MAIN, backPressed(true, true));
    }

    private String backPressed(boolean fill, boolean agreed) {
        MobileAds.fillForTest = fill;
        build(agreed, true);
        // Only tasks that are already due run, so back is pressed without the 5000 ms idle that
        // start uses.
        shadowOf(getMainLooper()).idle();
        controller.get().onBackPressed();
        return next(controller.get());
    }

    /** 404 stores false; no request once startup is done or without a network. */
    @Test
    public void probeBranches() throws Exception {
        // 404 stores false. The second run keeps the stored key and skips the request. The offline
        // run removes the key yet reads back false with a default of true, so false was written
        // without any request.
        assertEquals(1, probe(404, true, true));
        assertFalse(MainApp.getPrefs().getBoolean(AdConfig.prefAdsHttps, true));
        assertEquals(0, probe(200, false, true));
        assertEquals(0, probe(200, true, false));
        assertFalse(MainApp.getPrefs().getBoolean(AdConfig.prefAdsHttps, true));
    }

    private int probe(int status, boolean firstStart, boolean online) throws Exception {
        // A local server answering with the given status and no body replaces baseUrlHttps for
        // this run.
        try (Loopback server = Loopback.serve("/", status, null)) {
            AdConfig.baseUrlHttps = server.url("");
            // Runs AsyncTask work on the calling thread, so the request finishes before create()
            // returns and hits can be read at once.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            if (firstStart) {
                // Removing the key marks a first start, while leaving it set means startup has
                // already been done.
                MainApp.getPrefs().edit().remove(AdConfig.prefAdsHttps).commit();
            }
            if (!online) {
                // A null active network makes the device look offline.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .setActiveNetworkInfo(null);
            }
            // Only create() runs, since the probe happens in onCreate.
            Robolectric.buildActivity(MakeOversHola.class).create();
            return server.hits.get();
        }
    }
}
