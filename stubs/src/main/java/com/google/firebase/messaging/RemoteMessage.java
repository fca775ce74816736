// Stand-in for the unserved firebase-messaging library: a push message read from the extras it was delivered with.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String KEY_FROM = "from";
    static final String KEY_SENDER_ID = "sender_id";
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : new Bundle(extras);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Only these two keys are dropped; the real getData also drops reserved keys such as
            // collapse_key.
            if (value instanceof String && !KEY_FROM.equals(key) && !KEY_SENDER_ID.equals(key)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public String getFrom() {
        return extras.getString(KEY_FROM);
    }

    public String getSenderId() {
        return extras.getString(KEY_SENDER_ID);
    }

    public Intent toIntent() {
        return new Intent().putExtras(extras);
    }
}
