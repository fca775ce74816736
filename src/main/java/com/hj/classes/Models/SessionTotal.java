package com.hj.classes.Models;

public class SessionTotal {

    String dateText;
    long duration;
    String meetingId;
    long timestamp;
    double totalSeconds;
    String userId;

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getMeetingId() { return this.meetingId; }

    public void setMeetingId(String meetingId) { this.meetingId = meetingId; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public double getTotalSeconds() { return this.totalSeconds; }

    public void setTotalSeconds(double totalSeconds) { this.totalSeconds = totalSeconds; }

    public String getUserId() { return this.userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
