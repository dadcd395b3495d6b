// Stand-in for the Baidu map SDK, which no package registry serves: only the constructor that
// BaiduMapViewManager calls. It is an empty view; it draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
        if (!SDKInitializer.isInitialized()) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) must be called first");
        }
    }
}
