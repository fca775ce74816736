/*
 * Holds one log row of six fields behind plain getters and setters, with no validation and no
 * derived values.
 */
package com.hj.classes.Models;

public class PlayLogRecord {

    long accountId;
    long created;
    /**
     * description is stored as a long and updated as a String, so callers pass a number and text
     * respectively.
     */
    long description;
    long deviceKey;
    /**
     * ratio accepts any double, including values outside zero to one.
     */
    double ratio;
    String updated;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public long getCreated() { return this.created; }

    public void setCreated(long created) { this.created = created; }

    public long getDescription() { return this.description; }

    public void setDescription(long description) { this.description = description; }

    public long getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(long deviceKey) { this.deviceKey = deviceKey; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public String getUpdated() { return this.updated; }

    public void setUpdated(String updated) { this.updated = updated; }
}
