/*
 * Static wrappers around the default SharedPreferences for boolean and String values. Each call
 * fetches the preferences again, and the savers write with commit.
 */
package co.taltevio.juridischloket.helpers;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences. Note the argument orders: getters take
 * (key, default), savers take (value, key).
 */
public class PreferencesHelper {

    public static boolean getBooleanFromPreferences(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void saveBooleanToPreferences(Context context, boolean value, String key) {
        // commit writes synchronously and returns only after storing, so a read right after it
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static String getStringFromPreferences(Context context, String key, String defaultValue) {
        // The default comes back only when the key is absent; a key stored with another type
        // throws ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void saveStringToPreferences(Context context, String value, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
