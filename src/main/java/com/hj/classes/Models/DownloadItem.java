/*
 * Mutable holder for a file path, a long creation time and an int size, exposed through plain
 * getters and setters; unset fields stay null or zero.
 */
package com.hj.classes.Models;

public class DownloadItem {

    long createdTime;
    String filePath;
    int size;

    public long getCreatedTime() { return this.createdTime; }

    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }

    public String getFilePath() { return this.filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public int getSize() { return this.size; }

    public void setSize(int size) { this.size = size; }
}
