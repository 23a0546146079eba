/*
 * Reads and writes string and int values in MainApp's shared preferences through static calls,
 * which work only once MainApp.onCreate has set its instance. Writes use apply, so a read right
 * after sees the new value before it reaches disk.
 */
package app.prefs;

import com.dalrezo.richads.networking.basesdk.app.MainApp;

/**
 * Static access to the app's preferences.
 */
public class Prefs {

    public static String getString(String key, String defValue) {
        return MainApp.getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        MainApp.getPrefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return MainApp.getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        MainApp.getPrefs().edit().putInt(key, value).apply();
    }
}
