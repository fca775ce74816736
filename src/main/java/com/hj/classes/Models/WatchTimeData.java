/*
 * Watch-time total for one account, client and device on a date held as text, with a start time
 * and a double total. It holds data only: nothing checks that the total matches the start time, or
 * that the ids are set.
 */
package com.hj.classes.Models;

public class WatchTimeData {

    long accountId;
    long clientId;
    String date;
    long deviceKey;
    long startTime;
    double total;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public long getClientId() { return this.clientId; }

    public void setClientId(long clientId) { this.clientId = clientId; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public long getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(long deviceKey) { this.deviceKey = deviceKey; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public double getTotal() { return this.total; }

    public void setTotal(double total) { this.total = total; }
}
