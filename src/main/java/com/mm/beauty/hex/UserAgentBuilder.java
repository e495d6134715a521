/*
 * Builds a user-agent string from the beauty SDK's init config and device facts, in the form
 * "CosmosBeauty/1.0.0/<versionName> Android/4000/<versionCode> (<model>; Android <release>; Gapps
 * <0|1>; <lang>_<country>; 1; <manufacturer>)". Model and manufacturer names with characters
 * outside printable ASCII are URL-encoded as UTF-8 by the two helpers. Empty names get fixed
 * placeholders.
 */
package com.mm.beauty.hex;

import android.os.Build;
import android.text.TextUtils;

import com.cosmos.beauty.CosmosBeautySDK;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * 网络UserAgent拼装
 *
 *
 */
public final class UserAgentBuilder {
    /**
     * Requires the SDK init config to be set. Without it, nothing is built and an
     * IllegalArgumentException is thrown.
     */
    public static String getUserAgent() {
        StringBuffer buffer = new StringBuffer();
        if (CosmosBeautySDK.INSTANCE.getInitConfig() != null) {
            final String userVersionName = CosmosBeautySDK.INSTANCE.getInitConfig().getUserVersionName();
            final int userVersionCode = CosmosBeautySDK.INSTANCE.getInitConfig().getUserVersionCode();
            buffer.append("CosmosBeauty").append("/")
                    .append("1.0.0").append("/")
                    .append(userVersionName).append(" ")
                    .append("Android").append("/")
                    .append(4000).append("/")
                    .append(userVersionCode).append(" ")
                    .append("(");
            // An empty model becomes "unknown". A model such as "Mi 9" is kept as is, while one
            // containing a non-ASCII letter is percent-encoded so the string stays ASCII.
            buffer.append((TextUtils.isEmpty(Build.MODEL)
                    ? "unknown"
                    : containsNonAscii(Build.MODEL) ? urlEncode(Build.MODEL) : Build.MODEL) + ";").append(" ");
            buffer.append("Android " + Build.VERSION.RELEASE + ";").append(" ");

            // Gapps is reported as 1 only when the Google Maps activity class loads by reflection;
            // any failure gives 0.
            boolean gappsRunning = true;
            try {
                Class.forName("com.google.android.maps.MapActivity");
            } catch (Throwable t) {
                gappsRunning = false;
            }
            buffer.append("Gapps " + (gappsRunning ? 1 : 0) + ";").append(" ");

            buffer.append(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() + ";").append(" ");
            buffer.append("1").append(";").append(" ");

            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = "unknow manufacturer";
            } else if (containsNonAscii(manufacturer)) {
                manufacturer = urlEncode(manufacturer);
            }
            buffer.append(manufacturer).append(")");
            try {
                return new String(buffer.toString().getBytes(), "UTF-8");
            } catch (Exception e) {
                return buffer.toString();
            }
        } else {
            throw new IllegalArgumentException("need call BeautySDKInnerConfig.init");
        }
    }

    /**
     * Falls back to the literal "unknown" if encoding throws.
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Control characters (codes 0–31) and every code from 127 up count as non-ASCII. For example,
     * "Café" returns true at 'é' (233), while a null or empty string returns false.
     */
    public static boolean containsNonAscii(String sStr) {
        if (TextUtils.isEmpty(sStr))
            return false;
        char[] chars = sStr.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            char ch = chars[i];
            if (ch <= 31 || ch >= 127) {
                return true;
            }
        }
        return false;
    }
}
