/*
 * Holds descriptive, file and audit values for a content entry and exposes them through plain
 * getters and setters, together with a static XOR string helper keyed differently from the helpers
 * in the sibling model classes. Setters store values unchanged and getters return them, with
 * nothing computed across fields, so width and height, or size and fileSize, stay independent.
 * Unset numbers read as 0, unset strings as null and both boolean flags as false. The static
 * helper and its two aliases share no state with any instance.
 */
package com.hj.classes.Models;

public class ContentInfo {
    /**
     * Default package access: code in the same package may assign these directly, bypassing the
     * setters.
     */
    String content, summary, fileName, caption, label, extension, mimeType, tagline, title, name, path, url;
    /**
     * Separate long fields with no link between them; setting totalBytes does not update fileSize
     * or size, and each starts at 0.
     */
    long startTime, totalBytes, fileSize, lastAccess, modifiedAt;
    long size, revision;
    /**
     * Ints accept any value: nothing limits rotation, quality or scale to a range, and each starts
     * at 0.
     */
    int width, height, depth, rotation, quality, scale, order;
    /**
     * Unlike the other fields this one is private, so from outside the class it changes only
     * through setEnabled and is read through isEnabled; it starts as false.
     */
    private boolean enabled;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getQuality() {
        return quality;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public long getSize() {
        return size;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRotation() {
        return rotation;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getSummary() {
        return summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public int getDepth() {
        return depth;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public String getExtension() {
        return extension;
    }

    public int getScale() {
        return scale;
    }

    public String getFileName() {
        return fileName;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public int getOrder() {
        return order;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public String getCaption() {
        return caption;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getTagline() {
        return tagline;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public long getRevision() {
        return revision;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // XOR-decodes a string, alternating two keys from the end backwards
    public static String unscramble(String encoded) {
        char key1 = 73; // 'I'
        char key2 = 99;  // 'c'
        // A null argument throws NullPointerException here, before any work is done.
        int len = encoded.length();
        char[] result = new char[len];
        // Same backward walk as in the other model classes: starting at the last index, chars at
        // an even distance from the end take key2 and the rest key1. For length 2, index 1 uses
        // key2 and index 0 uses key1; for length 3, indices 2 and 0 use key2. Both keys are below
        // 128, so only the low seven bits of each char can change.
        for (int i = len - 1; i >= 0; i -= 2) {
            result[i] = (char)(encoded.charAt(i) ^ key2);
            // Keeps the final pass from reading index -1 when the length is odd and the loop has
            // reached index 0.
            if (i - 1 >= 0)
                result[i-1] = (char)(encoded.charAt(i-1) ^ key1);
        }
        // The key pair differs from those in ChapterInfo, MediaInfo and TrackList, so text has to
        // go through the helper of the class whose keys produced it; running this output back
        // through unscramble restores the input.
        return new String(result);
    }

    /**
     * Both decode and decrypt below just return unscramble(str), so they are interchangeable with
     * it and with each other.
     */
    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    /**
     * Further default-access fields with one-line accessors below; numbers start at 0, strings at
     * null and expanded at false.
     */
    String author;
    String category;
    String contentId;
    String createdBy;
    long createdDate;
    int dbId;
    String description;
    boolean expanded;
    /**
     * The numbered slots start at 4 for ints and 3 for longs; this class declares no
     * lower-numbered ones, and their accessors only store and return.
     */
    int intValue4;
    int intValue5;
    int intValue6;
    String key;
    int level;
    String levelId;
    long longValue3;
    long longValue4;
    long longValue5;
    String modifiedBy;
    long modifiedDate;
    int schoolId;
    int schoolIdBroadcast;
    long schoolIdBroadcastDt;
    long serverId;
    String subtitle;
    String text10;
    String text11;
    String text12;
    String text8;
    String text9;
    String value;

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public String getCategory() { return this.category; }

    public void setCategory(String category) { this.category = category; }

    public String getContentId() { return this.contentId; }

    public void setContentId(String contentId) { this.contentId = contentId; }

    public String getCreatedBy() { return this.createdBy; }

    public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }

    public long getCreatedDate() { return this.createdDate; }

    public void setCreatedDate(long createdDate) { this.createdDate = createdDate; }

    public int getDbId() { return this.dbId; }

    public void setDbId(int dbId) { this.dbId = dbId; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public boolean isExpanded() { return this.expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    public int getIntValue4() { return this.intValue4; }

    public void setIntValue4(int intValue4) { this.intValue4 = intValue4; }

    public int getIntValue5() { return this.intValue5; }

    public void setIntValue5(int intValue5) { this.intValue5 = intValue5; }

    public int getIntValue6() { return this.intValue6; }

    public void setIntValue6(int intValue6) { this.intValue6 = intValue6; }

    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    public int getLevel() { return this.level; }

    public void setLevel(int level) { this.level = level; }

    public String getLevelId() { return this.levelId; }

    public void setLevelId(String levelId) { this.levelId = levelId; }

    public long getLongValue3() { return this.longValue3; }

    public void setLongValue3(long longValue3) { this.longValue3 = longValue3; }

    public long getLongValue4() { return this.longValue4; }

    public void setLongValue4(long longValue4) { this.longValue4 = longValue4; }

    public long getLongValue5() { return this.longValue5; }

    public void setLongValue5(long longValue5) { this.longValue5 = longValue5; }

    public String getModifiedBy() { return this.modifiedBy; }

    public void setModifiedBy(String modifiedBy) { this.modifiedBy = modifiedBy; }

    public long getModifiedDate() { return this.modifiedDate; }

    public void setModifiedDate(long modifiedDate) { this.modifiedDate = modifiedDate; }

    public int getSchoolId() { return this.schoolId; }

    public void setSchoolId(int schoolId) { this.schoolId = schoolId; }

    public int getSchoolIdBroadcast() { return this.schoolIdBroadcast; }

    public void setSchoolIdBroadcast(int schoolIdBroadcast) { this.schoolIdBroadcast = schoolIdBroadcast; }

    public long getSchoolIdBroadcastDt() { return this.schoolIdBroadcastDt; }

    public void setSchoolIdBroadcastDt(long schoolIdBroadcastDt) { this.schoolIdBroadcastDt = schoolIdBroadcastDt; }

    public long getServerId() { return this.serverId; }

    public void setServerId(long serverId) { this.serverId = serverId; }

    public String getSubtitle() { return this.subtitle; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getText10() { return this.text10; }

    public void setText10(String text10) { this.text10 = text10; }

    public String getText11() { return this.text11; }

    public void setText11(String text11) { this.text11 = text11; }

    public String getText12() { return this.text12; }

    public void setText12(String text12) { this.text12 = text12; }

    public String getText8() { return this.text8; }

    public void setText8(String text8) { this.text8 = text8; }

    public String getText9() { return this.text9; }

    public void setText9(String text9) { this.text9 = text9; }

    public String getValue() { return this.value; }

    public void setValue(String value) { this.value = value; }
}
