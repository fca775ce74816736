/*
 * Holds one session entry in thirteen fields, each with a plain getter and setter. The fields are
 * independent: elapsedTime, recordedAt and totalSeconds are stored separately, so setting one
 * leaves the others as they were, and dateText and formattedDate are two unrelated strings.
 */
package com.hj.classes.Models;

public class SessionRecord {

    String dateText;
    long elapsedTime;
    String formattedDate;
    long groupId;
    /**
     * meetingId, ownerId and groupId are separate longs with no link to userId.
     */
    long meetingId;
    long ownerId;
    int productType;
    long recordedAt;
    /**
     * speed is a float and totalSeconds a double; both accept any value, including negatives.
     */
    float speed;
    /**
     * token is stored as the given reference and may be null.
     */
    String token;
    double totalSeconds;
    long userId;
    /**
     * userName is a long, so its setter and getter carry numbers, not text.
     */
    long userName;

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public long getElapsedTime() { return this.elapsedTime; }

    public void setElapsedTime(long elapsedTime) { this.elapsedTime = elapsedTime; }

    public String getFormattedDate() { return this.formattedDate; }

    public void setFormattedDate(String formattedDate) { this.formattedDate = formattedDate; }

    public long getGroupId() { return this.groupId; }

    public void setGroupId(long groupId) { this.groupId = groupId; }

    public long getMeetingId() { return this.meetingId; }

    public void setMeetingId(long meetingId) { this.meetingId = meetingId; }

    public long getOwnerId() { return this.ownerId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    /**
     * productType is an int, stored without range checks.
     */
    public int getProductType() { return this.productType; }

    public void setProductType(int productType) { this.productType = productType; }

    public long getRecordedAt() { return this.recordedAt; }

    public void setRecordedAt(long recordedAt) { this.recordedAt = recordedAt; }

    public float getSpeed() { return this.speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public String getToken() { return this.token; }

    public void setToken(String token) { this.token = token; }

    public double getTotalSeconds() { return this.totalSeconds; }

    public void setTotalSeconds(double totalSeconds) { this.totalSeconds = totalSeconds; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public long getUserName() { return this.userName; }

    public void setUserName(long userName) { this.userName = userName; }
}
