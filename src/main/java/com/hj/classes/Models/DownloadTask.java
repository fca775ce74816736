package com.hj.classes.Models;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

/**
 * Plain holder of per-download state on top of DownloadItem. Every setter stores its argument as
 * given, with no range, null or consistency check, so callers must keep related fields in step
 * themselves.
 */
public class DownloadTask extends DownloadItem {

    /**
     * Only taskListener, errorMessage, elapsedTime and lastSeen are private. Every other field is
     * package-private, so any class in com.hj.classes.Models can read or overwrite it directly
     * without going through the setters below.
     */
    private DownloadListener taskListener;
    long startedAt;
    String filePath;
    String checksum;
    String coverUrl;
    String author;
    /**
     * retryCount, retries, attempts, errorRetry, errorCount and maxRetries are independent ints.
     * Changing one leaves the others as they were, and nothing here compares a count against
     * maxRetries.
     */
    int retryCount;
    long dataOffset;
    String note;
    String category;
    int fileIndex;
    String tag;
    String label;
    String displayName;
    int priority;
    int state;
    private String errorMessage;
    String mimeType;
    /**
     * progress is kept as any int. It is not clamped to a percentage, so 150 or -1 is stored
     * exactly as passed.
     */
    int progress;
    long lastAccess;
    String destination;
    int speed;
    String version;
    int retries;
    int errorCode;
    String taskDescription;
    String extension;
    String owner;
    int order;
    int chunkCount;
    long lastUpdated;
    int threadCount;
    private long elapsedTime;
    int statusCode;
    int maxRetries;
    long lastModified;
    String md5;
    int flags;
    long speedLimit;
    String name;
    long createdTime;
    String taskTitle;
    String etag;
    String taskToken;
    String subtitle;
    int groupId;
    String statusText;
    String host;
    String comment;
    int errorCount;
    long lastRead;
    String url;
    int segmentCount;
    String sourceName;
    long startTime;
    String directory;
    long lastChecked;
    int connections;
    String rawUrl;
    long expiresAt;
    String hashType;
    /**
     * size, contentLength, sizeLimit, downloadedBytes and totalDownloaded are separate longs with
     * no link between them.
     */
    long size;
    String referrer;
    long downloadedBytes;
    String cookie;
    int segments;
    String parentId;
    int attempts;
    long resumedAt;
    int timeout;
    int queuePosition;
    long contentLength;
    String location;
    /**
     * startOffset, resumeOffset and dataOffset are independent and unchecked. A negative value, or
     * one past size, is accepted.
     */
    long startOffset;
    int maxConnections;
    int pauseState;
    String clientTag;
    String scheme;
    int retryDelay;
    String header;
    int bufferSize;
    String path;
    String serverName;
    int errorRetry;
    int mode;
    int chunkSize;
    String fileName;
    long sizeLimit;
    String folder;
    long resumeOffset;
    String extra;
    String boundary;
    String nonce;
    long totalDownloaded;
    String alias;
    String resourceType;
    int score;
    String sortKey;
    String summary;
    String destinationName;
    long expiresIn;
    String localPath;
    /**
     * This is the only field given a starting value. getLastSeen returns -1 until setLastSeen is
     * called, while every other numeric field starts at 0 and every reference field at null.
     */
    private long lastSeen = -1L;

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * threadCount, chunkCount, chunkSize, segments and segmentCount are never checked against each
     * other. For example, chunkCount 4 with chunkSize 0 is accepted.
     */
    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getOrder() {
        return order;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAlias() {
        return alias;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setResumedAt(long resumedAt) {
        this.resumedAt = resumedAt;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public long getSize() {
        return size;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getStartOffset() {
        return startOffset;
    }

    /**
     * This does not recompute progress or totalDownloaded. Code that shows progress must set it
     * separately.
     */
    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getSizeLimit() {
        return sizeLimit;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getFolder() {
        return folder;
    }

    /**
     * fileExt is not declared in this class, so it resolves to a field inherited from
     * DownloadItem. This setter writes that inherited state, not the extension field of this
     * class.
     */
    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setResumeOffset(long resumeOffset) {
        this.resumeOffset = resumeOffset;
    }

    public String getUrl() {
        return url;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getSegments() {
        return segments;
    }

    public String getName() {
        return name;
    }

    int contentType;

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getResumeOffset() {
        return resumeOffset;
    }

    public String getHeader() {
        return header;
    }

    public int getFlags() {
        return flags;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * chunkSize is an int, so its largest value is 2,147,483,647, while size and contentLength are
     * longs and can hold more.
     */
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setSegments(int segments) {
        this.segments = segments;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getNote() {
        return note;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public String getBoundary() {
        return boundary;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * This is stored without bounds and does not touch downloadedBytes, so the two can disagree.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getState() {
        return state;
    }

    public void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setPauseState(int pauseState) {
        this.pauseState = pauseState;
    }

    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    /**
     * state and pauseState are separate ints. Setting state does not reset pauseState.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getSpeed() {
        return speed;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public void setTotalDownloaded(long totalDownloaded) {
        this.totalDownloaded = totalDownloaded;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTotalDownloaded() {
        return totalDownloaded;
    }

    public String getExtra() {
        return extra;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getEtag() {
        return etag;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getOwner() {
        return owner;
    }

    public long getResumedAt() {
        return resumedAt;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getConnections() {
        return connections;
    }

    /**
     * elapsedTime is private, so this setter and getElapsedTime are the only way to reach it,
     * unlike most fields here.
     */
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * This reads the inherited fileExt, not this class's extension field. setExtension does not
     * change what this returns.
     */
    public String getFileExt() {
        return fileExt;
    }

    public long getLastRead() {
        return lastRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getComment() {
        return comment;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setConnections(int connections) {
        this.connections = connections;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * maxConnections is not compared with connections or threadCount, so connections may be set
     * above it.
     */
    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getLocation() {
        return location;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getPauseState() {
        return pauseState;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public String getCategory() {
        return category;
    }

    /**
     * speedLimit is a long but speed is an int. A speed above 2,147,483,647 fits in speedLimit but
     * not in speed.
     */
    public void setSpeedLimit(long speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setLastChecked(long lastChecked) {
        this.lastChecked = lastChecked;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSummary() {
        return summary;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setHashType(String hashType) {
        this.hashType = hashType;
    }

    public String getCookie() {
        return cookie;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * errorMessage is written independently of errorCode and statusCode. Setting one leaves the
     * other two unchanged.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getHost() {
        return host;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setClientTag(String clientTag) {
        this.clientTag = clientTag;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * This returns the extension field of this class, which is separate from the inherited fileExt
     * read by getFileExt.
     */
    public String getExtension() {
        return extension;
    }

    public String getTag() {
        return tag;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTaskToken(String taskToken) {
        this.taskToken = taskToken;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * startedAt and startTime are separate longs. Setting one does not update the other, nor
     * resumedAt.
     */
    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    /**
     * expiresAt is not derived from expiresIn. Both are stored independently.
     */
    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public String getServerName() {
        return serverName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public String getAuthor() {
        return author;
    }

    public void setErrorRetry(int errorRetry) {
        this.errorRetry = errorRetry;
    }

    public int getPriority() {
        return priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScheme() {
        return scheme;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * This returns the listener stored by setTaskListener, or null if none was set. This class
     * never invokes it.
     */
    public DownloadListener getTaskListener() {
        return taskListener;
    }

    public void setDataOffset(long dataOffset) {
        this.dataOffset = dataOffset;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getLabel() {
        return label;
    }

    /**
     * This only keeps the reference and replaces any previous listener. Passing null clears it.
     */
    public void setTaskListener(DownloadListener listener) {
        this.taskListener = listener;
    }

    public String getDestination() {
        return destination;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDirectory() {
        return directory;
    }

    public int getErrorRetry() {
        return errorRetry;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Passing -1 restores the value getLastSeen reports before any set.
     */
    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getHashType() {
        return hashType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public int getScore() {
        return score;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRetries() {
        return retries;
    }

    public long getSpeedLimit() {
        return speedLimit;
    }

    public String getClientTag() {
        return clientTag;
    }

    public String getNonce() {
        return nonce;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getVersion() {
        return version;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    public String getTaskToken() {
        return taskToken;
    }

    public long getLastChecked() {
        return lastChecked;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMode() {
        return mode;
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    DownloadStatus downloadStatus = DownloadStatus.NONE;

    public DownloadStatus getDownloadStatus() {
        return this.downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    // Stored status codes are the DownloadStatus values; an unknown code reads as NONE.
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = DownloadStatus.NONE;
        for (DownloadStatus status : DownloadStatus.values()) {
            if (status.getValue() == downloadStatus) {
                this.downloadStatus = status;
            }
        }
    }

    // Called on the selected item before its values are read for playback; the item keeps its values.
    public void markCompleted() { }

    public void refreshState() { }

    public void clearError() { }

    public void markStarted() { }

    public void resetAttempts() { }

    public void markUpdated() { }
}
