/*
 * Carries an image's file name, byte size, MIME type, pixel width and height, and a quality value,
 * each with a plain getter and setter that do no validation. Static decode and its three aliases
 * reverse a two-key XOR encoding on strings.
 */
package com.hj.classes.Models;

public class ImageInfo {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String encoded) {
        // The last character and every second one before it are XORed with 0x1e; the others use
        // 0x6d. An empty string returns empty, and null throws at length().
        int length = encoded.length();
        char[] result = new char[length];
        int i = length - 1;

        while (i >= 0) {
            char c = encoded.charAt(i);
            result[i--] = (char) (c ^ 0x1e);

            if (i < 0) break;

            c = encoded.charAt(i);
            result[i--] = (char) (c ^ 0x6d);
        }

        return new String(result);
    }

    /**
     * These fields are package-private, so code in com.hj.classes.Models can read or write them
     * without the accessors. Numbers start at 0 and strings at null.
     */
    String fileName;
    long size;
    String mimeType;
    /**
     * No setter rejects zero or negative values, and nothing ties quality to mimeType.
     */
    int width, height, quality;

    public int getWidth() {
        return width;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setQuality(int i) {
        this.quality = i;
    }

    public int getQuality() {
        return this.quality;
    }

    public int getHeight() {
        return this.height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return this.size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * decodeString, decrypt and key each return decode(str) unchanged.
     */
    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String key(String str) {
        return decode(str);
    }
}
