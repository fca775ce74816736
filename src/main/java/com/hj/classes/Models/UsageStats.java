/*
 * Keeps usage figures under a text label: uptime, bytes read and written, last-used value and
 * error count as longs, and retries and connections as ints. Every setter overwrites the value,
 * and no method increments, resets or sums them. Static decode and four aliases reverse a two-key
 * XOR encoding on strings.
 */
package com.hj.classes.Models;

public class UsageStats {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String input) {
        // The last character and every second one before it take 46; the rest take 103. Empty
        // input returns empty, and null throws at length().
        int s = input.length();
        char[] o = new char[s];
        int val = s - 1;

        while (val >= 0) {
            char dc = input.charAt(val);
            o[val--] = (char) (dc ^ 46);
            if (val < 0) break;
            dc = input.charAt(val);
            o[val--] = (char) (dc ^ 103);
        }

        return new String(o);
    }
    /**
     * These fields are package-private and start at 0. Counting up requires a read, an add and a
     * setter call, with no synchronisation in this class.
     */
    long uptime, bytesRead, bytesWritten, lastUsed, errors;
    int retries, connections;
    String label;

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }
    public void setBytesWritten(long bytesWritten) {
        this.bytesWritten = bytesWritten;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }
    public int getRetries() {
        return this.retries;
    }
    public int getConnections() {
        return this.connections;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getLastUsed() {
        return this.lastUsed;
    }

    public void setErrors(long errors) {
        this.errors = errors;
    }


    public long getErrors() {
        return this.errors;
    }

    public void setConnections(int connections) {
        this.connections = connections;
    }

    public long getBytesRead() {
        return this.bytesRead;
    }

    public long getUptime() {
        return this.uptime;
    }

    public String getLabel() {
        return this.label;
    }

    public long getBytesWritten() {
        return this.bytesWritten;
    }

    /**
     * decodeKey, decodeString, decrypt and lookupKey each return decode(str) unchanged.
     */
    public static String decodeKey(String str) {
        return decode(str);
    }

    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String lookupKey(String str) {
        return decode(str);
    }
}
