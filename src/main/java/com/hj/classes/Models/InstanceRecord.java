/*
 * Mutable record pairing a long task id with an int status and a creation value kept as a String;
 * setters store values without checks.
 */
package com.hj.classes.Models;

public class InstanceRecord {

    String created;
    int status;
    long taskId;

    public String getCreated() { return this.created; }

    public void setCreated(String created) { this.created = created; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public long getTaskId() { return this.taskId; }

    public void setTaskId(long taskId) { this.taskId = taskId; }
}
