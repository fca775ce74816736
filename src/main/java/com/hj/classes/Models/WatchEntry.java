/*
 * Viewing or usage entry: ids for account, booking, content, device and user, times, counters and
 * text values such as status and tag. It is a plain bean with no checks and nothing derived. Three
 * fields have a numeric form and a text form written by setters of the same name: setCategoryRef,
 * setDeviceId and setUpdated. Java picks the setter by argument type, so the two forms never
 * change each other.
 */
package com.hj.classes.Models;

public class WatchEntry {

    long accountId;
    long bookingId;
    String category;
    long categoryId;
    long categoryKey;
    /**
     * Paired with categoryRefText below. setCategoryRef(long) writes this field,
     * setCategoryRef(String) writes only the text, and each one comes back through its own getter.
     */
    long categoryRef;
    String categoryRefText;
    long contentId;
    long count;
    long created;
    /**
     * date, expires and timestamp are text, while created, startTime, endTime and updated are
     * longs. Nothing here converts one kind into the other or checks the text's format.
     */
    String date;
    long deviceId;
    /**
     * Written by setDeviceId(String). For example, setDeviceId("A1") fills this field and leaves
     * the long deviceId at whatever it held, 0 if it was never set.
     */
    String deviceIdText;
    /**
     * An int, while startTime and endTime are longs. Nothing computes elapsed from them, so the
     * three can disagree.
     */
    int elapsed;
    long endTime;
    String expires;
    long level;
    String maxOptions;
    String name;
    long position;
    int rank;
    /**
     * A double here, while WatchStats keeps its ratio as an int. Copying 0.75 across by casting
     * gives 0.
     */
    double ratio;
    String sessionKey;
    long startTime;
    String status;
    String streamKey;
    long syncCount;
    String tag;
    String timestamp;
    long totalViews;
    long updated;
    /**
     * Set only through setUpdated(String). setUpdated(long) writes the separate updated field.
     */
    String updatedText;
    long userId;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public long getBookingId() { return this.bookingId; }

    public void setBookingId(long bookingId) { this.bookingId = bookingId; }

    public String getCategory() { return this.category; }

    public void setCategory(String category) { this.category = category; }

    public long getCategoryId() { return this.categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public long getCategoryKey() { return this.categoryKey; }

    public void setCategoryKey(long categoryKey) { this.categoryKey = categoryKey; }

    public long getCategoryRef() { return this.categoryRef; }

    public void setCategoryRef(long categoryRef) { this.categoryRef = categoryRef; }

    public String getCategoryRefText() { return this.categoryRefText; }

    /**
     * Same name as the long setter above, but it stores only categoryRefText.
     */
    public void setCategoryRef(String categoryRefText) { this.categoryRefText = categoryRefText; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public long getCount() { return this.count; }

    public void setCount(long count) { this.count = count; }

    public long getCreated() { return this.created; }

    public void setCreated(long created) { this.created = created; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public long getDeviceId() { return this.deviceId; }

    public void setDeviceId(long deviceId) { this.deviceId = deviceId; }

    public String getDeviceIdText() { return this.deviceIdText; }

    /**
     * Stores only deviceIdText. Call getDeviceIdText, not getDeviceId, to read this value back.
     */
    public void setDeviceId(String deviceIdText) { this.deviceIdText = deviceIdText; }

    public int getElapsed() { return this.elapsed; }

    public void setElapsed(int elapsed) { this.elapsed = elapsed; }

    public long getEndTime() { return this.endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public String getExpires() { return this.expires; }

    public void setExpires(String expires) { this.expires = expires; }

    public long getLevel() { return this.level; }

    public void setLevel(long level) { this.level = level; }

    public String getMaxOptions() { return this.maxOptions; }

    public void setMaxOptions(String maxOptions) { this.maxOptions = maxOptions; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public long getPosition() { return this.position; }

    public void setPosition(long position) { this.position = position; }

    public int getRank() { return this.rank; }

    public void setRank(int rank) { this.rank = rank; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public String getSessionKey() { return this.sessionKey; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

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

    public long getUpdated() { return this.updated; }

    public void setUpdated(long updated) { this.updated = updated; }

    public String getUpdatedText() { return this.updatedText; }

    /**
     * Stores only updatedText. getUpdated still returns the long set by the other overload.
     */
    public void setUpdated(String updatedText) { this.updatedText = updatedText; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
