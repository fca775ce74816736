package com.hj.classes.Models;

public class PlayLogRecord {

    String accountId;
    long created;
    String description;
    String deviceKey;
    double ratio;
    String updated;

    public String getAccountId() { return this.accountId; }

    public void setAccountId(String accountId) { this.accountId = accountId; }

    public long getCreated() { return this.created; }

    public void setCreated(long created) { this.created = created; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(String deviceKey) { this.deviceKey = deviceKey; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public String getUpdated() { return this.updated; }

    public void setUpdated(String updated) { this.updated = updated; }
}
