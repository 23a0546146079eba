/*
 * Gates debug logging and debug toasts on a flag that init sets; before init the flag is false, so
 * both do nothing. showToast also uses the context given to init.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugLog {

    public static Context appContext;
    public static boolean debugEnabled;

    public static void logDebug(String tag, String text){
        if (debugEnabled) Log.d(tag, text);
    }

    public static void init(boolean debugOpened, Context context){
        DebugLog.debugEnabled = debugOpened;
        appContext = context;
    }

    public static void showToast(String text){
        if (debugEnabled) Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }

}
