// Stand-in for the unserved firebase-crashlytics library: user id and custom keys are kept locally in memory, nothing is sent.
package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new LinkedHashMap<>();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    /**
     * The real FirebaseCrashlytics has no getter for the user id or the custom keys; this one and
     * getCustomKeys exist only in this stub.
     */
    public synchronized String getUserId() {
        return userId;
    }

    public void setCustomKey(String key, String value) {
        put(key, value);
    }

    public void setCustomKey(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void setCustomKey(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void setCustomKey(String key, double value) {
        put(key, String.valueOf(value));
    }

    private synchronized void put(String key, String value) {
        keys.put(key, value);
    }

    public synchronized Map<String, String> getCustomKeys() {
        return new LinkedHashMap<>(keys);
    }
}
