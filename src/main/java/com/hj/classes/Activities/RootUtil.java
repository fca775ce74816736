/*
 * Decides whether the device looks rooted, and offers six string helpers that each forward to
 * AppConstants.decode. isRooted first checks Build.TAGS, then probes each path in SU_PATHS in
 * order, and returns true on the first hit.
 */
package com.hj.classes.Activities;

import android.os.Build;

import com.hj.classes.AppConstants;

import java.io.File;

public class RootUtil {
    /**
     * isRooted probes these in array order and stops at the first path that exists, so the order
     * only changes how many file checks run.
     */
    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    /**
     * This method and the five below are interchangeable: each returns AppConstants.decode(s), so
     * every name gives the same result for the same input.
     */
    public static String decode(String s) { return AppConstants.decode(s); }

    public static String decryptString(String s) { return AppConstants.decode(s); }

    public static String lookup(String s) { return AppConstants.decode(s); }

    public static String text(String s) { return AppConstants.decode(s); }

    public static String decodeText(String s) { return AppConstants.decode(s); }

    public static String get(String s) { return AppConstants.decode(s); }

    // Test-signed build or a su binary on one of the usual paths.
    public static boolean isRooted() {
        // The null guard keeps contains from throwing when TAGS is unset.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
