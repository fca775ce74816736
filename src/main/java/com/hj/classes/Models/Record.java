/*
 * Holds one record's display and paging values as plain mutable fields. These are text such as
 * code, caption, alias, hint, badge, source, summary, notes and subtitle, int counters and sizes
 * such as page number, line count, rank, rating, order and slot, and long timestamps. Getters and
 * setters store values unchanged and enforce no rules between fields. A static helper XORs each
 * character with one of two keys, alternating from the end of the string.
 */
package com.hj.classes.Models;

public class Record {
/**
 * Fields have package access and are declared throughout the class, so classes in this package can
 * set them directly. Unset ints and longs read 0 and strings read null.
 */
int frameIndex;
    int attempts;

    public int getSlot() {
        return slot;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getHint() {
        return hint;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
    /**
     * lineCount accepts 0 or negative values as given, as do pageNo, frameIndex and attempts.
     */
    int lineCount;
    int gain;

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public int getShift() {
        return shift;
    }

    public int getPageNo() {
        return pageNo;
    }

    String code;

    public void setDepth(int depth) {
        this.depth = depth;
    }

    int pageNo;
    public String getCaption() {
        return caption;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getAlias() {
        return alias;
    }

    public int getDepth() {
        return depth;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public String getSummary() {
        return summary;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
/**
 * order, rank, rating and slot are independent ints, so setting one never adjusts another.
 */
int order;
long lastModified;String notes;String subtitle;int width;int rank;
public void setLastModified(long lastModified) {this.lastModified = lastModified;}
public void setNotes(String notes) {this.notes = notes;}
public void setSubtitle(String subtitle) {this.subtitle = subtitle;}
public void setOrder(int order) {this.order = order;}
    public int getRating() {
        return rating;
    }

    public int getGain() {
        return gain;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

public String getSubtitle() {return subtitle;}
public void setHeight(int height) {this.height = height;}
int slot;int height;
public int getLineCount() {return lineCount;}
    int depth;
    public int getFrameIndex() {
        return frameIndex;
    }

    public String getBadge() {
        return badge;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * expiresAt, lastModified and timestampMs are separate longs, and none is compared with a
     * clock in this class.
     */
    long expiresAt;
    long timestampMs;

    public String getCode() {
        return code;
    }

    int rating;

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNotes() {
        return notes;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
String source;

    String badge;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

String caption;

    public long getTimestampMs() {
        return timestampMs;
    }

    public int getOrder() {
        return order;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getRank() {
        return rank;
    }
String summary;
    public void setWidth(int width) {this.width = width;}

    public void setText(String text) {
        this.text = text;
    }

    String text;

    /**
     * shift is an int stored as given, and nothing in this class applies it.
     */
    int shift;

    String hint;

    String alias;

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String str) {
        // A null argument throws NullPointerException here.
        int length = str.length();
        char[] chars = new char[length];
        // Works in pairs from the end: for length 5, indices 4, 2 and 0 take 0x3A and indices 3
        // and 1 take 0x70. Each key depends only on distance from the end, so running the method
        // on its own output gives back the input.
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = (char) (str.charAt(i) ^ 0x3A);
            // This decrement and the loop's own move two positions per pass. The guard below skips
            // the second write when the first landed on index 0, as happens for odd lengths.
            --i;
            if (i >= 0) {
                chars[i] = (char) (str.charAt(i) ^ 0x70);
            }
        }
        return new String(chars);
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeKey(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String decryptString(String str) {
        return unscramble(str);
    }

    public static String getSeparator(String str) {
        return unscramble(str);
    }

    int active;
    int archived;
    String author;
    long batchId;
    String bookmarkNote;
    int bookmarkPageNumber;
    int bookmarked;
    String codeA;
    String codeB;
    String codeC;
    String codeD;
    String codeE;
    String comment;
    long contentId;
    int courseId;
    int deleted;
    String description;
    String deviceDetails;
    int deviceDetailsId;
    String deviceId;
    String email;
    int enabled;
    String encryptedData;
    long endTime;
    int favorite;
    int finished;
    int flag;
    int flagA;
    int flagB;
    int flagC;
    int flagD;
    int flagE;
    int itemNumber;
    String itemText;
    String label;
    int level;
    long libraryId;
    long loginId;
    int mediaType;
    String name;
    String note;
    int priority;
    int recordId;
    int rowCount;
    int score;
    int searchId;
    String searchItem;
    String searchKey;
    String searchNote;
    int searchNumber;
    String searchNumberLabel;
    String searchPageLabel;
    int searchPageNumber;
    String searchText;
    long secondaryId;
    String sentenceNo;
    long startTimeStamp;
    int status;
    int statusId;
    String tag;
    long time;
    long timeSpent;
    String title;
    int twoFactorEnabled;
    int type;
    int typeId;
    long updateTimeStamp;
    String url;
    long userId;
    int visible;

    public int getActive() { return this.active; }

    public void setActive(int active) { this.active = active; }

    public int getArchived() { return this.archived; }

    public void setArchived(int archived) { this.archived = archived; }

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public long getBatchId() { return this.batchId; }

    public void setBatchId(long batchId) { this.batchId = batchId; }

    public String getBookmarkNote() { return this.bookmarkNote; }

    public void setBookmarkNote(String bookmarkNote) { this.bookmarkNote = bookmarkNote; }

    public int getBookmarkPageNumber() { return this.bookmarkPageNumber; }

    public void setBookmarkPageNumber(int bookmarkPageNumber) { this.bookmarkPageNumber = bookmarkPageNumber; }

    public int getBookmarked() { return this.bookmarked; }

    public void setBookmarked(int bookmarked) { this.bookmarked = bookmarked; }

    public String getCodeA() { return this.codeA; }

    public void setCodeA(String codeA) { this.codeA = codeA; }

    public String getCodeB() { return this.codeB; }

    public void setCodeB(String codeB) { this.codeB = codeB; }

    public String getCodeC() { return this.codeC; }

    public void setCodeC(String codeC) { this.codeC = codeC; }

    public String getCodeD() { return this.codeD; }

    public void setCodeD(String codeD) { this.codeD = codeD; }

    public String getCodeE() { return this.codeE; }

    public void setCodeE(String codeE) { this.codeE = codeE; }

    public String getComment() { return this.comment; }

    public void setComment(String comment) { this.comment = comment; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public int getCourseId() { return this.courseId; }

    public void setCourseId(int courseId) { this.courseId = courseId; }

    public int getDeleted() { return this.deleted; }

    public void setDeleted(int deleted) { this.deleted = deleted; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getDeviceDetails() { return this.deviceDetails; }

    public void setDeviceDetails(String deviceDetails) { this.deviceDetails = deviceDetails; }

    public int getDeviceDetailsId() { return this.deviceDetailsId; }

    public void setDeviceDetailsId(int deviceDetailsId) { this.deviceDetailsId = deviceDetailsId; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getEmail() { return this.email; }

    public void setEmail(String email) { this.email = email; }

    public int getEnabled() { return this.enabled; }

    public void setEnabled(int enabled) { this.enabled = enabled; }

    public String getEncryptedData() { return this.encryptedData; }

    public void setEncryptedData(String encryptedData) { this.encryptedData = encryptedData; }

    public long getEndTime() { return this.endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public int getFavorite() { return this.favorite; }

    public void setFavorite(int favorite) { this.favorite = favorite; }

    public int getFinished() { return this.finished; }

    public void setFinished(int finished) { this.finished = finished; }

    public int getFlag() { return this.flag; }

    public void setFlag(int flag) { this.flag = flag; }

    public int getFlagA() { return this.flagA; }

    public void setFlagA(int flagA) { this.flagA = flagA; }

    public int getFlagB() { return this.flagB; }

    public void setFlagB(int flagB) { this.flagB = flagB; }

    public int getFlagC() { return this.flagC; }

    public void setFlagC(int flagC) { this.flagC = flagC; }

    public int getFlagD() { return this.flagD; }

    public void setFlagD(int flagD) { this.flagD = flagD; }

    public int getFlagE() { return this.flagE; }

    public void setFlagE(int flagE) { this.flagE = flagE; }

    public int getItemNumber() { return this.itemNumber; }

    public void setItemNumber(int itemNumber) { this.itemNumber = itemNumber; }

    public String getItemText() { return this.itemText; }

    public void setItemText(String itemText) { this.itemText = itemText; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public int getLevel() { return this.level; }

    public void setLevel(int level) { this.level = level; }

    public long getLibraryId() { return this.libraryId; }

    public void setLibraryId(long libraryId) { this.libraryId = libraryId; }

    public long getLoginId() { return this.loginId; }

    public void setLoginId(long loginId) { this.loginId = loginId; }

    public int getMediaType() { return this.mediaType; }

    public void setMediaType(int mediaType) { this.mediaType = mediaType; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public String getNote() { return this.note; }

    public void setNote(String note) { this.note = note; }

    public int getPriority() { return this.priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public int getRecordId() { return this.recordId; }

    public void setRecordId(int recordId) { this.recordId = recordId; }

    public int getRowCount() { return this.rowCount; }

    public void setRowCount(int rowCount) { this.rowCount = rowCount; }

    public int getScore() { return this.score; }

    public void setScore(int score) { this.score = score; }

    public int getSearchId() { return this.searchId; }

    public void setSearchId(int searchId) { this.searchId = searchId; }

    public String getSearchItem() { return this.searchItem; }

    public void setSearchItem(String searchItem) { this.searchItem = searchItem; }

    public String getSearchKey() { return this.searchKey; }

    public void setSearchKey(String searchKey) { this.searchKey = searchKey; }

    public String getSearchNote() { return this.searchNote; }

    public void setSearchNote(String searchNote) { this.searchNote = searchNote; }

    public int getSearchNumber() { return this.searchNumber; }

    public void setSearchNumber(int searchNumber) { this.searchNumber = searchNumber; }

    public String getSearchNumberLabel() { return this.searchNumberLabel; }

    public void setSearchNumberLabel(String searchNumberLabel) { this.searchNumberLabel = searchNumberLabel; }

    public String getSearchPageLabel() { return this.searchPageLabel; }

    public void setSearchPageLabel(String searchPageLabel) { this.searchPageLabel = searchPageLabel; }

    public int getSearchPageNumber() { return this.searchPageNumber; }

    public void setSearchPageNumber(int searchPageNumber) { this.searchPageNumber = searchPageNumber; }

    public String getSearchText() { return this.searchText; }

    public void setSearchText(String searchText) { this.searchText = searchText; }

    public long getSecondaryId() { return this.secondaryId; }

    public void setSecondaryId(long secondaryId) { this.secondaryId = secondaryId; }

    public String getSentenceNo() { return this.sentenceNo; }

    public void setSentenceNo(String sentenceNo) { this.sentenceNo = sentenceNo; }

    public long getStartTimeStamp() { return this.startTimeStamp; }

    public void setStartTimeStamp(long startTimeStamp) { this.startTimeStamp = startTimeStamp; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public int getStatusId() { return this.statusId; }

    public void setStatusId(int statusId) { this.statusId = statusId; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public long getTime() { return this.time; }

    public void setTime(long time) { this.time = time; }

    public long getTimeSpent() { return this.timeSpent; }

    public void setTimeSpent(long timeSpent) { this.timeSpent = timeSpent; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public int getTwoFactorEnabled() { return this.twoFactorEnabled; }

    public void setTwoFactorEnabled(int twoFactorEnabled) { this.twoFactorEnabled = twoFactorEnabled; }

    public int getType() { return this.type; }

    public void setType(int type) { this.type = type; }

    public int getTypeId() { return this.typeId; }

    public void setTypeId(int typeId) { this.typeId = typeId; }

    public long getUpdateTimeStamp() { return this.updateTimeStamp; }

    public void setUpdateTimeStamp(long updateTimeStamp) { this.updateTimeStamp = updateTimeStamp; }

    public String getUrl() { return this.url; }

    public void setUrl(String url) { this.url = url; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public int getVisible() { return this.visible; }

    public void setVisible(int visible) { this.visible = visible; }
}
