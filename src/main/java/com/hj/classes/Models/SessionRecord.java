package com.hj.classes.Models;

public class SessionRecord {

    String dateText;
    String elapsedTime;
    String formattedDate;
    String groupId;
    String meetingId;
    String ownerId;
    String productType;
    long recordedAt;
    String speed;
    String token;
    double totalSeconds;
    String userId;
    String userName;

    public String getDateText() { return this.dateText; }

    public void setDateText(String dateText) { this.dateText = dateText; }

    public String getElapsedTime() { return this.elapsedTime; }

    public void setElapsedTime(String elapsedTime) { this.elapsedTime = elapsedTime; }

    public String getFormattedDate() { return this.formattedDate; }

    public void setFormattedDate(String formattedDate) { this.formattedDate = formattedDate; }

    public String getGroupId() { return this.groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getMeetingId() { return this.meetingId; }

    public void setMeetingId(String meetingId) { this.meetingId = meetingId; }

    public String getOwnerId() { return this.ownerId; }

    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }

    public String getProductType() { return this.productType; }

    public void setProductType(String productType) { this.productType = productType; }

    public long getRecordedAt() { return this.recordedAt; }

    public void setRecordedAt(long recordedAt) { this.recordedAt = recordedAt; }

    public String getSpeed() { return this.speed; }

    public void setSpeed(String speed) { this.speed = speed; }

    public String getToken() { return this.token; }

    public void setToken(String token) { this.token = token; }

    public double getTotalSeconds() { return this.totalSeconds; }

    public void setTotalSeconds(double totalSeconds) { this.totalSeconds = totalSeconds; }

    public String getUserId() { return this.userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getUserName() { return this.userName; }

    public void setUserName(String userName) { this.userName = userName; }
}
