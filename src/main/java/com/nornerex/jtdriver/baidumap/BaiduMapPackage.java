/*
 * Registers two native modules, map and geolocation, and one map view manager with React Native.
 * The view manager is built and its initSDK called once, in the constructor with the given
 * context. So every createViewManagers call returns that same instance, while createNativeModules
 * builds new modules on each call.
 */
package com.nornerex.jtdriver.baidumap;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class BaiduMapPackage implements ReactPackage {
    private Context mContext;
    BaiduMapViewManager baiduMapViewManager;
    public BaiduMapPackage(Context context) {
        mContext = context;
        baiduMapViewManager=new BaiduMapViewManager();
        baiduMapViewManager.initSDK(context);
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new BaiduMapModule(reactContext),
                new GeolocationModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                baiduMapViewManager
        );
    }
}
