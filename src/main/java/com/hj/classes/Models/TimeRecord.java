/*
 * Plain record of one timed entry: account and session ids, the date as text, the elapsed amount
 * as a double and a last-updated long. Getters and setters only, so values go in and come out
 * without checks or conversion.
 */
package com.hj.classes.Models;

public class TimeRecord {

    long accountId;
    String date;
    double elapsed;
    long id;
    long lastUpdated;
    long sessionId;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public double getElapsed() { return this.elapsed; }

    public void setElapsed(double elapsed) { this.elapsed = elapsed; }

    public long getId() { return this.id; }

    public void setId(long id) { this.id = id; }

    public long getLastUpdated() { return this.lastUpdated; }

    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }

    public long getSessionId() { return this.sessionId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }
}
