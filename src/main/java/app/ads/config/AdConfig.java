/*
 * Holds app-wide settings for ad handling as static members: a network-type enum with a default
 * choice, ad unit keys and ids, strings built from char arrays, URL and storage path fragments, a
 * fixed wallpaper list and event-name strings, plus four helpers that look up resource ids by
 * name. There is no instance state. Most fields are non-final, so any code can reassign them at
 * runtime and every later reader sees the new value. Field initializers run once, top to bottom,
 * when the class loads, so a field set from an earlier field captures that field's value at that
 * moment.
 */
package app.ads.config;

import android.content.Context;

public class AdConfig {
    /**
     * The constants' declaration order fixes their ordinals, from NO_NET = 0 through
     * FB_NO_INTERSTITIAL = 5, and defaultNetType stores such an ordinal.
     */
    public enum AdNetType {
        NO_NET,
        FB_NET,
        FB_GAD_INTERSTITIAL,
        GAD_NET,
        GAD_NO_INTERSTITIAL,
        FB_NO_INTERSTITIAL;
    }

    /**
     * Stores an int, not the enum, so the value is GAD_NET's position, 3 (NO_NET 0, FB_NET 1,
     * FB_GAD_INTERSTITIAL 2, GAD_NET 3). Inserting or reordering constants above GAD_NET changes
     * which type a stored 3 means.
     */
    public static int defaultNetType = AdNetType.GAD_NET.ordinal();
    /**
     * Starts true at class load and is a plain mutable static, so a later assignment affects every
     * reader in the process.
     */
    public static boolean enabled = true;
    public static String encodedKeyA = "YOUR_DEV_KEY";
    /**
     * Each char-array field becomes a new String equal to its spelled-out text, here
     * "flagPriority". Comparisons against these fields must therefore use equals, not ==.
     */
    public static String flagPriority = new String(new char[]{'f','l', 'a', 'g', 'P', 'r', 'i', 'o', 'r', 'i', 't', 'y'});

    /**
     * Holds "gad_it_splash_flag", the only gad_it_splash key with a _flag suffix.
     */
    public static String gadSplashFlag = new String(new char[]{'g','a','d','_','i','t','_','s','p','l','a','s','h','_','f','l','a','g'});

    public static String fanInterstitialSplash = new String(new char[]{'f','a','n','_','i','t','_','s','p','l','a','s','h'});

    public static  String fanNativeSplash= new String(new char[]{'f','a','n','_','n','t','_','s','p','l','a','s','h'});
    public static String fanBannerGlobal = new String(new char[]{'f','a','n','_','b','a','n','n','e','r','_','g','l','o','b','a','l'});
    public static String fanBannerGlobalLive = new String(new char[]{'f','a','n','_','b','a','n','n','e','r','_','g','l','o','b','a','l','_','l','i','v','e'});
    /**
     * Most keys in this group come in pairs, a base text and the same text ending in "_live", for
     * example "fan_it_splash" and "fan_it_splash_live".
     */
    public static String fanSplashLive = new String(new char[]{'f','a','n','_','i','t','_','s','p','l','a','s','h','_','l','i','v','e'});
    public static String fanInterstitialResultLive = new String(new char[]{'f','a','n','_','i','t','_','r','e','s','u','l','t','_','l','i','v','e'});
    public static String fanInterstitialSlideLive = new String(new char[]{'f','a','n','_','i','t','_','s','l','i','d','e','_','l','i','v','e'});
    public static String fanNativeEditLive = new String(new char[]{'f','a','n','_','n','t','_','e','d','i','t','_','l','i','v','e'});

    public static String fanNativeSplashLive = new String(new char[]{'f','a','n','_','n','t','_','s','p','l','a','s','h','_','l','i','v','e'});


    public static String gadInterstitialResultLive = new String(new char[]{'g','a','d','_','i','t','_','r','e','s','u','l','t','_','l','i','v','e'});
    public static String gadInterstitialResult = new String(new char[]{'g','a','d','_','i','t','_','r','e','s','u','l','t'});

    public static String gadInterstitialSlideLive = new String(new char[]{'g','a','d','_','i','t','_','s','l','i','d','e','_','l','i','v','e'});
    public static String gadInterstitialSlide = new String(new char[]{'g','a','d','_','i','t','_','s','l','i','d','e'});
    public static String gadInterstitialEditLive = new String(new char[]{'g','a','d','_','i','t','_','e','d','i','t','_','l','i','v','e'});
    public static String gadInterstitialEdit = new String(new char[]{'g','a','d','_','i','t','_','e','d','i','t'});

