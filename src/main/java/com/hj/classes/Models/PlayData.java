/*
 * Holds one playback entry as thirteen independent fields, each with a plain getter and setter.
 * Nothing links the fields: setting timestamp leaves updated, date and dateText as they were, so
 * callers must keep them consistent themselves. The fields are package-private, so classes in this
 * package may read or write them directly without going through the setters.
 */
package com.hj.classes.Models;

public class PlayData {

    /**
     * Unset long, int, float and double fields read as zero, and String fields as null, until a
     * setter runs.
     */
    long accountId;
    long clientId;
    long clientRef;
    int contentType;
    String date;
    String dateText;
    long deviceKey;
    long groupId;
    String sessionKey;
    /**
     * speed is a float and watchedSeconds a double; each setter stores the value exactly as given,
     * with no range check.
     */
    float speed;
    long timestamp;
    long updated;
    double watchedSeconds;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public long getClientId() { return this.clientId; }

    public void setClientId(long clientId) { this.clientId = clientId; }

    public long getClientRef() { return this.clientRef; }

    public void setClientRef(long clientRef) { this.clientRef = clientRef; }

    public int getContentType() { return this.contentType; }

    public void setContentType(int contentType) { this.contentType = contentType; }

    /**
     * getDate and getDateText return two separate fields, and neither is derived from timestamp.
     */
    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public long getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(long deviceKey) { this.deviceKey = deviceKey; }

    public long getGroupId() { return this.groupId; }

    public void setGroupId(long groupId) { this.groupId = groupId; }

    public String getSessionKey() { return this.sessionKey; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public float getSpeed() { return this.speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public long getUpdated() { return this.updated; }

    public void setUpdated(long updated) { this.updated = updated; }

    public double getWatchedSeconds() { return this.watchedSeconds; }

    public void setWatchedSeconds(double watchedSeconds) { this.watchedSeconds = watchedSeconds; }
}
