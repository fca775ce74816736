/*
 * Handles Firebase instance-ID token refreshes. onTokenRefresh fetches the new token, logs it and
 * passes it to the onTokenReceived hook. It then stores the token in the private "MyStudent"
 * SharedPreferences file and announces it with an in-process "registrationComplete" broadcast that
 * carries the token.
 */
package com.hj.classes.Network;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.SessionInfo;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public static final String logTag = "MyFirebaseIIDService";

    /**
     * Empty hook, called with every refreshed token before the token is saved.
     */
    public void onTokenReceived(String supplied2) {
    }

    public void saveToken(String token) {
        try {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyStudent", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(MediaRecord.decodeString(
                    ""), token);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so readers in this process see the token immediately.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();


        String refreshedToken = FirebaseInstanceId.getInstance().getToken();


        Log.d(logTag, new StringBuilder().insert(0, MediaRecord.decodeString(
                "")).append(refreshedToken).toString());

        onTokenReceived(refreshedToken);

        saveToken(refreshedToken);


        Intent registrationComplete = new Intent("registrationComplete");


        registrationComplete.putExtra(SessionInfo.decodeString(
                ""), refreshedToken);
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }
}
