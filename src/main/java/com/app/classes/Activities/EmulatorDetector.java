/*
 * Static check whether the app runs on an emulator, made only from android.os.Build fields, with
 * no I/O or permissions. One matching property is enough for true, and isDetected returns the same
 * result.
 */
package com.app.classes.Activities;

import android.os.Build;

public class EmulatorDetector {

    // Build properties the stock emulator images, Genymotion and the SDK images report.
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk_gphone")
                || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.equals("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    public static boolean isDetected() {
        return isEmulator();
    }
}
