/*
 * Makes random tokens and digests of them. generateToken fills 32 bytes from SecureRandom and
 * encodes them as URL-safe Base64 with no padding or line breaks, keeping the result for
 * getLastToken. generateTokenHash makes a fresh token, hashes its ASCII bytes and encodes the
 * digest in the same way.
 */
package com.hj.classes.ZoomRio.ui;

import android.util.Base64;

import com.google.common.base.Charsets;
import com.hj.classes.ZoomRio.auth.util.ConfigStrings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TokenGenerator {
    /**
     * Shared by all callers and null until the first token is made; each new token overwrites it.
     */
    private static String s = null;
    public TokenGenerator() {
    }
    public static String generateToken() {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[32];
        random.nextBytes(bytes);
        // With padding dropped, 32 bytes encode to 43 characters.
        s = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return s;
    }
    public static String getLastToken(){
        return s;
    }
    /**
     * Generates a new token, hashes it and returns the digest
     * as a Base64 string.
     *
     * @return Base64 encoding str
     */
    public static String generateTokenHash() throws NoSuchAlgorithmException {
        final String algorithm = ConfigStrings.get("");
        // This replaces the stored token, so getLastToken afterwards returns the value that was
        // hashed.
        byte[] asciiBytes = generateToken().getBytes(Charsets.US_ASCII);
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.update(asciiBytes, 0, asciiBytes.length);
        byte[] hash = digest.digest();

        return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
