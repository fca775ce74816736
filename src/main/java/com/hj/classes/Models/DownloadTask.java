/*
 * Extends the download library's DownloadItem with a very wide set of task, file, content and exam
 * fields, each reached through a plain getter and setter that stores or returns the value
 * unchanged. The only conversions sit in a few overloads: an int status code is mapped to a
 * DownloadStatus constant, long ids are turned into decimal strings, and getCode narrows its long
 * to int. Four separate DownloadListener slots are kept, and setting one leaves the others as they
 * were. Unset numbers read as 0, strings and listeners as null, lastSeen as -1 and downloadStatus
 * as NONE.
 */
package com.hj.classes.Models;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

public class DownloadTask extends DownloadItem {

    /**
     * Private and separate from the downloadListener, listener and resultListener fields further
     * down; only getTaskListener and setTaskListener reach it.
     */
    private DownloadListener taskListener;
    /**
     * Default-access fields: other classes in this package can write them directly without the
     * setters. Unset ints and longs are 0 and strings null.
     */
    long startedAt;
    String filePath;
    String checksum;
    String coverUrl;
    String author;
    /**
     * retryCount, retries, attempts, errorRetry and maxRetries are five independent ints; no
     * setter updates one from another or checks a count against maxRetries.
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
    /**
     * Private, reached only through setErrorMessage and getErrorMessage; errorCode and errorCount
     * are separate ints that it does not affect.
     */
    private String errorMessage;
    String mimeType;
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
    /**
     * Private long set with setElapsedTime and read with getElapsedTime; nothing here computes it
     * from startTime, startedAt or lastUpdated.
     */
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
    long size;
    String referrer;
    /**
     * downloadedBytes, totalDownloaded, size, contentLength and the later totalBytes,
     * downloadSize, expectedSize, contentSize, itemSize and fileSize are all independent longs,
     * and the int progress is not derived from any of them, so any percentage shown to a user has
     * to be computed by the caller.
     */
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
     * A long here, while ChapterInfo keeps startOffset as an int, so copying a value from this
     * class into ChapterInfo needs a narrowing cast.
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
     * Starts at -1 rather than 0, so getLastSeen returns -1 until setLastSeen is called, which
     * keeps an unset value distinct from a real 0.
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

    /**
     * Declared between the methods but behaves like the other fields: default access, starts at 0,
     * written by setContentType and read by getContentType.
     */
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

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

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

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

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

    /**
     * Starts as NONE, so getDownloadStatus returns NONE, not null, before any setter runs.
     */
    DownloadStatus downloadStatus = DownloadStatus.NONE;

    public DownloadStatus getDownloadStatus() {
        return this.downloadStatus;
    }

    /**
     * Stores the given constant as is, null included; the int overload below, by contrast, can
     * only pick among existing constants.
     */
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    // Stored status codes are the DownloadStatus values; an unknown code reads as NONE.
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = DownloadStatus.NONE;
        // Checks every constant with no early exit, so if two constants reported the same
        // getValue() the later one in declaration order would be kept; each call walks a full
        // values() array.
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

