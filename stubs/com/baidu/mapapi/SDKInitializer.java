// Stand-in for the Baidu map SDK, which no package registry serves: only the member that
// BaiduMapViewManager calls. It draws no map.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    /** Keeps the application context; a MapView can only be made after this. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
