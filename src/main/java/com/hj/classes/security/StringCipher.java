/*
 * Inherits the CryptoUtils helpers and adds one more static pass-through to AppConstants.decode.
 */
package com.hj.classes.security;

import com.hj.classes.AppConstants;
import com.hj.classes.storage.CryptoUtils;

public class StringCipher extends CryptoUtils {

    public static String decryptString(String s) { return AppConstants.decode(s); }
}
