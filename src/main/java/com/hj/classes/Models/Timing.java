/*
 * Holds an int duration and a double timeSpent with plain accessors. It also has seven static
 * helpers, each of which returns BookInfo.decode of its argument, so any of them can stand in for
 * another.
 */
package com.hj.classes.Models;

public class Timing {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String decodeText(String str) {
        return BookInfo.decode(str);
    }

    public static String decrypt(String str) {
        return BookInfo.decode(str);
    }

    public static String getAction(String str) {
        return BookInfo.decode(str);
    }

    public static String getKey(String str) {
        return BookInfo.decode(str);
    }

    public static String label(String str) {
        return BookInfo.decode(str);
    }

    public static String text(String str) {
        return BookInfo.decode(str);
    }

    /**
     * The two fields are independent: nothing derives timeSpent from duration or keeps them in
     * step.
     */
    int duration;
    double timeSpent;

    public int getDuration() { return this.duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public double getTimeSpent() { return this.timeSpent; }

    public void setTimeSpent(double timeSpent) { this.timeSpent = timeSpent; }
}
