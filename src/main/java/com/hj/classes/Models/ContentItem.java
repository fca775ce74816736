/*
 * Mutable record for one content entry: title, author, description, file and url, plus ids,
 * ordering numbers and time values, alongside six static helpers. Each static helper returns
 * BookInfo.decode applied to its argument and reads or writes no field of this class. The
 * accessors store and return fields unchanged with no validation. There is no constructor, so a
 * new instance holds null in every String and zero in every number until a setter runs.
 */
package com.hj.classes.Models;

public class ContentItem {

    /**
     * decode, getText, decodeValue, getKey, decodeString and getUrl are the same call under six
     * names, so they give identical results for identical input.
     */
    public static String decode(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String decodeValue(String s) { return BookInfo.decode(s); }

    public static String getKey(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    /**
     * This static getUrl(String) sits beside the instance getUrl() further down, and Java picks
     * between them by argument list: getUrl() reads the url field, while getUrl(s) returns
     * BookInfo.decode(s) and ignores the field.
     */
    public static String getUrl(String s) { return BookInfo.decode(s); }

    String author;
    String category;
    /**
     * count is a String, not a number, so a value such as "12" has to be parsed before any
     * arithmetic.
     */
    String count;
    long courseId;
    long createdAt;
    String description;
    long duration;
    String fileName;
    int flags;
    String icon;
    /**
     * index, level, priority, rank, score and weight are independent ints; none is clamped or
     * derived from another.
     */
    int index;
    String label;
    int level;
    long offset;
    int priority;
    int rank;
    long recordId;
    int score;
    int size;
    /**
     * startTime is text, while createdAt, timestamp and duration are longs; nothing here converts
     * between the two forms.
     */
    String startTime;
    int status;
    String subtitle;
    String summary;
    long timestamp;
    String title;
    int type;
    String url;
    int version;
    int weight;

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public String getCategory() { return this.category; }

    public void setCategory(String category) { this.category = category; }

    public String getCount() { return this.count; }

    public void setCount(String count) { this.count = count; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public long getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getFileName() { return this.fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public int getFlags() { return this.flags; }

    public void setFlags(int flags) { this.flags = flags; }

    public String getIcon() { return this.icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public int getIndex() { return this.index; }

    public void setIndex(int index) { this.index = index; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public int getLevel() { return this.level; }

    public void setLevel(int level) { this.level = level; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public int getPriority() { return this.priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public int getRank() { return this.rank; }

    public void setRank(int rank) { this.rank = rank; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public int getScore() { return this.score; }

    public void setScore(int score) { this.score = score; }

    public int getSize() { return this.size; }

    public void setSize(int size) { this.size = size; }

    public String getStartTime() { return this.startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public String getSubtitle() { return this.subtitle; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getSummary() { return this.summary; }

    public void setSummary(String summary) { this.summary = summary; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public int getType() { return this.type; }

    public void setType(int type) { this.type = type; }

    public String getUrl() { return this.url; }

    public void setUrl(String url) { this.url = url; }

    public int getVersion() { return this.version; }

    public void setVersion(int version) { this.version = version; }

    public int getWeight() { return this.weight; }

    public void setWeight(int weight) { this.weight = weight; }
}
