/*
 * Holds one content record as a flat bean of package-private fields, with a plain getter and
 * setter for each, plus six static aliases for BookInfo.decode. No method reads or checks another
 * field, so there is no validation, no derived value and no required call order. Each setter
 * overwrites its field, and the matching getter returns exactly what was last set. Fields never
 * set keep Java defaults: 0 for int and long, 0.0 for double, null for String. Because the fields
 * have package access, other classes in com.hj.classes.Models can read or write them without the
 * accessors.
 */
package com.hj.classes.Models;

public class Book {

    /**
     * This alias and the five below each return BookInfo.decode(s) and keep no state. They are
     * static, so calling them needs no Book instance.
     */
    public static String decode(String s) { return BookInfo.decode(s); }

    public static String keyFor(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String key(String s) { return BookInfo.decode(s); }

    public static String lookupKey(String s) { return BookInfo.decode(s); }

    /**
     * Fields are declared in alphabetical order, and the getter and setter pairs below follow the
     * same order, one pair per field.
     */
    int accessLevel;
    int accessStatus;
    /**
     * accessType is a long, while accessLevel and accessStatus are ints. Each setter takes the
     * same primitive type as its field, so no narrowing or widening happens inside this class.
     */
    long accessType;
    long accountId;
    /**
     * allowedDevices is a single String, not a collection. This class does no splitting or parsing
     * of it.
     */
    String allowedDevices;
    String author;
    int bitmask;
    long bookId;
    String category;
    String code;
    String contentName;
    int contentType;
    /**
     * created is a long, while modified further down is a String and lastModified is a long.
     * Comparing created or lastModified with modified needs a conversion outside this class.
     */
    long created;
    long deadline;
    String description;
    String deviceId;
    String deviceKey;
    String deviceModel;
    String displayAuthor;
    String displayName;
    String displayTitle;
    long downloadedAt;
    int duration;
    /**
     * endTime and startTime are Strings here, unlike the long startTime and endTime in
     * CaptionEntry. Nothing in Book parses them into numbers.
     */
    String endTime;
    /**
     * expiryHours, maxViews and totalViews are longs, while viewLimit and readCount are ints.
     * Moving a value between these groups outside this class needs an explicit cast for long to
     * int.
     */
    long expiryHours;
    String fileName;
    long firstOpen;
    int flagCount;
    String format;
    String hash;
    String identifier;
    int indexValue;
    long instituteId;
    String isbn;
    int itemOrder;
    int itemStatus;
    int itemType;
    /**
     * The long field key and its instance getter getKey are separate from the static key(String)
     * alias above. The alias decodes a String through BookInfo; the field just stores a number.
     * The two share only the name.
     */
    long key;
    long lastModified;
    long lastOpened;
    long lastPosition;
    long lastUpdate;
    long licenseId;
    long maxViews;
    String modified;
    long moduleId;
    String owner;
    long ownerId;
    int pageNumber;
    int pageSize;
    int pageTotal;
    int partCount;
    int playbackCode;
    /**
     * price, score and totalMarks are the only double fields, so they carry binary floating-point
     * rounding. For example, 0.1 plus 0.2 held in one of them reads back as 0.30000000000000004.
     */
    double price;
    long priorityLevel;
    long productCode;
    long productId;
    String productName;
    int readCount;
    /**
     * registeredUserId, userId, ownerId and accountId are independent longs. Setting one leaves
     * the others unchanged, and nothing here keeps them in step.
     */
    long registeredUserId;
    double score;
    String secondaryName;
    String serialKey;
    long sessionCount;
    long size;
    String slug;
    int sortIndex;
    String sourceRef;
    String speedText;
    String startTime;
    int state;
    String summary;
    int syncCount;
    String title;
    String totalDuration;
    double totalMarks;
    long totalViews;
    /**
     * type, contentType and itemType are three independent ints. This class holds no mapping or
     * check between them.
     */
    int type;
    long userId;
    String validFrom;
    String validTo;
    int viewLimit;

    /**
     * Getters return the field as stored, with no null check or default. On a fresh Book,
     * getAuthor returns null and getAccessLevel returns 0.
     */
    public int getAccessLevel() { return this.accessLevel; }

    public void setAccessLevel(int accessLevel) { this.accessLevel = accessLevel; }

    public int getAccessStatus() { return this.accessStatus; }

    public void setAccessStatus(int accessStatus) { this.accessStatus = accessStatus; }

    public long getAccessType() { return this.accessType; }

    public void setAccessType(long accessType) { this.accessType = accessType; }

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public String getAllowedDevices() { return this.allowedDevices; }

    public void setAllowedDevices(String allowedDevices) { this.allowedDevices = allowedDevices; }

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public int getBitmask() { return this.bitmask; }

    public void setBitmask(int bitmask) { this.bitmask = bitmask; }

    public long getBookId() { return this.bookId; }

    public void setBookId(long bookId) { this.bookId = bookId; }

    public String getCategory() { return this.category; }

    public void setCategory(String category) { this.category = category; }

    public String getCode() { return this.code; }

    public void setCode(String code) { this.code = code; }

    public String getContentName() { return this.contentName; }

    public void setContentName(String contentName) { this.contentName = contentName; }

    public int getContentType() { return this.contentType; }

    public void setContentType(int contentType) { this.contentType = contentType; }

    public long getCreated() { return this.created; }

    public void setCreated(long created) { this.created = created; }

    public long getDeadline() { return this.deadline; }

    public void setDeadline(long deadline) { this.deadline = deadline; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getDeviceKey() { return this.deviceKey; }

    public void setDeviceKey(String deviceKey) { this.deviceKey = deviceKey; }

    public String getDeviceModel() { return this.deviceModel; }

    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

    public String getDisplayAuthor() { return this.displayAuthor; }

    public void setDisplayAuthor(String displayAuthor) { this.displayAuthor = displayAuthor; }

    public String getDisplayName() { return this.displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getDisplayTitle() { return this.displayTitle; }

    public void setDisplayTitle(String displayTitle) { this.displayTitle = displayTitle; }

    public long getDownloadedAt() { return this.downloadedAt; }

    public void setDownloadedAt(long downloadedAt) { this.downloadedAt = downloadedAt; }

    public int getDuration() { return this.duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public String getEndTime() { return this.endTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public long getExpiryHours() { return this.expiryHours; }

    public void setExpiryHours(long expiryHours) { this.expiryHours = expiryHours; }

    public String getFileName() { return this.fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getFirstOpen() { return this.firstOpen; }

    public void setFirstOpen(long firstOpen) { this.firstOpen = firstOpen; }

    public int getFlagCount() { return this.flagCount; }

    public void setFlagCount(int flagCount) { this.flagCount = flagCount; }

    public String getFormat() { return this.format; }

    public void setFormat(String format) { this.format = format; }

    public String getHash() { return this.hash; }

    public void setHash(String hash) { this.hash = hash; }

    public String getIdentifier() { return this.identifier; }

    public void setIdentifier(String identifier) { this.identifier = identifier; }

    public int getIndexValue() { return this.indexValue; }

    public void setIndexValue(int indexValue) { this.indexValue = indexValue; }

    public long getInstituteId() { return this.instituteId; }

    public void setInstituteId(long instituteId) { this.instituteId = instituteId; }

    public String getIsbn() { return this.isbn; }

    public void setIsbn(String isbn) { this.isbn = isbn; }

    public int getItemOrder() { return this.itemOrder; }

    public void setItemOrder(int itemOrder) { this.itemOrder = itemOrder; }

    public int getItemStatus() { return this.itemStatus; }

    public void setItemStatus(int itemStatus) { this.itemStatus = itemStatus; }

    public int getItemType() { return this.itemType; }

    public void setItemType(int itemType) { this.itemType = itemType; }

    /**
     * getKey returns the stored long directly and never passes through BookInfo.decode.
     */
    public long getKey() { return this.key; }

    public void setKey(long key) { this.key = key; }

    public long getLastModified() { return this.lastModified; }

    public void setLastModified(long lastModified) { this.lastModified = lastModified; }

    public long getLastOpened() { return this.lastOpened; }

    public void setLastOpened(long lastOpened) { this.lastOpened = lastOpened; }

    public long getLastPosition() { return this.lastPosition; }

    public void setLastPosition(long lastPosition) { this.lastPosition = lastPosition; }

    public long getLastUpdate() { return this.lastUpdate; }

    public void setLastUpdate(long lastUpdate) { this.lastUpdate = lastUpdate; }

    public long getLicenseId() { return this.licenseId; }

    public void setLicenseId(long licenseId) { this.licenseId = licenseId; }

    public long getMaxViews() { return this.maxViews; }

    public void setMaxViews(long maxViews) { this.maxViews = maxViews; }

    public String getModified() { return this.modified; }

    public void setModified(String modified) { this.modified = modified; }

    public long getModuleId() { return this.moduleId; }

    public void setModuleId(long moduleId) { this.moduleId = moduleId; }

    public String getOwner() { return this.owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public long getOwnerId() { return this.ownerId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public int getPageNumber() { return this.pageNumber; }

    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }

    public int getPageSize() { return this.pageSize; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public int getPageTotal() { return this.pageTotal; }

    public void setPageTotal(int pageTotal) { this.pageTotal = pageTotal; }

    public int getPartCount() { return this.partCount; }

    public void setPartCount(int partCount) { this.partCount = partCount; }

    public int getPlaybackCode() { return this.playbackCode; }

    public void setPlaybackCode(int playbackCode) { this.playbackCode = playbackCode; }

    /**
     * getPrice returns the raw double, so an unset price reads 0.0 and cannot be told apart from a
     * price explicitly set to zero.
     */
    public double getPrice() { return this.price; }

    public void setPrice(double price) { this.price = price; }

    public long getPriorityLevel() { return this.priorityLevel; }

    public void setPriorityLevel(long priorityLevel) { this.priorityLevel = priorityLevel; }

    public long getProductCode() { return this.productCode; }

    public void setProductCode(long productCode) { this.productCode = productCode; }

    public long getProductId() { return this.productId; }

    public void setProductId(long productId) { this.productId = productId; }

    public String getProductName() { return this.productName; }

    public void setProductName(String productName) { this.productName = productName; }

    public int getReadCount() { return this.readCount; }

    public void setReadCount(int readCount) { this.readCount = readCount; }

    public long getRegisteredUserId() { return this.registeredUserId; }

    public void setRegisteredUserId(long registeredUserId) { this.registeredUserId = registeredUserId; }

    public double getScore() { return this.score; }

    public void setScore(double score) { this.score = score; }

    public String getSecondaryName() { return this.secondaryName; }

    public void setSecondaryName(String secondaryName) { this.secondaryName = secondaryName; }

    public String getSerialKey() { return this.serialKey; }

    public void setSerialKey(String serialKey) { this.serialKey = serialKey; }

    public long getSessionCount() { return this.sessionCount; }

    public void setSessionCount(long sessionCount) { this.sessionCount = sessionCount; }

    public long getSize() { return this.size; }

    public void setSize(long size) { this.size = size; }

    public String getSlug() { return this.slug; }

    public void setSlug(String slug) { this.slug = slug; }

    public int getSortIndex() { return this.sortIndex; }

    public void setSortIndex(int sortIndex) { this.sortIndex = sortIndex; }

    public String getSourceRef() { return this.sourceRef; }

    public void setSourceRef(String sourceRef) { this.sourceRef = sourceRef; }

    public String getSpeedText() { return this.speedText; }

    public void setSpeedText(String speedText) { this.speedText = speedText; }

    public String getStartTime() { return this.startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public int getState() { return this.state; }

    public void setState(int state) { this.state = state; }

    public String getSummary() { return this.summary; }

    public void setSummary(String summary) { this.summary = summary; }

    public int getSyncCount() { return this.syncCount; }

    public void setSyncCount(int syncCount) { this.syncCount = syncCount; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public String getTotalDuration() { return this.totalDuration; }

    public void setTotalDuration(String totalDuration) { this.totalDuration = totalDuration; }

    public double getTotalMarks() { return this.totalMarks; }

    public void setTotalMarks(double totalMarks) { this.totalMarks = totalMarks; }

    public long getTotalViews() { return this.totalViews; }

    public void setTotalViews(long totalViews) { this.totalViews = totalViews; }

    public int getType() { return this.type; }

    public void setType(int type) { this.type = type; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public String getValidFrom() { return this.validFrom; }

    public void setValidFrom(String validFrom) { this.validFrom = validFrom; }

    public String getValidTo() { return this.validTo; }

    public void setValidTo(String validTo) { this.validTo = validTo; }

    public int getViewLimit() { return this.viewLimit; }

    /**
     * setViewLimit stores any int, including zero or negative values. Nothing in this class
     * compares viewLimit with readCount, totalViews or maxViews.
     */
    public void setViewLimit(int viewLimit) { this.viewLimit = viewLimit; }
}
