/*
 * Answers the emulator check by forwarding to the EmulatorDetector class of the same name in
 * com.app.classes.Activities.
 */
package com.hj.classes.Activities;

public class EmulatorDetector {
    public static boolean isEmulator() {
        return com.app.classes.Activities.EmulatorDetector.isEmulator();
    }
}
