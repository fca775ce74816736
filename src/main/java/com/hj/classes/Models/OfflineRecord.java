/*
 * Mutable record of a user id, start, update and elapsed times as longs, a ratio as a double and a
 * date as text. Setters overwrite fields without checks, and the ratio is stored as given rather
 * than computed from elapsed or the other times.
 */
package com.hj.classes.Models;

public class OfflineRecord {

    String dateText;
    long elapsed;
    double ratio;
    long startTime;
    long updated;
    long userId;

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public long getElapsed() { return this.elapsed; }

    public void setElapsed(long elapsed) { this.elapsed = elapsed; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getUpdated() { return this.updated; }

    public void setUpdated(long updated) { this.updated = updated; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