    public static String gadInterstitialSplashLive = new String(new char[]{'g','a','d','_','i','t','_','s','p','l','a','s','h','_','l','i','v','e'});
    public static String gadInterstitialSplash = new String(new char[]{'g','a','d','_','i','t','_','s','p','l','a','s','h'});
    /**
     * The gad_nt keys cover edit, exit, message, share, result, home and splash, each with a
     * matching _live key.
     */
    public static String gadNativeEdit = new String(new char[]{'g','a','d','_','n','t','_','e','d','i','t'});
    public static String gadNativeEditLive = new String(new char[]{'g','a','d','_','n','t','_','e','d','i','t','_','l','i','v','e'});
    public static String gadNativeExit = new String(new char[]{'g','a','d','_','n','t','_','e','x','i','t'});
    public static String gadNativeExitLive = new String(new char[]{'g','a','d','_','n','t','_','e','x','i','t','_','l','i','v','e'});
    public static String gadNativeMessage = new String(new char[]{'g','a','d','_','n','t','_','m','e','s','s','a','g','e'});
    public static String gadNativeMessageLive = new String(new char[]{'g','a','d','_','n','t','_','m','e','s','s','a','g','e','_','l','i','v','e'});
    public static String gadNativeShare = new String(new char[]{'g','a','d','_','n','t','_','s','h','a','r','e'});
    public static String gadNativeShareLive = new String(new char[]{'g','a','d','_','n','t','_','s','h','a','r','e','_','l','i','v','e'});
    public static String gadNativeResult = new String(new char[]{'g','a','d','_','n','t','_','r','e','s','u','l','t'});
    public static String gadNativeResultLive = new String(new char[]{'g','a','d','_','n','t','_','r','e','s','u','l','t','_','l','i','v','e'});
    public static String gadNativeHome = new String(new char[]{'g','a','d','_','n','t','_','h','o','m','e'});
    public static String gadNativeHomeLive = new String(new char[]{'g','a','d','_','n','t','_','h','o','m','e','_','l','i','v','e'});
    public static String gadNativeSplash = new String(new char[]{'g','a','d','_','n','t','_','s','p','l','a','s','h'});
    public static String gadNativeSplashLive = new String(new char[]{'g','a','d','_','n','t','_','s','p','l','a','s','h','_','l','i','v','e'});

    /**
     * Being static final and set from literals, these ids are compile-time constants, so Java
     * copies their values into any class that reads them. Changing one means recompiling those
     * readers as well.
     */
    public static final String fbBannerPlacementId = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String fbInterstitialPlacementId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String fbNativePlacementId = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static final String gadBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String gadBannerUnitIdAlt = "YOUR_ADMOB_BANNER_UNIT_ID_ALT";
    public static final String gadInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String gadRewardedUnitId = "YOUR_ADMOB_REWARDED_UNIT_ID";
    public static final String gadAppOpenUnitId = "YOUR_ADMOB_APP_OPEN_UNIT_ID";
    /**
     * Several units have extra variants with Alt or Second suffixes, each kept as a separate
     * constant.
     */
    public static final String gadInterstitialUnitIdAlt = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_ALT";
    public static final String gadRewardUnitIdAlt = "YOUR_ADMOB_REWARD_UNIT_ID_ALT";
    public static final String gadNativeUnitIdAlt = "YOUR_ADMOB_NATIVE_UNIT_ID_ALT";
    public static final String gadBannerUnitIdSecond = "YOUR_ADMOB_BANNER_UNIT_ID_SECOND";
    public static final String gadNativeUnitIdSecond = "YOUR_ADMOB_NATIVE_UNIT_ID_SECOND";
    public static final String gadInterstitialResultUnitId = "YOUR_ADMOB_INTERSTITIAL_RESULT_UNIT_ID";

    static {
        // built at class load but not kept anywhere
        String.valueOf(new char[]{'a', 'H', 'R', '0', 'c', 'H', 'M', '6', 'L', 'y', '9', 'j', 'b', '2', '5', 'n', 'Y',
                'X', 'B', 'w', 'L', 'm', 'N', 'v', 'b', 'S', '9', 'h', 'c', 'G', 'k', 'v', 'M', 'y', '4', 'w', 'L', '2',
                'x', 'h', 'c', '3', 'R', 'l', 'c', '3', 'Q', 'v'});
    }

