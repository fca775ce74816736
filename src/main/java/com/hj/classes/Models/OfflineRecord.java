package com.hj.classes.Models;

public class OfflineRecord {

    String dateText;
    String elapsed;
    double ratio;
    long startTime;
    long updated;
    String userId;

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public String getElapsed() { return this.elapsed; }

    public void setElapsed(String elapsed) { this.elapsed = elapsed; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getUpdated() { return this.updated; }

    public void setUpdated(long updated) { this.updated = updated; }

    public String getUserId() { return this.userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
