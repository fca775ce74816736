/*
 * Carries fourteen playback figures and identifiers, each behind a plain getter and setter with no
 * checks. The fields are independent: setDurationMs(5000) leaves durationSeconds at whatever it
 * held, which is zero if it was never set, so code that needs both must set both. The
 * package-private fields also let classes in this package bypass the setters.
 */
package com.hj.classes.Models;

public class PlaybackMetrics {

    long accountId;
    /**
     * authToken is stored and returned as the same reference; null is accepted and returned as
     * null.
     */
    String authToken;
    long courseId;
    /**
     * currentDate and formattedDate are two separate strings, and neither setter fills the other.
     */
    String currentDate;
    long durationMs;
    long durationSeconds;
    String formattedDate;
    long planId;
    /**
     * position is an int, so it cannot hold fractions.
     */
    int position;
    long sessionId;
    /**
     * speed is a float and totalTime a double, and both are zero until set.
     */
    float speed;
    long startTime;
    double totalTime;
    long userId;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public String getAuthToken() { return this.authToken; }

    public void setAuthToken(String authToken) { this.authToken = authToken; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getCurrentDate() { return this.currentDate; }

    public void setCurrentDate(String currentDate) { this.currentDate = currentDate; }

    public long getDurationMs() { return this.durationMs; }

    public void setDurationMs(long durationMs) { this.durationMs = durationMs; }

    public long getDurationSeconds() { return this.durationSeconds; }

    public void setDurationSeconds(long durationSeconds) { this.durationSeconds = durationSeconds; }

    public String getFormattedDate() { return this.formattedDate; }

    public void setFormattedDate(String formattedDate) { this.formattedDate = formattedDate; }

    public long getPlanId() { return this.planId; }

    public void setPlanId(long planId) { this.planId = planId; }

    public int getPosition() { return this.position; }

    public void setPosition(int position) { this.position = position; }

    public long getSessionId() { return this.sessionId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public float getSpeed() { return this.speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public double getTotalTime() { return this.totalTime; }

    public void setTotalTime(double totalTime) { this.totalTime = totalTime; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
