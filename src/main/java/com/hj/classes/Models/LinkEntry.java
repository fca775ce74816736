/*
 * Mutable record of a file path, a long creation time and an int progress; same shape as
 * DownloadItem except that progress replaces size.
 */
package com.hj.classes.Models;

public class LinkEntry {

    long createdTime;
    String filePath;
    int progress;

    public long getCreatedTime() { return this.createdTime; }

    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }

    public String getFilePath() { return this.filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public int getProgress() { return this.progress; }

    public void setProgress(int progress) { this.progress = progress; }
}
