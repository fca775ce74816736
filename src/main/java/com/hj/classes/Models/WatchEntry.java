package com.hj.classes.Models;

public class WatchEntry {

    long accountId;
    String category;
    String categoryId;
    String categoryKey;
    String categoryRef;
    long contentId;
    String date;
    String deviceId;
    int elapsed;
    String maxOptions;
    String name;
    String position;
    int rank;
    int ratio;
    String sessionKey;
    String status;
    String streamKey;
    long syncCount;
    String tag;
    String timestamp;
    long totalViews;
    long userId;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public String getCategory() { return this.category; }

    public void setCategory(String category) { this.category = category; }

    public String getCategoryId() { return this.categoryId; }

    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    public String getCategoryKey() { return this.categoryKey; }

    public void setCategoryKey(String categoryKey) { this.categoryKey = categoryKey; }

    public String getCategoryRef() { return this.categoryRef; }

    public void setCategoryRef(String categoryRef) { this.categoryRef = categoryRef; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public int getElapsed() { return this.elapsed; }

    public void setElapsed(int elapsed) { this.elapsed = elapsed; }

    public String getMaxOptions() { return this.maxOptions; }

    public void setMaxOptions(String maxOptions) { this.maxOptions = maxOptions; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public String getPosition() { return this.position; }

    public void setPosition(String position) { this.position = position; }

    public int getRank() { return this.rank; }

    public void setRank(int rank) { this.rank = rank; }

    public int getRatio() { return this.ratio; }

    public void setRatio(int ratio) { this.ratio = ratio; }

    public String getSessionKey() { return this.sessionKey; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public String getStatus() { return this.status; }

    public void setStatus(String status) { this.status = status; }

    public String getStreamKey() { return this.streamKey; }

    public void setStreamKey(String streamKey) { this.streamKey = streamKey; }

    public long getSyncCount() { return this.syncCount; }

    public void setSyncCount(long syncCount) { this.syncCount = syncCount; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getTimestamp() { return this.timestamp; }

    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    public long getTotalViews() { return this.totalViews; }

    public void setTotalViews(long totalViews) { this.totalViews = totalViews; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