    /**
     * Third block of default-access fields, each with a one-line getter and setter below; as
     * elsewhere, ints and longs start at 0 and strings and listeners at null.
     */
    String accountId;
    String alternateId;
    String alternatePath;
    String answerSheetUrl;
    int attemptCount;
    long attemptId;
    int attemptNumber;
    int attemptedCount;
    int bitrate;
    String categoryId;
    long chapterId;
    String chapterName;
    /**
     * Held as a long, but getCode hands it back as an int; see getCode for what happens to large
     * values.
     */
    long code;
    String configKey;
    int contentCategory;
    String contentId;
    String contentLink;
    int contentMode;
    String contentName;
    long contentSize;
    int copies;
    int copyPermission;
    String copyText;
    long courseId;
    String coverPath;
    /**
     * created and createdAt are both Strings, while createdTime near the top is a long; none of
     * the three is derived from another.
     */
    String created;
    String createdAt;
    String description;
    String deviceId;
    String downloadCount;
    long downloadId;
    /**
     * Same DownloadListener type as the import, written fully qualified; downloadListener,
     * listener and resultListener are three distinct slots in addition to taskListener.
     */
    ir.siaray.downloadmanagerplus.interfaces.DownloadListener downloadListener;
    long downloadSize;
    int downloadState;
    int downloaded;
    /**
     * An int here, while ChapterInfo and MediaInfo hold duration as a long, so copying from those
     * needs a cast that loses values outside the int range.
     */
    int duration;
    String edition;
    String endDate;
    long endTime;
    String evaluationStatus;
    long examId;
    String examInstructions;
    long examStartTime;
    long expectedSize;
    long fileId;
    long fileSize;
    String fileSizeText;
    String files;
    String filterName;
    /**
     * Flags run from flag2 to flag5 with no flag1, and flagCount is a separate int that none of
     * them updates.
     */
    int flag2;
    int flag3;
    int flag4;
    int flag5;
    int flagCount;
    int generation;
    long hash;
    /**
     * Stored as a String; setId(long) below fills it with decimal text.
     */
    String id;
    String idDateKey;
    String idTimeKey;
    String imageUrl;
    int index;
    String instructions;
    /**
     * Numbered slots have gaps: there is no intValue7 or longValue8, and the text fields start at
     * text5 beside an unnumbered text, so code that builds accessor names from a counter must skip
     * those numbers.
     */
    int intValue1;
    int intValue10;
    int intValue11;
    int intValue12;
    int intValue13;
    int intValue14;
    int intValue15;
    int intValue16;
    int intValue17;
    int intValue18;
    int intValue19;
    int intValue2;
    int intValue20;
    int intValue3;
    int intValue4;
    int intValue5;
    int intValue6;
    int intValue8;
    int intValue9;
    long itemId;
    String itemName;
    String itemPath;
    long itemSize;
    String key;
    String keyId;
    String keywords;
    String language;
    long lastOpened;
    String lastPlayedDate;
    long lastPosition;
    String lastRefreshed;
    long lastSync;
    long lastSyncTime;
    int level;
    int limit;
    String limit2;
    ir.siaray.downloadmanagerplus.interfaces.DownloadListener listener;
    String loadedAt;
    String longDescription;
    long longId;
    long longValue1;
    long longValue10;
    long longValue11;
    long longValue12;
    long longValue2;
    long longValue3;
    long longValue4;
    long longValue5;
    long longValue6;
    long longValue7;
    long longValue9;
    int mType;
    int maxViews;
    String mcqEndDate;
    String mcqStartDate;
    String message;
    String mime;
    long moduleId;
    String negativeMarking;
    String obtainedMarks;
    int offlineFlag;
    int offset;
    long orgUser;
    int pageCount;
    String pathName;
    long permissionCode;
    int playMode;
    /**
     * A String here but an int in ChapterInfo; no accessor in this class converts between the two.
     */
    String position;
    int primaryMode;
    int printPermission;
    long publishedTime;
    String publisher;
    int quality;
    long queueId;
    String rawPath;
    String rawText;
    int readCount;
    long recordId;
    String region;
    String remarks;
    long requiredBytes;
    ir.siaray.downloadmanagerplus.interfaces.DownloadListener resultListener;
    String resultStatus;
    String s3KeyPath;
    int secondaryMode;
    int sequence;
    long series;
    long seriesId;
    int sharePermission;
    String shortDescription;
    int sortOrder;
    String source;
    int stars;
    String startDate;
    int status;
    String storedName;
    String subCategory;
    String subCategoryId;
    long subjectId;
    String subjectName;
    String submittedOn;
    int syncStatus;
    int tabIndex;
    String tags;
    String text;
    String text10;
    String text11;
    String text12;
    String text13;
    String text14;
    String text15;
    String text16;
    String text17;
    String text18;
    String text19;
    String text20;
    String text21;
    String text22;
    String text23;
    String text24;
    String text25;
    String text26;
    String text27;
    String text28;
    String text29;
    String text30;
    String text31;
    String text32;
    String text33;
    String text34;
    String text35;
    String text36;
    String text37;
    String text38;
    String text39;
    String text40;
    String text41;
    String text42;
    String text43;
    String text44;
    String text5;
    String text6;
    String text7;
    String text8;
    String text9;
    String theoryEndDate;
    String theoryStartDate;
    String thumbnailUrl;
    int tier;
    long timeKey;
    /**
     * A long here, whereas ChapterInfo keeps timeValue as a String.
     */
    long timeValue;
    long timestamp;
    String title;
    String titleName;
    long totalBytes;
    String totalMarks;
    int type;
    String updatedAt;
    long userId;
    String uuid;
    String validFrom;
    String validTo;
    String videoId;
    int watermarkFlag;
    long zipSize;

    public String getAccountId() { return this.accountId; }

    public void setAccountId(String accountId) { this.accountId = accountId; }

