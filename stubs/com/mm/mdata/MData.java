// Stand-in for the maker's device data library: a device id made once and kept in preferences.
package com.mm.mdata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MData {
    public static synchronized String getMmuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mdata", Context.MODE_PRIVATE);
        String id = prefs.getString("mmuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("mmuid", id).apply();
        }
        return id;
    }
}
