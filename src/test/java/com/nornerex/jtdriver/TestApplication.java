package com.nornerex.jtdriver;

import android.app.Application;

import com.facebook.soloader.SoLoader;

/**
 * The test host's application: React Native's bridge classes load their native libraries through
 * SoLoader, which must be in test mode under Robolectric before they load.
 */
public class TestApplication extends Application {
    static {
        SoLoader.setInTestMode();
    }
}
