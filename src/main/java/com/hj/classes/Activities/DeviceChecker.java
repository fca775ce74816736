/*
 * Reports whether the device is an emulator by delegating to EmulatorDetector in this same
 * package.
 */
package com.hj.classes.Activities;

public class DeviceChecker {
    public static boolean isEmulator() {
        return EmulatorDetector.isEmulator();
    }
}
