/*
 * Reads and writes single values in the default SharedPreferences, resolving which context to use
 * on every call. Writes use apply(): later reads in this process see them at once, while the disk
 * write happens in the background.
 */
package camera.cn.cp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import camera.cn.cp.SouingApplication;

/**
 * Static access to the app's default SharedPreferences (the same file rxhttp/Preferences reads).
 * Reading a key stored with another type throws ClassCastException.
 */
public class PreferencesUtil {

    /**
     * Holds the fallback context set by initPrefs. It is stored as the application context, so no
     * activity is kept alive.
     */
    private static Context sContext;

    private PreferencesUtil() {
    }

    public static void initPrefs(Context context) {
        sContext = context.getApplicationContext();
    }

    public static SharedPreferences getPreferences() {
        Context context = SouingApplication.getContext();
        // Prefers the application's context and falls back to the one from initPrefs. One of the
        // two must be available before the first read or write.
        return PreferenceManager.getDefaultSharedPreferences(context != null ? context : sContext);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    /**
     * Removes every key in the shared default file, including keys other code stores there.
     */
    public static void clear() {
        getPreferences().edit().clear().apply();
    }
}
