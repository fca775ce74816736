/*
 * Resolves a runtime action name by returning AppConstants.decode of the given string, unchanged.
 */
package com.hj.classes;

public class ActionName {
    public static String getRuntimeActionName(String str) {
        return AppConstants.decode(str);
    }
}
