package com.nornerex.jtdriver.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapPackageTest {

    @Test
    public void registersModulesAndOneSharedMapViewManager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity);
        BaiduMapPackage mapPackage = new BaiduMapPackage(activity);

        List<String> names = new ArrayList<>();
        for (NativeModule module : mapPackage.createNativeModules(context)) {
            names.add(module.getName());
        }
        assertEquals("[BaiduMapModule, BaiduGeolocationModule]", names.toString());

        List<ViewManager> managers = mapPackage.createViewManagers(context);
        assertEquals(1, managers.size());
        assertSame(managers.get(0), mapPackage.createViewManagers(context).get(0));
        ThemedReactContext themed = new ThemedReactContext(context, activity);
        assertTrue(managers.get(0).createView(1, themed, null, null, null) instanceof MapView);
    }
}
