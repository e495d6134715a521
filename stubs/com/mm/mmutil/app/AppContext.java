// Stand-in for the maker's utility library: the context that the SDK's init hands it.
package com.mm.mmutil.app;

import android.content.Context;

public class AppContext {
    private static volatile Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
