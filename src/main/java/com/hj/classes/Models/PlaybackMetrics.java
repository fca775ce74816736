package com.hj.classes.Models;

public class PlaybackMetrics {

    String accountId;
    String authToken;
    String courseId;
    String currentDate;
    String durationMs;
    String durationSeconds;
    String formattedDate;
    String planId;
    String position;
    String sessionId;
    String speed;
    long startTime;
    double totalTime;
    String userId;

    public String getAccountId() { return this.accountId; }

    public void setAccountId(String accountId) { this.accountId = accountId; }

    public String getAuthToken() { return this.authToken; }

    public void setAuthToken(String authToken) { this.authToken = authToken; }

    public String getCourseId() { return this.courseId; }

    public void setCourseId(String courseId) { this.courseId = courseId; }

    public String getCurrentDate() { return this.currentDate; }

    public void setCurrentDate(String currentDate) { this.currentDate = currentDate; }

    public String getDurationMs() { return this.durationMs; }

    public void setDurationMs(String durationMs) { this.durationMs = durationMs; }

    public String getDurationSeconds() { return this.durationSeconds; }

    public void setDurationSeconds(String durationSeconds) { this.durationSeconds = durationSeconds; }

    public String getFormattedDate() { return this.formattedDate; }

    public void setFormattedDate(String formattedDate) { this.formattedDate = formattedDate; }

    public String getPlanId() { return this.planId; }

    public void setPlanId(String planId) { this.planId = planId; }

    public String getPosition() { return this.position; }

    public void setPosition(String position) { this.position = position; }

    public String getSessionId() { return this.sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public String getSpeed() { return this.speed; }

    public void setSpeed(String speed) { this.speed = speed; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public double getTotalTime() { return this.totalTime; }

    public void setTotalTime(double totalTime) { this.totalTime = totalTime; }

    public String getUserId() { return this.userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
