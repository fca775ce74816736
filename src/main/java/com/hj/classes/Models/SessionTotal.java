/*
 * Plain holder for one session total: a date as text, a duration, meeting and user ids, a
 * timestamp and a total in seconds. There is no logic, so nothing ties totalSeconds to duration;
 * duration is a whole long, while totalSeconds is a double and can hold fractions.
 */
package com.hj.classes.Models;

public class SessionTotal {

    String dateText;
    long duration;
    long meetingId;
    long timestamp;
    double totalSeconds;
    long userId;

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getMeetingId() { return this.meetingId; }

    public void setMeetingId(long meetingId) { this.meetingId = meetingId; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public double getTotalSeconds() { return this.totalSeconds; }

    public void setTotalSeconds(double totalSeconds) { this.totalSeconds = totalSeconds; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