    /**
     * This field and encodedApiUrlAlt share the same opening characters and differ only near the
     * end, so edits to one should be checked against the other.
     */
    public static String encodedApiUrl = new String(new char[]{'a','H','R','0','c','H','M','6','L','y','9','z','a','X','R','l','c','y','5','n','b','2','9','n','b','G','U','u','Y','2','9','t','L','3','Z','p','Z','X','c','v','Y','2','h','p','c','G','9','o','d','W','5','0','Z','X','J','w','c','m','l','2','Y','W','N','5'});

    public static String encodedApiUrlAlt = new String(new char[]{'a','H','R','0','c','H','M','6','L','y','9','z','a','X','R','l','c','y','5','n','b','2','9','n','b','G','U','u','Y','2','9','t','L','3','Z','p','Z','X','c','v','Y','2','h','p','c','G','9','o','d','W','5','0','Z','X','J','0','Z','X','J','t'});

    /**
     * This field and encodedUrlSecondary also share a long common prefix and differ only in their
     * last characters.
     */
    public static String encodedUrlPrimary = new String(new char[]{'a','H','R','0','c','H','M','6','L','y','9','j','b','2','5','n','Y','X','B','w','L','m','N','v','b','S','9','h','c','G','k','v','M','y','4','w','L','2','N','v','b','m','Z','p','Z','y','8','='});
    public static String encodedUrlSecondary = new String(new char[]{'a','H','R','0','c','H','M','6','L','y','9','j','b','2','5','n','Y','X','B','w','L','m','N','v','b','S','9','h','c','G','k','v','M','y','4','w','L','2','N','h','b','X','B','h','a','W','d','u','L','w','=','='});

    /**
     * Resources.getIdentifier searches by name among the app's own "anim" resources and returns 0
     * when no resource of that name and type exists. Callers should check for 0 before using the
     * id.
     */
    public static int getAnimId(Context c, String name) {
        return c.getResources().getIdentifier(name, "anim", c.getPackageName());
    }

