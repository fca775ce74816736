/*
 * Stream copying helper plus another reverse-walk two-character XOR routine. That routine has its
 * own key and is reached through five aliases that return its result unchanged.
 */
package com.hj.classes.Network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * Reads in chunks of up to 1024 bytes until read returns -1. Neither stream is flushed or
     * closed here, so the caller keeps ownership of both.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
		try {
			byte[] buffer = new byte[1024];
			
			int bytesRead = 0;
			
			// Only the bytesRead bytes filled by this read are written, so a short last chunk
			// writes no leftover bytes from the previous one.
			while((bytesRead = input.read(buffer, 0, buffer.length)) != -1){
				output.write(buffer, 0, bytesRead);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public static String decode(String in_value) {
        final String key = "2D";
        char [] in = in_value.toCharArray();
        char [] out = new char[in_value.length()];
        for(int i = in.length-1, k = 0; i >= 0; i--, k++) {
            out[i] = (char)(in[i] ^ key.charAt( k % key.length() ));
        }
        return new String(out);
    }

    /**
     * decrypt, decryptString, getMessage, getText and lookupKey all return decode(str) directly.
     */
    public static String decrypt(String str) {
        return decode(str);
    }

    public static String decryptString(String str) {
        return decode(str);
    }

    public static String getMessage(String str) {
        return decode(str);
    }

    public static String getText(String str) {
        return decode(str);
    }

    public static String lookupKey(String str) {
        return decode(str);
    }
}
