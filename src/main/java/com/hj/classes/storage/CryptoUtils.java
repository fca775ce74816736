/*
 * Holds two kinds of helpers. The static one-argument methods, under many names, all hand their
 * input to AppConstants.decode. The instance methods encrypt and decrypt both call process with
 * the caller's flag, so the flag alone picks the direction: decrypt(text, key, true) encrypts.
 * process builds a new key and cipher on every call and uses a 16-byte IV of zeros in both modes.
 */
package com.hj.classes.storage;

import android.util.Base64;

import com.hj.classes.AppConstants;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static String decrypt(String s) { return AppConstants.decode(s); }

    public static String decodeString(String s) { return AppConstants.decode(s); }

    public static String lookup(String s) { return AppConstants.decode(s); }

    public static String decode(String s) { return AppConstants.decode(s); }

    public static String getCryptoString(String s) { return AppConstants.decode(s); }

    public static String getKey(String s) { return AppConstants.decode(s); }

    public static String resolveKey(String s) { return AppConstants.decode(s); }

    public static String label(String s) { return AppConstants.decode(s); }

    public static String getErrorKey(String s) { return AppConstants.decode(s); }

    public static String getUri(String s) { return AppConstants.decode(s); }

    // AES/CBC with a SHA-256 key of the pass phrase; the flag picks encryption (Base64 out) or decryption (Base64 in).
    public String encrypt(String text, String key, boolean encrypt) {
        return process(text, key, encrypt);
    }

    /**
     * Identical to encrypt; the boolean, not the method name, decides the direction.
     */
    public String decrypt(String text, String key, boolean encrypt) {
        return process(text, key, encrypt);
    }

    private String process(String text, String key, boolean encrypt) {
        try {
            // SHA-256 turns a pass phrase of any length into the 32 bytes that AES-256 needs.
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
            if (encrypt) {
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as malformed Base64 or a padding error from a wrong key, is
            // printed and returns an empty string. Decrypting an encrypted empty string also
            // returns an empty string, so callers cannot tell the two cases apart.
            return "";
        }
    }
}
