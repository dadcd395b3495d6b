package com.nornerex.jtdriver.baidumap;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The Baidu map view that JavaScript places by this manager's name.
 */
public class BaiduMapViewManager extends SimpleViewManager<MapView> {

    @Override
    public String getName() {
        return "RCTBaiduMapView";
    }

    /**
     * The map SDK must be initialised once before any MapView is made.
     */
    public void initSDK(Context context) {
        SDKInitializer.initialize(context);
    }

    @Override
    protected MapView createViewInstance(ThemedReactContext reactContext) {
        return new MapView(reactContext);
    }
}