    public String getAlternateId() { return this.alternateId; }

    public void setAlternateId(String alternateId) { this.alternateId = alternateId; }

    public String getAlternatePath() { return this.alternatePath; }

    public void setAlternatePath(String alternatePath) { this.alternatePath = alternatePath; }

    public String getAnswerSheetUrl() { return this.answerSheetUrl; }

    public void setAnswerSheetUrl(String answerSheetUrl) { this.answerSheetUrl = answerSheetUrl; }

    public int getAttemptCount() { return this.attemptCount; }

    public void setAttemptCount(int attemptCount) { this.attemptCount = attemptCount; }

    public long getAttemptId() { return this.attemptId; }

    public void setAttemptId(long attemptId) { this.attemptId = attemptId; }

    public int getAttemptNumber() { return this.attemptNumber; }

    public void setAttemptNumber(int attemptNumber) { this.attemptNumber = attemptNumber; }

    public int getAttemptedCount() { return this.attemptedCount; }

    public void setAttemptedCount(int attemptedCount) { this.attemptedCount = attemptedCount; }

    public int getBitrate() { return this.bitrate; }

    public void setBitrate(int bitrate) { this.bitrate = bitrate; }

    public String getCategoryId() { return this.categoryId; }

    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    public long getChapterId() { return this.chapterId; }

    public void setChapterId(long chapterId) { this.chapterId = chapterId; }

    public String getChapterName() { return this.chapterName; }

    public void setChapterName(String chapterName) { this.chapterName = chapterName; }

    /**
     * Narrows to int by keeping the low 32 bits: a stored 4294967297 (2^32 + 1) comes back as 1,
     * and 2147483648 comes back as -2147483648. setCode accepts the full long, so a value survives
     * the round trip only if it fits in an int.
     */
    public int getCode() { return (int) this.code; }

    public void setCode(long code) { this.code = code; }

    public String getConfigKey() { return this.configKey; }

    public void setConfigKey(String configKey) { this.configKey = configKey; }

    public int getContentCategory() { return this.contentCategory; }

    public void setContentCategory(int contentCategory) { this.contentCategory = contentCategory; }

    public String getContentId() { return this.contentId; }

    public void setContentId(String contentId) { this.contentId = contentId; }

    /**
     * Stores the decimal text of the number: setContentId(42L) makes getContentId return "42", and
     * -7 gives "-7". It writes the same field as the String overload, so whichever ran last wins.
     */
    public void setContentId(long contentId) { this.contentId = String.valueOf(contentId); }

    public String getContentLink() { return this.contentLink; }

    public void setContentLink(String contentLink) { this.contentLink = contentLink; }

    public int getContentMode() { return this.contentMode; }

