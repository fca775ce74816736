/*
 * Builds a signed token. A JSON map of ids is Base64-encoded, rewritten by three string
 * substitutions and prefixed. It is then signed with a MAC keyed by the shared secret, and the
 * signature, rewritten the same way, is appended after a separator. The prefix and key are static,
 * so every instance and the static sign method use whatever the latest constructor call set. The
 * static decode method and its aliases XOR each character with one of two constants.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.util.Base64;

import com.google.gson.Gson;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.SettingsRecord;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PrefKeys
{ public static String prefix;
public static String secretKey;
private static final String EMPTY = "";
public String buildSignedPayload(long user_id, long vendor_id, long library_id, String device_id ) throws NoSuchAlgorithmException, SignatureException, InvalidKeyException {
 // user_id is always included; each of the other fields is added only when it holds a value.
 Map<String, Object> payload = new HashMap<>(); payload.put(SettingsRecord.decode(""), user_id );
// A zero vendor_id or library_id counts as absent and is left out of the JSON.
if (vendor_id != 0 ) { payload.put(Book.decode(""), vendor_id); }
if (library_id != 0) { payload.put(SettingsRecord.decode(""), library_id); }
// A null or empty device_id is left out.
if (device_id != null && ! device_id.isEmpty() ) { payload.put(Book.decode(""), device_id); }
String json_payload = new Gson().toJson(payload);
// Base64.DEFAULT wraps lines and ends with a newline; trim removes only the outer whitespace, so
// any inner line breaks are left for the substitutions below.
String b64 = Base64.encodeToString(json_payload.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim();
 // The first and third substitutions use replaceAll, so their patterns are regular expressions;
 // the middle one uses replace and matches literal text.
 b64 = b64.replaceAll( SettingsRecord.decode(""), EMPTY );
 b64 = b64.replace( Book.decode(""), SettingsRecord.decode("") );
 b64 = b64.replaceAll( Book.decode(""), SettingsRecord.decode("") );
       b64 = prefix + Book.decode("") + b64;
// The signature covers the prefixed string, so changing prefix or the separator also changes the
// signature.
final String signature = sign(b64).trim();
String s = signature.replaceAll( SettingsRecord.decode(""), EMPTY );
 s = s.replace( Book.decode(""), SettingsRecord.decode("") );
 s = s.replaceAll( Book.decode(""), SettingsRecord.decode("") );
 b64 = b64 + Book.decode("") + s;
 return b64; }
/**
 * Overwrites the static fields for every instance; sign throws a NullPointerException if it runs
 * before any instance has set secretKey.
 */
public PrefKeys( String prefix, String secretKey )
{ PrefKeys.prefix = prefix;
  PrefKeys.secretKey = secretKey; }
// XORs characters from the end, alternating between two keys.
public static String decode(String encoded) { char[] chars = new char[encoded.length()];
// Starting from the end, the last character is XORed with 0x68 and the one before it with 0x39.
// For four characters, indices 3 and 1 take 0x68 and indices 2 and 0 take 0x39. XOR undoes itself,
// so decoding a result returns the input.
for (int i = chars.length-1; i >= 0; --i) { chars[i] = (char)(encoded.charAt(i) ^ 0x68);
// For an odd length such as 3, index 0 is filled with 0x68 on the next pass, and this break then
// stops the loop at i = -1.
--i; if (i < 0) { break; } chars[i] = (char)(encoded.charAt(i) ^ 0x39); }
return new String(chars); }
public static String sign(String payload ) throws NoSuchAlgorithmException, InvalidKeyException {
 // The MAC key is the UTF-8 bytes of the static secretKey.
 SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), EMPTY );
 Mac mac = Mac.getInstance(EMPTY);
 mac.init(keySpec);
  byte[] sig = mac.doFinal( payload.getBytes(StandardCharsets.UTF_8));
 // The result keeps the Base64.DEFAULT line breaks; buildSignedPayload trims and rewrites it.
 return Base64.encodeToString( sig, Base64.DEFAULT );
}

    /**
     * This method and each wrapper below return decode(str) unchanged.
     */
    public static String decodeKey(String str) {
        return decode(str);
    }

    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decodeText(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String decryptString(String str) {
        return decode(str);
    }

    public static String getAction(String str) {
        return decode(str);
    }

    public static String key(String str) {
        return decode(str);
    }

    public static String label(String str) {
        return decode(str);
    }
}
