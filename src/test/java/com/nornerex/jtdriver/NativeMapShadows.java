package com.nornerex.jtdriver;

import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

/**
 * Plays React Native's native map storage, whose C++ library the JVM can't load: a map made by
 * Arguments.createMap() keeps the strings and booleans put in it and gives them back from
 * toHashMap(). Named in robolectric.properties.
 */
public class NativeMapShadows {

    @Implements(ReadableNativeMap.class)
    public static class ReadableMap {
        final HashMap<String, Object> values = new HashMap<>();

        @Implementation
        protected HashMap<String, Object> toHashMap() {
            return values;
        }
    }

    @Implements(WritableNativeMap.class)
    public static class WritableMap extends ReadableMap {

        @Implementation
        protected void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Implementation
        protected void putString(String key, String value) {
            values.put(key, value);
        }
    }
}
