/*
 * Writes single boolean or string values into one private preferences file, which is opened from
 * the app context when the class loads. Each put commits synchronously and returns the commit
 * result; any error thrown along the way becomes false.
 */
package com.mm.beauty.hex;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.mmutil.app.AppContext;

public class PrefsHelper {

    public static SharedPreferences prefs = AppContext.getContext().getSharedPreferences("mm_beauty_sdk", Context.MODE_PRIVATE);

    public static boolean putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, value);
            return edit.commit();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean putString(String key, String value) {
        try {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            return edit.commit();
        } catch (Throwable e) {
            return false;
        }
    }


}
