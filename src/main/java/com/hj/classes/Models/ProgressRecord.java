package com.hj.classes.Models;

public class ProgressRecord {

    long duration;
    long endTime;
    double ratio;
    String startTime;
    String updated;
    String userId;

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getEndTime() { return this.endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public String getStartTime() { return this.startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getUpdated() { return this.updated; }

    public void setUpdated(String updated) { this.updated = updated; }

    public String getUserId() { return this.userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