    /**
     * Follows the same lookup as getAnimId, but among "drawable" resources, and also returns 0
     * when the name is missing.
     */
    public static int getDrawableId(Context c, String name) {
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    /**
     * Looks up names declared as view ids ("id" type) in the app's own package.
     */
    public static int getViewId(Context c, String name) {
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    /**
     * Looks up "string" resources by name, so a misspelled name yields 0 rather than an error.
     */
    public static int getStringId(Context c, String name) {
        return c.getResources().getIdentifier(name, "string", c.getPackageName());
    }


    /**
     * Must stay declared above OLD_URL_PART, because initializers run in textual order and a
     * forward read would see null.
     */
    public static String baseUrlHttp = "http://config-host.example/";

    public static String baseUrlHttps = "https://config-host.example/";

    /**
     * ImagePagerAdapter swaps OLD_URL_PART for NEW_URL_PART in page URLs.
     */
    public static String OLD_URL_PART = baseUrlHttp;

    /**
     * Copies the reference baseUrlHttps holds when the class loads. Assigning a new value to
     * baseUrlHttps later leaves NEW_URL_PART unchanged, and the same holds for OLD_URL_PART and
     * baseUrlHttp.
     */
    public static String NEW_URL_PART = baseUrlHttps;

    /**
     * The three preference keys spell out "ADS_PREF_HTTPS", "PREF_ALL_HOUSEAD" and
     * "CURRENT_TIME_HOUSEAD". Any code writing or reading preferences under these keys needs the
     * exact text.
     */
    public static String prefAdsHttps = new String(new char[]{'A', 'D', 'S', '_', 'P', 'R', 'E', 'F', '_', 'H', 'T', 'T', 'P', 'S'});

    public static String prefAllHouseAd = new String(new char[]{'P', 'R', 'E', 'F', '_', 'A', 'L', 'L', '_', 'H', 'O', 'U', 'S', 'E', 'A', 'D'});

    public static String prefCurrentTimeHouseAd = new String(new char[]{'C', 'U', 'R', 'R', 'E', 'N', 'T', '_', 'T', 'I', 'M', 'E', '_', 'H', 'O', 'U', 'S', 'E', 'A', 'D'});

    /**
     * Holds "photoup/" with a trailing slash, unlike thumbPath ("Thumb") and originalPath
     * ("Original"). The trailing commas inside those char arrays are legal and add no character.
     */
    public static String photoUploadPath = new String(new char[]{'p', 'h', 'o', 't', 'o', 'u', 'p', '/'});

    public static String thumbPath = new String(new char[]{'T', 'h', 'u', 'm', 'b',});

    public static String originalPath = new String(new char[]{'O', 'r', 'i', 'g', 'i', 'n', 'a', 'l',});

    /**
     * Joining, for example, thumbPath + pathSeparator gives "Thumb/".
     */
    public static String pathSeparator = "/";

    /**
     * Holds 26 relative paths in plain string sort order, so theme_3 sits at index 3 after
     * theme_29, and theme_4 and theme_5 likewise follow theme_39 and theme_49. The final trailing
     * comma adds no element. Code that picks an entry by number must use the index, not the number
     * in the file name.
     */
    public static String[] wallpaperPaths={
            "Wallpaper/SceneryTopic/theme_27.jpg",
            "Wallpaper/SceneryTopic/theme_28.jpg",
            "Wallpaper/SceneryTopic/theme_29.jpg",
            "Wallpaper/SceneryTopic/theme_3.jpg",
            "Wallpaper/SceneryTopic/theme_30.jpg",
            "Wallpaper/SceneryTopic/theme_31.jpg",
            "Wallpaper/SceneryTopic/theme_32.jpg",
            "Wallpaper/SceneryTopic/theme_33.jpg",
            "Wallpaper/SceneryTopic/theme_34.jpg",
            "Wallpaper/SceneryTopic/theme_35.jpg",
            "Wallpaper/SceneryTopic/theme_36.jpg",
            "Wallpaper/SceneryTopic/theme_37.jpg",
            "Wallpaper/SceneryTopic/theme_38.jpg",
            "Wallpaper/SceneryTopic/theme_39.jpg",
            "Wallpaper/SceneryTopic/theme_4.jpg",
            "Wallpaper/SceneryTopic/theme_40.jpg",
            "Wallpaper/SceneryTopic/theme_41.jpg",
            "Wallpaper/SceneryTopic/theme_42.jpg",
            "Wallpaper/SceneryTopic/theme_43.jpg",
            "Wallpaper/SceneryTopic/theme_44.jpg",
            "Wallpaper/SceneryTopic/theme_45.jpg",
            "Wallpaper/SceneryTopic/theme_46.jpg",
            "Wallpaper/SceneryTopic/theme_47.jpg",
            "Wallpaper/SceneryTopic/theme_48.jpg",
            "Wallpaper/SceneryTopic/theme_49.jpg",
            "Wallpaper/SceneryTopic/theme_5.jpg",
    };

    /**
     * Every event name is a distinct, mutable static string whose value is written out in full.
     */
    public static String bannerEventName = "BANNER_EVENT";
    public static String rectNativeEventName = "RECT_NATIVE_EVENT";
    public static String splashNativeClickEventName = "SPLASH_NATIVE_CLICK_EVENT";
    public static String splashNativeFailEventName = "SPLASH_NATIVE_FAIL_EVENT";
    public static String exitNativeEventName = "EXIT_NATIVE_EVENT";
    /**
     * These values differ in spelling from their field names, so anything matching an event by its
     * text must use the value exactly as written here.
     */
    public static String videoRewardedCloseEventName = "VIDEO_REWARED_CLOSE_EVENT";
    public static String videoRewardedDoneEventName = "VIDEO_REWARED_DONE_EVENT";
    public static String videoRewardedFailEventName = "VIDEO_REWARED_FAIL_EVENT";
    public static String interstitialEditEventName = "INTERSTITIAL_EIDT_EVENT";
    public static String interstitialSlideEventName = "INTERSTITIAL_SLIDE_EVENT";
    public static String interstitialResultEventName = "INTERSTITIAL_RESULT_EVENT";
    public static String fbInterstitialEventName = "FBINTERSTITIAL_EVENT";
    /**
     * Unlike the other event names, the two permission names do not end in "_EVENT".
     */
    public static String userDenyPermissionName="USER_DENY_PERMISSION";
    public static String userAllowPermissionName="USER_ALLOW_PERMISSION";

}
