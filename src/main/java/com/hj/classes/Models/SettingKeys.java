/*
 * Passes its argument to BookInfo.decode and returns that result unchanged.
 */
package com.hj.classes.Models;

public class SettingKeys {
    public static String settingKey(String str) {
        return BookInfo.decode(str);
    }
}
