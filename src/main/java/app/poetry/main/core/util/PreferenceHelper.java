/*
 * Gives static read and write access to the SharedPreferences file named poetry. The file is
 * fetched from App.instance on every call, so the helper works only after the Application's
 * onCreate has set that instance.
 */
package app.poetry.main.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydelin.hp13.t5y.App;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class PreferenceHelper {

    public static SharedPreferences preferences() {
        return App.instance.getSharedPreferences("poetry", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply saves in the background, but a read made right after this call already sees the
        // new value.
        preferences().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
