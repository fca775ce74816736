package com.hj.classes.Models;

public class TimeRecord {

    String accountId;
    String date;
    double elapsed;
    long id;
    long lastUpdated;
    String sessionId;

    public String getAccountId() { return this.accountId; }

    public void setAccountId(String accountId) { this.accountId = accountId; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public double getElapsed() { return this.elapsed; }

    public void setElapsed(double elapsed) { this.elapsed = elapsed; }

    public long getId() { return this.id; }

    public void setId(long id) { this.id = id; }

    public long getLastUpdated() { return this.lastUpdated; }

    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }

    public String getSessionId() { return this.sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
