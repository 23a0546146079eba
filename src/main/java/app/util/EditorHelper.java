/*
 * Stores one static activity, set by either setter, and passes logUri's text together with that
 * activity to AppConstants.shareText.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;

import app.constants.AppConstants;

/**
 * Holds the current activity and passes editor texts to it.
 */

public class EditorHelper {
    public static EditorHelper instance = null;
    public static Activity activity = null;

    public static EditorHelper getInstance(){
        if (instance == null){
            instance = new EditorHelper();
        }
        return instance;
    }

    public static void setActivity(Activity activity){
        EditorHelper.activity = activity;
    }

    public static void setCurrentActivity(Activity activity){
        EditorHelper.activity = activity;
    }

    /**
     * isEnabled always returns true, so every call shares "#BeautyEditor: " followed by the parsed
     * URI. setActivity or setCurrentActivity should run first, since the stored activity is passed
     * along as it is.
     */
    public static void logUri(String tag, String uri){
        if (isEnabled()){
            String content = "#BeautyEditor: " + Uri.parse(uri);
            AppConstants.shareText(activity, content);
        }
    }

    public static boolean isEnabled(){
        return true;
    }
}