    public void setContentMode(int contentMode) { this.contentMode = contentMode; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public long getContentSize() { return this.contentSize; }

    public void setContentSize(long contentSize) { this.contentSize = contentSize; }

    public int getCopies() { return this.copies; }

    public void setCopies(int copies) { this.copies = copies; }

    public int getCopyPermission() { return this.copyPermission; }

    public void setCopyPermission(int copyPermission) { this.copyPermission = copyPermission; }

    public String getCopyText() { return this.copyText; }

    public void setCopyText(String copyText) { this.copyText = copyText; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getCoverPath() { return this.coverPath; }

    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }

    public String getCreated() { return this.created; }

    public void setCreated(String created) { this.created = created; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    /**
     * As with setContentId(long), the number becomes its decimal text, so 1001 is stored as "1001"
     * and replaces any earlier string value.
     */
    public void setDeviceId(long deviceId) { this.deviceId = String.valueOf(deviceId); }

    public String getDownloadCount() { return this.downloadCount; }

    public void setDownloadCount(String downloadCount) { this.downloadCount = downloadCount; }

    public long getDownloadId() { return this.downloadId; }

    public void setDownloadId(long downloadId) { this.downloadId = downloadId; }

    public ir.siaray.downloadmanagerplus.interfaces.DownloadListener getDownloadListener() { return this.downloadListener; }

    public void setDownloadListener(ir.siaray.downloadmanagerplus.interfaces.DownloadListener downloadListener) { this.downloadListener = downloadListener; }

    public long getDownloadSize() { return this.downloadSize; }

    public void setDownloadSize(long downloadSize) { this.downloadSize = downloadSize; }

    public int getDownloadState() { return this.downloadState; }

    public void setDownloadState(int downloadState) { this.downloadState = downloadState; }

    /**
     * An int that is independent of the long downloadedBytes; setting one leaves the other
     * unchanged.
     */
    public int getDownloaded() { return this.downloaded; }

    public void setDownloaded(int downloaded) { this.downloaded = downloaded; }

    public int getDuration() { return this.duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public String getEdition() { return this.edition; }

    public void setEdition(String edition) { this.edition = edition; }

    public String getEndDate() { return this.endDate; }

    public void setEndDate(String endDate) { this.endDate = endDate; }

    public long getEndTime() { return this.endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public String getEvaluationStatus() { return this.evaluationStatus; }

    public void setEvaluationStatus(String evaluationStatus) { this.evaluationStatus = evaluationStatus; }

    public long getExamId() { return this.examId; }

    public void setExamId(long examId) { this.examId = examId; }

    public String getExamInstructions() { return this.examInstructions; }

    public void setExamInstructions(String examInstructions) { this.examInstructions = examInstructions; }

    public long getExamStartTime() { return this.examStartTime; }

    public void setExamStartTime(long examStartTime) { this.examStartTime = examStartTime; }

    public long getExpectedSize() { return this.expectedSize; }

    public void setExpectedSize(long expectedSize) { this.expectedSize = expectedSize; }

    public long getFileId() { return this.fileId; }

    public void setFileId(long fileId) { this.fileId = fileId; }

    public long getFileSize() { return this.fileSize; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public String getFileSizeText() { return this.fileSizeText; }

    public void setFileSizeText(String fileSizeText) { this.fileSizeText = fileSizeText; }

    public String getFiles() { return this.files; }

    public void setFiles(String files) { this.files = files; }

    public String getFilterName() { return this.filterName; }

    public void setFilterName(String filterName) { this.filterName = filterName; }

    public int getFlag2() { return this.flag2; }

    public void setFlag2(int flag2) { this.flag2 = flag2; }

    public int getFlag3() { return this.flag3; }

    public void setFlag3(int flag3) { this.flag3 = flag3; }

    public int getFlag4() { return this.flag4; }

    public void setFlag4(int flag4) { this.flag4 = flag4; }

    public int getFlag5() { return this.flag5; }

    public void setFlag5(int flag5) { this.flag5 = flag5; }

    public int getFlagCount() { return this.flagCount; }

    public void setFlagCount(int flagCount) { this.flagCount = flagCount; }

    public int getGeneration() { return this.generation; }

    public void setGeneration(int generation) { this.generation = generation; }

    public long getHash() { return this.hash; }

    public void setHash(long hash) { this.hash = hash; }

    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    /**
     * Converts the long to its decimal string, so setId(7) makes getId return "7"; the String
     * overload writes the same field.
     */
    public void setId(long id) { this.id = String.valueOf(id); }

    public String getIdDateKey() { return this.idDateKey; }

    public void setIdDateKey(String idDateKey) { this.idDateKey = idDateKey; }

    public String getIdTimeKey() { return this.idTimeKey; }

    public void setIdTimeKey(String idTimeKey) { this.idTimeKey = idTimeKey; }

    public String getImageUrl() { return this.imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public int getIndex() { return this.index; }

    public void setIndex(int index) { this.index = index; }

    public String getInstructions() { return this.instructions; }

    public void setInstructions(String instructions) { this.instructions = instructions; }

    public int getIntValue1() { return this.intValue1; }

    public void setIntValue1(int intValue1) { this.intValue1 = intValue1; }

    public int getIntValue10() { return this.intValue10; }

    public void setIntValue10(int intValue10) { this.intValue10 = intValue10; }

    public int getIntValue11() { return this.intValue11; }

    public void setIntValue11(int intValue11) { this.intValue11 = intValue11; }

    public int getIntValue12() { return this.intValue12; }

    public void setIntValue12(int intValue12) { this.intValue12 = intValue12; }

    public int getIntValue13() { return this.intValue13; }

    public void setIntValue13(int intValue13) { this.intValue13 = intValue13; }

    public int getIntValue14() { return this.intValue14; }

    public void setIntValue14(int intValue14) { this.intValue14 = intValue14; }

    public int getIntValue15() { return this.intValue15; }

    public void setIntValue15(int intValue15) { this.intValue15 = intValue15; }

    public int getIntValue16() { return this.intValue16; }

    public void setIntValue16(int intValue16) { this.intValue16 = intValue16; }

    public int getIntValue17() { return this.intValue17; }

    public void setIntValue17(int intValue17) { this.intValue17 = intValue17; }

    public int getIntValue18() { return this.intValue18; }

    public void setIntValue18(int intValue18) { this.intValue18 = intValue18; }

    public int getIntValue19() { return this.intValue19; }

    public void setIntValue19(int intValue19) { this.intValue19 = intValue19; }

    public int getIntValue2() { return this.intValue2; }

    public void setIntValue2(int intValue2) { this.intValue2 = intValue2; }

    public int getIntValue20() { return this.intValue20; }

    public void setIntValue20(int intValue20) { this.intValue20 = intValue20; }

    public int getIntValue3() { return this.intValue3; }

    public void setIntValue3(int intValue3) { this.intValue3 = intValue3; }

    public int getIntValue4() { return this.intValue4; }

    public void setIntValue4(int intValue4) { this.intValue4 = intValue4; }

    public int getIntValue5() { return this.intValue5; }

    public void setIntValue5(int intValue5) { this.intValue5 = intValue5; }

    public int getIntValue6() { return this.intValue6; }

    public void setIntValue6(int intValue6) { this.intValue6 = intValue6; }

    public int getIntValue8() { return this.intValue8; }

    public void setIntValue8(int intValue8) { this.intValue8 = intValue8; }

    public int getIntValue9() { return this.intValue9; }

    public void setIntValue9(int intValue9) { this.intValue9 = intValue9; }

    public long getItemId() { return this.itemId; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public String getItemName() { return this.itemName; }

    public void setItemName(String itemName) { this.itemName = itemName; }

    public String getItemPath() { return this.itemPath; }

    public void setItemPath(String itemPath) { this.itemPath = itemPath; }

    public long getItemSize() { return this.itemSize; }

    public void setItemSize(long itemSize) { this.itemSize = itemSize; }

    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    public String getKeyId() { return this.keyId; }

    public void setKeyId(String keyId) { this.keyId = keyId; }

    public String getKeywords() { return this.keywords; }

    public void setKeywords(String keywords) { this.keywords = keywords; }

    public String getLanguage() { return this.language; }

    public void setLanguage(String language) { this.language = language; }

    public long getLastOpened() { return this.lastOpened; }

    public void setLastOpened(long lastOpened) { this.lastOpened = lastOpened; }

    public String getLastPlayedDate() { return this.lastPlayedDate; }

    public void setLastPlayedDate(String lastPlayedDate) { this.lastPlayedDate = lastPlayedDate; }

    public long getLastPosition() { return this.lastPosition; }

    public void setLastPosition(long lastPosition) { this.lastPosition = lastPosition; }

    public String getLastRefreshed() { return this.lastRefreshed; }

    public void setLastRefreshed(String lastRefreshed) { this.lastRefreshed = lastRefreshed; }

    public long getLastSync() { return this.lastSync; }

    public void setLastSync(long lastSync) { this.lastSync = lastSync; }

    public long getLastSyncTime() { return this.lastSyncTime; }

    public void setLastSyncTime(long lastSyncTime) { this.lastSyncTime = lastSyncTime; }

    public int getLevel() { return this.level; }

    public void setLevel(int level) { this.level = level; }

    public int getLimit() { return this.limit; }

    public void setLimit(int limit) { this.limit = limit; }

    public String getLimit2() { return this.limit2; }

    public void setLimit2(String limit2) { this.limit2 = limit2; }

    /**
     * A slot separate from downloadListener, resultListener and taskListener: getListener returns
     * null unless setListener was called, even when the other listeners are set.
     */
    public ir.siaray.downloadmanagerplus.interfaces.DownloadListener getListener() { return this.listener; }

    public void setListener(ir.siaray.downloadmanagerplus.interfaces.DownloadListener listener) { this.listener = listener; }

    public String getLoadedAt() { return this.loadedAt; }

    public void setLoadedAt(String loadedAt) { this.loadedAt = loadedAt; }

    public String getLongDescription() { return this.longDescription; }

    public void setLongDescription(String longDescription) { this.longDescription = longDescription; }

    public long getLongId() { return this.longId; }

    public void setLongId(long longId) { this.longId = longId; }

    public long getLongValue1() { return this.longValue1; }

    public void setLongValue1(long longValue1) { this.longValue1 = longValue1; }

    public long getLongValue10() { return this.longValue10; }

    public void setLongValue10(long longValue10) { this.longValue10 = longValue10; }

    public long getLongValue11() { return this.longValue11; }

    public void setLongValue11(long longValue11) { this.longValue11 = longValue11; }

    public long getLongValue12() { return this.longValue12; }

    public void setLongValue12(long longValue12) { this.longValue12 = longValue12; }

    public long getLongValue2() { return this.longValue2; }

    public void setLongValue2(long longValue2) { this.longValue2 = longValue2; }

    public long getLongValue3() { return this.longValue3; }

    public void setLongValue3(long longValue3) { this.longValue3 = longValue3; }

    public long getLongValue4() { return this.longValue4; }

    public void setLongValue4(long longValue4) { this.longValue4 = longValue4; }

    public long getLongValue5() { return this.longValue5; }

    public void setLongValue5(long longValue5) { this.longValue5 = longValue5; }

    public long getLongValue6() { return this.longValue6; }

    public void setLongValue6(long longValue6) { this.longValue6 = longValue6; }

    public long getLongValue7() { return this.longValue7; }

    public void setLongValue7(long longValue7) { this.longValue7 = longValue7; }

    public long getLongValue9() { return this.longValue9; }

    public void setLongValue9(long longValue9) { this.longValue9 = longValue9; }

    public int getMType() { return this.mType; }

    public void setMType(int mType) { this.mType = mType; }

    public int getMaxViews() { return this.maxViews; }

    public void setMaxViews(int maxViews) { this.maxViews = maxViews; }

    public String getMcqEndDate() { return this.mcqEndDate; }

    public void setMcqEndDate(String mcqEndDate) { this.mcqEndDate = mcqEndDate; }

    public String getMcqStartDate() { return this.mcqStartDate; }

    public void setMcqStartDate(String mcqStartDate) { this.mcqStartDate = mcqStartDate; }

    public String getMessage() { return this.message; }

    public void setMessage(String message) { this.message = message; }

    public String getMime() { return this.mime; }

    public void setMime(String mime) { this.mime = mime; }

    public long getModuleId() { return this.moduleId; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public String getNegativeMarking() { return this.negativeMarking; }

    public void setNegativeMarking(String negativeMarking) { this.negativeMarking = negativeMarking; }

    public String getObtainedMarks() { return this.obtainedMarks; }

    public void setObtainedMarks(String obtainedMarks) { this.obtainedMarks = obtainedMarks; }

    public int getOfflineFlag() { return this.offlineFlag; }

    public void setOfflineFlag(int offlineFlag) { this.offlineFlag = offlineFlag; }

    public int getOffset() { return this.offset; }

    public void setOffset(int offset) { this.offset = offset; }

    public long getOrgUser() { return this.orgUser; }

    public void setOrgUser(long orgUser) { this.orgUser = orgUser; }

    public int getPageCount() { return this.pageCount; }

    public void setPageCount(int pageCount) { this.pageCount = pageCount; }

    public String getPathName() { return this.pathName; }

    public void setPathName(String pathName) { this.pathName = pathName; }

    public long getPermissionCode() { return this.permissionCode; }

    public void setPermissionCode(long permissionCode) { this.permissionCode = permissionCode; }

    public int getPlayMode() { return this.playMode; }

    public void setPlayMode(int playMode) { this.playMode = playMode; }

    public String getPosition() { return this.position; }

    public void setPosition(String position) { this.position = position; }

    public int getPrimaryMode() { return this.primaryMode; }

    public void setPrimaryMode(int primaryMode) { this.primaryMode = primaryMode; }

    public int getPrintPermission() { return this.printPermission; }

    public void setPrintPermission(int printPermission) { this.printPermission = printPermission; }

    public long getPublishedTime() { return this.publishedTime; }

    public void setPublishedTime(long publishedTime) { this.publishedTime = publishedTime; }

    public String getPublisher() { return this.publisher; }

    public void setPublisher(String publisher) { this.publisher = publisher; }

    public int getQuality() { return this.quality; }

    public void setQuality(int quality) { this.quality = quality; }

    public long getQueueId() { return this.queueId; }

    public void setQueueId(long queueId) { this.queueId = queueId; }

    public String getRawPath() { return this.rawPath; }

    public void setRawPath(String rawPath) { this.rawPath = rawPath; }

    public String getRawText() { return this.rawText; }

    public void setRawText(String rawText) { this.rawText = rawText; }

    public int getReadCount() { return this.readCount; }

    public void setReadCount(int readCount) { this.readCount = readCount; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public String getRegion() { return this.region; }

    public void setRegion(String region) { this.region = region; }

    public String getRemarks() { return this.remarks; }

    public void setRemarks(String remarks) { this.remarks = remarks; }

    public long getRequiredBytes() { return this.requiredBytes; }

    public void setRequiredBytes(long requiredBytes) { this.requiredBytes = requiredBytes; }

    /**
     * The fourth independent listener slot; it is not filled from or copied into the others.
     */
    public ir.siaray.downloadmanagerplus.interfaces.DownloadListener getResultListener() { return this.resultListener; }

    public void setResultListener(ir.siaray.downloadmanagerplus.interfaces.DownloadListener resultListener) { this.resultListener = resultListener; }

    public String getResultStatus() { return this.resultStatus; }

    public void setResultStatus(String resultStatus) { this.resultStatus = resultStatus; }

    public String getS3KeyPath() { return this.s3KeyPath; }

    public void setS3KeyPath(String s3KeyPath) { this.s3KeyPath = s3KeyPath; }

    public int getSecondaryMode() { return this.secondaryMode; }

    public void setSecondaryMode(int secondaryMode) { this.secondaryMode = secondaryMode; }

    public int getSequence() { return this.sequence; }

    public void setSequence(int sequence) { this.sequence = sequence; }

    public long getSeries() { return this.series; }

    public void setSeries(long series) { this.series = series; }

    public long getSeriesId() { return this.seriesId; }

    public void setSeriesId(long seriesId) { this.seriesId = seriesId; }

    public int getSharePermission() { return this.sharePermission; }

    public void setSharePermission(int sharePermission) { this.sharePermission = sharePermission; }

    public String getShortDescription() { return this.shortDescription; }

    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }

    public int getSortOrder() { return this.sortOrder; }

    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }

    public String getSource() { return this.source; }

    public void setSource(String source) { this.source = source; }

    public int getStars() { return this.stars; }

    public void setStars(int stars) { this.stars = stars; }

    public String getStartDate() { return this.startDate; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public String getStoredName() { return this.storedName; }

    public void setStoredName(String storedName) { this.storedName = storedName; }

    public String getSubCategory() { return this.subCategory; }

    public void setSubCategory(String subCategory) { this.subCategory = subCategory; }

    public String getSubCategoryId() { return this.subCategoryId; }

    public void setSubCategoryId(String subCategoryId) { this.subCategoryId = subCategoryId; }

    public long getSubjectId() { return this.subjectId; }

    public void setSubjectId(long subjectId) { this.subjectId = subjectId; }

    public String getSubjectName() { return this.subjectName; }

    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }

    public String getSubmittedOn() { return this.submittedOn; }

    public void setSubmittedOn(String submittedOn) { this.submittedOn = submittedOn; }

    public int getSyncStatus() { return this.syncStatus; }

    public void setSyncStatus(int syncStatus) { this.syncStatus = syncStatus; }

    public int getTabIndex() { return this.tabIndex; }

    public void setTabIndex(int tabIndex) { this.tabIndex = tabIndex; }

    public String getTags() { return this.tags; }

    public void setTags(String tags) { this.tags = tags; }

    public String getText() { return this.text; }

    public void setText(String text) { this.text = text; }

    public String getText10() { return this.text10; }

    public void setText10(String text10) { this.text10 = text10; }

    public String getText11() { return this.text11; }

    public void setText11(String text11) { this.text11 = text11; }

    public String getText12() { return this.text12; }

    public void setText12(String text12) { this.text12 = text12; }

    public String getText13() { return this.text13; }

    public void setText13(String text13) { this.text13 = text13; }

    public String getText14() { return this.text14; }

    public void setText14(String text14) { this.text14 = text14; }

    public String getText15() { return this.text15; }

    public void setText15(String text15) { this.text15 = text15; }

    public String getText16() { return this.text16; }

    public void setText16(String text16) { this.text16 = text16; }

    public String getText17() { return this.text17; }

    public void setText17(String text17) { this.text17 = text17; }

    public String getText18() { return this.text18; }

    public void setText18(String text18) { this.text18 = text18; }

    public String getText19() { return this.text19; }

    public void setText19(String text19) { this.text19 = text19; }

    public String getText20() { return this.text20; }

    public void setText20(String text20) { this.text20 = text20; }

    public String getText21() { return this.text21; }

    public void setText21(String text21) { this.text21 = text21; }

    public String getText22() { return this.text22; }

    public void setText22(String text22) { this.text22 = text22; }

    public String getText23() { return this.text23; }

    public void setText23(String text23) { this.text23 = text23; }

    public String getText24() { return this.text24; }

    public void setText24(String text24) { this.text24 = text24; }

    public String getText25() { return this.text25; }

    public void setText25(String text25) { this.text25 = text25; }

    public String getText26() { return this.text26; }

    public void setText26(String text26) { this.text26 = text26; }

    public String getText27() { return this.text27; }

    public void setText27(String text27) { this.text27 = text27; }

    public String getText28() { return this.text28; }

    public void setText28(String text28) { this.text28 = text28; }

    public String getText29() { return this.text29; }

    public void setText29(String text29) { this.text29 = text29; }

    public String getText30() { return this.text30; }

    public void setText30(String text30) { this.text30 = text30; }

    public String getText31() { return this.text31; }

    public void setText31(String text31) { this.text31 = text31; }

    public String getText32() { return this.text32; }

    public void setText32(String text32) { this.text32 = text32; }

    public String getText33() { return this.text33; }

    public void setText33(String text33) { this.text33 = text33; }

    public String getText34() { return this.text34; }

    public void setText34(String text34) { this.text34 = text34; }

    public String getText35() { return this.text35; }

    public void setText35(String text35) { this.text35 = text35; }

    public String getText36() { return this.text36; }

    public void setText36(String text36) { this.text36 = text36; }

    public String getText37() { return this.text37; }

    public void setText37(String text37) { this.text37 = text37; }

    public String getText38() { return this.text38; }

    public void setText38(String text38) { this.text38 = text38; }

    public String getText39() { return this.text39; }

    public void setText39(String text39) { this.text39 = text39; }

    public String getText40() { return this.text40; }

    public void setText40(String text40) { this.text40 = text40; }

    public String getText41() { return this.text41; }

    public void setText41(String text41) { this.text41 = text41; }

    public String getText42() { return this.text42; }

    public void setText42(String text42) { this.text42 = text42; }

    public String getText43() { return this.text43; }

    public void setText43(String text43) { this.text43 = text43; }

    public String getText44() { return this.text44; }

    public void setText44(String text44) { this.text44 = text44; }

    public String getText5() { return this.text5; }

    public void setText5(String text5) { this.text5 = text5; }

    public String getText6() { return this.text6; }

    public void setText6(String text6) { this.text6 = text6; }

    public String getText7() { return this.text7; }

    public void setText7(String text7) { this.text7 = text7; }

    public String getText8() { return this.text8; }

    public void setText8(String text8) { this.text8 = text8; }

    public String getText9() { return this.text9; }

    public void setText9(String text9) { this.text9 = text9; }

    public String getTheoryEndDate() { return this.theoryEndDate; }

    public void setTheoryEndDate(String theoryEndDate) { this.theoryEndDate = theoryEndDate; }

    public String getTheoryStartDate() { return this.theoryStartDate; }

    public void setTheoryStartDate(String theoryStartDate) { this.theoryStartDate = theoryStartDate; }

    public String getThumbnailUrl() { return this.thumbnailUrl; }

    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }

    public int getTier() { return this.tier; }

    public void setTier(int tier) { this.tier = tier; }

    public long getTimeKey() { return this.timeKey; }

    public void setTimeKey(long timeKey) { this.timeKey = timeKey; }

    public long getTimeValue() { return this.timeValue; }

    public void setTimeValue(long timeValue) { this.timeValue = timeValue; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public String getTitleName() { return this.titleName; }

    public void setTitleName(String titleName) { this.titleName = titleName; }

    public long getTotalBytes() { return this.totalBytes; }

    public void setTotalBytes(long totalBytes) { this.totalBytes = totalBytes; }

    public String getTotalMarks() { return this.totalMarks; }

    public void setTotalMarks(String totalMarks) { this.totalMarks = totalMarks; }

    public int getType() { return this.type; }

    public void setType(int type) { this.type = type; }

    public String getUpdatedAt() { return this.updatedAt; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public String getUuid() { return this.uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getValidFrom() { return this.validFrom; }

    public void setValidFrom(String validFrom) { this.validFrom = validFrom; }

    public String getValidTo() { return this.validTo; }

    public void setValidTo(String validTo) { this.validTo = validTo; }

    public String getVideoId() { return this.videoId; }

    public void setVideoId(String videoId) { this.videoId = videoId; }

    public int getWatermarkFlag() { return this.watermarkFlag; }

    public void setWatermarkFlag(int watermarkFlag) { this.watermarkFlag = watermarkFlag; }

    public long getZipSize() { return this.zipSize; }

    public void setZipSize(long zipSize) { this.zipSize = zipSize; }
}
