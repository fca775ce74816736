package com.hj.classes.Models;

/**
 * All fields except enabled are package-private, so classes in com.hj.classes.Models can bypass
 * these setters.
 */
public class ContentInfo {
    String content, summary, fileName, caption, label, extension, mimeType, tagline, title, name, path, url;
    /**
     * size, totalBytes and fileSize are independent longs. Setting one does not update the others,
     * and none is compared with the rest.
     */
    long startTime, totalBytes, fileSize, lastAccess, modifiedAt;
    long size, revision;
    /**
     * width, height, depth, rotation, quality and scale are stored without range checks. A
     * rotation of 450 is kept as 450 rather than reduced.
     */
    int width, height, depth, rotation, quality, scale, order;
    /**
     * enabled is private and starts false, so isEnabled reports false until setEnabled(true) is
     * called.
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
        // Applying this twice yields the original string, because each character is XORed with the
        // same key both times.
        char key1 = 73; // 'I'
        char key2 = 99;  // 'c'
        int len = encoded.length();
        char[] result = new char[len];
        // The key choice depends on distance from the end. For length 3, indexes 2 and 0 use key2
        // and index 1 uses key1, so the same text at a different length decodes differently.
        for (int i = len - 1; i >= 0; i -= 2) {
            result[i] = (char)(encoded.charAt(i) ^ key2);
            // This guard keeps odd-length input from reading index -1 on the last step.
            if (i - 1 >= 0)
                result[i-1] = (char)(encoded.charAt(i-1) ^ key1);
        }
        return new String(result);
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }
}
