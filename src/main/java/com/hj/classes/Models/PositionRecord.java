/*
 * Holds a saved playback position and its context in thirteen fields, each read and written
 * through a plain getter and setter. No method computes anything: position, duration, startTime
 * and timestamp are stored separately, so a caller that moves position must update any related
 * field itself.
 */
package com.hj.classes.Models;

public class PositionRecord {

    long categoryId;
    /**
     * contentName and mediaTitle are independent strings, and both start as null.
     */
    String contentName;
    String date;
    long duration;
    String mediaTitle;
    /**
     * owner is a long kept separate from userId.
     */
    long owner;
    /**
     * playbackSpeed is a float and playerMode an int; neither setter limits the range.
     */
    float playbackSpeed;
    int playerMode;
    /**
     * position is a double and keeps fractions, unlike the long fields duration and startTime.
     */
    double position;
    long sessionId;
    long startTime;
    long timestamp;
    long userId;

    public long getCategoryId() { return this.categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getMediaTitle() { return this.mediaTitle; }

    public void setMediaTitle(String mediaTitle) { this.mediaTitle = mediaTitle; }

    public long getOwner() { return this.owner; }

    public void setOwner(long owner) { this.owner = owner; }

    public float getPlaybackSpeed() { return this.playbackSpeed; }

    public void setPlaybackSpeed(float playbackSpeed) { this.playbackSpeed = playbackSpeed; }

    public int getPlayerMode() { return this.playerMode; }

    public void setPlayerMode(int playerMode) { this.playerMode = playerMode; }

    public double getPosition() { return this.position; }

    public void setPosition(double position) { this.position = position; }

    public long getSessionId() { return this.sessionId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
