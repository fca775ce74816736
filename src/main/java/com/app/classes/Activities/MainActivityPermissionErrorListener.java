/*
 * Dexter permission-request error listener that shows a short toast with a decoded text on the
 * main activity's application context whenever a permission request reports an error.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

class MainActivityPermissionErrorListener implements PermissionRequestErrorListener {

    final MainActivity activity;

    MainActivityPermissionErrorListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {

        Toast.makeText(activity.getApplicationContext(), LocaleHelper.decode(""), Toast.LENGTH_SHORT).show();
    }
}
