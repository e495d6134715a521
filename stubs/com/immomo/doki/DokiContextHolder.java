// Stand-in for the face-effect library's context holder: the context that the SDK's init hands it.
package com.immomo.doki;

import android.content.Context;

public class DokiContextHolder {
    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
