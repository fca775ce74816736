package com.hj.classes.Models;

public class PositionRecord {

    String categoryId;
    String contentName;
    String date;
    long duration;
    String mediaTitle;
    String owner;
    String playbackSpeed;
    String playerMode;
    double position;
    String sessionId;
    String startTime;
    String timestamp;
    String userId;

    public String getCategoryId() { return this.categoryId; }

    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getMediaTitle() { return this.mediaTitle; }

    public void setMediaTitle(String mediaTitle) { this.mediaTitle = mediaTitle; }

    public String getOwner() { return this.owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public String getPlaybackSpeed() { return this.playbackSpeed; }

    public void setPlaybackSpeed(String playbackSpeed) { this.playbackSpeed = playbackSpeed; }

    public String getPlayerMode() { return this.playerMode; }

    public void setPlayerMode(String playerMode) { this.playerMode = playerMode; }

    public double getPosition() { return this.position; }

    public void setPosition(double position) { this.position = position; }

    public String getSessionId() { return this.sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public String getStartTime() { return this.startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getTimestamp() { return this.timestamp; }

    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    public String getUserId() { return this.userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
