/*
 * Constants for registration and push-notification messages, a topic name and a preferences name,
 * plus a two-character XOR routine that get and getUrl both return unchanged.
 */
package com.hj.classes.Network;

public class AppConstants {


    public static final int REGISTRATION_CODE = 101;
    public static final int NOTIFICATION_CODE = 100;

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    public static final String GLOBAL_TOPIC = "global";


    public static final String PREFS_NAME = "MyStudent";

    /**
     * Walks the input from its last character to its first and XORs each with the key characters
     * in turn, so the last character uses key index 0, the one before it index 1, and so on. The
     * output has the same length as the input.
     */
    public static String decode(String in_value) {
        final String key = "cm";
        char [] in = in_value.toCharArray();
        char [] out = new char[in_value.length()];
        for(int i = in.length-1, k = 0; i >= 0; i--, k++) {
            out[i] = (char)(in[i] ^ key.charAt( k % key.length() ));
        }
        return new String(out);
    }


    public static String get(String str) {
        return decode(str);
    }

    public static String getUrl(String str) {
        return decode(str);
    }
}
