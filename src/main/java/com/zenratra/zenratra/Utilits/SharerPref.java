package com.zenratra.zenratra.Utilits;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. ActivitySplsh creates it on every start, and that instance is the one
 * getPrefsHelper hands out.
 */
public class SharerPref {
    private static SharerPref prefsHelper;
    private SharedPreferences preferences;

    public SharerPref(Context context) {
        preferences = context.getSharedPreferences("SharerPref", Context.MODE_PRIVATE);
        prefsHelper = this;
    }

    public static SharerPref getPrefsHelper() {
        return prefsHelper;
    }

    public void setData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns the stored value, or null when none was stored.
     */
    public Object getPref(String key) {
        return preferences.getString(key, null);
    }
}
