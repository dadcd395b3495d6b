package com.nornerex.jtdriver.baidumap;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The map module that BaiduMapPackage registers beside the map view.
 */
public class BaiduMapModule extends ReactContextBaseJavaModule {

    public BaiduMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BaiduMapModule";
    }
}
