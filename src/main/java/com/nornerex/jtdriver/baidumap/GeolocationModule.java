package com.nornerex.jtdriver.baidumap;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The geolocation module that BaiduMapPackage registers beside the map view.
 */
public class GeolocationModule extends ReactContextBaseJavaModule {

    public GeolocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BaiduGeolocationModule";
    }
}
