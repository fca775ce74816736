/*
 * Combines five static methods, each returning BookInfo.decode of its argument, with six session
 * fields behind plain getters and setters. The static methods touch no instance field, so they
 * work without an instance and give identical results for the same input.
 */
package com.hj.classes.Models;

public class SessionInfo {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String decodeValue(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    int count;
    int sessionInstance;
    /**
     * sessionKey and sessionInstance are ints while sessionUser and userOrg are longs, and all of
     * them start at zero.
     */
    int sessionKey;
    String sessionName;
    long sessionUser;
    long userOrg;

    public int getCount() { return this.count; }

    /**
     * setCount stores any int, negatives included.
     */
    public void setCount(int count) { this.count = count; }

    public int getSessionInstance() { return this.sessionInstance; }

    public void setSessionInstance(int sessionInstance) { this.sessionInstance = sessionInstance; }

    public int getSessionKey() { return this.sessionKey; }

    public void setSessionKey(int sessionKey) { this.sessionKey = sessionKey; }

    public String getSessionName() { return this.sessionName; }

    public void setSessionName(String sessionName) { this.sessionName = sessionName; }

    public long getSessionUser() { return this.sessionUser; }

    public void setSessionUser(long sessionUser) { this.sessionUser = sessionUser; }

    public long getUserOrg() { return this.userOrg; }

    public void setUserOrg(long userOrg) { this.userOrg = userOrg; }
}
