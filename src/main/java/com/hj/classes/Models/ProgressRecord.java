/*
 * Holds six progress values behind plain getters and setters. startTime, endTime and duration are
 * stored separately, so nothing keeps duration equal to endTime minus startTime.
 */
package com.hj.classes.Models;

public class ProgressRecord {

    long duration;
    long endTime;
    /**
     * ratio takes any double and updated any String, null included, without checks.
     */
    double ratio;
    long startTime;
    String updated;
    long userId;

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getEndTime() { return this.endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public String getUpdated() { return this.updated; }

    public void setUpdated(String updated) { this.updated = updated; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
