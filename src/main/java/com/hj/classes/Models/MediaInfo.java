/*
 * Holds media entry values such as title, duration and offsets together with account and device
 * fields, all behind plain getters and setters that store and return values unchanged. A static
 * XOR helper reverses strings scrambled with this class's own key pair and is reachable under nine
 * further static names, four of them named like setters. Those four take and return a String and
 * write no field, so accountEmail, accountName, accountPhone and deviceToken have getters but no
 * instance setter in this class; package code can still write those fields directly. Unset numbers
 * read as 0 and unset strings as null.
 */
package com.hj.classes.Models;

public class MediaInfo {
    /**
     * Default-access fields; unset longs and ints are 0 and strings null.
     */
    String name;
    String title, artist, genre, description, subtitle, path, codec;
    /**
     * duration is a long here, but DownloadTask holds duration as an int, so moving a value there
     * needs a narrowing cast.
     */
    long startTime, duration, lastModified;
    int rank, index, sequence, offset;

    public long getDuration() {
        return duration;
    }

    public int getSequence() {
        return sequence;
    }

    public String getGenre() {
        return genre;
    }

    public String getTitle() {
        return title;
    }

    public int getOffset() {
        return offset;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCodec() {
        return codec;
    }

    public int getIndex() {
        return index;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getRank() {
        return rank;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    // XOR-decodes a string, alternating two keys from the end backwards
    public static String unscramble(String encoded) {
        char key1 = 15;
        char key2 = 106; // 'j'
        // A null argument throws NullPointerException here.
        int len = encoded.length();
        char[] result = new char[len];
        // Walks from the last index in steps of two: for length 5, indices 4, 2 and 0 take key2
        // and indices 3 and 1 take key1. Both keys are below 128, so only the low seven bits of
        // each char can change.
        for (int i = len - 1; i >= 0; i -= 2) {
            result[i] = (char)(encoded.charAt(i) ^ key2);
            // Keeps the last pass from reading index -1 when the length is odd.
            if (i - 1 >= 0)
                result[i-1] = (char)(encoded.charAt(i-1) ^ key1);
        }
        // XOR with the same key is its own inverse, so running the output back through unscramble
        // restores the input; the key pair differs from the other model classes, so text must go
        // through this class's helper.
        return new String(result);
    }

    /**
     * decode, decodeString, decrypt, get and label each just return unscramble(str).
     */
    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String get(String str) {
        return unscramble(str);
    }

    public static String label(String str) {
        return unscramble(str);
    }

    /**
     * Despite the name, this is static: it returns the unscrambled argument and does not set
     * accountEmail. The same holds for setAccountName, setAccountPhone and setDeviceToken below,
     * so calling any of them through an instance leaves that instance's fields as they were.
     */
    public static String setAccountEmail(String str) {
        return unscramble(str);
    }

    public static String setAccountName(String str) {
        return unscramble(str);
    }

    public static String setAccountPhone(String str) {
        return unscramble(str);
    }

    public static String setDeviceToken(String str) {
        return unscramble(str);
    }

    /**
     * Account-side fields with one-line accessors; accountEmail, accountName, accountPhone and
     * deviceToken have only getters here and stay null until code in the package assigns the
     * field.
     */
    long accountCreation;
    String accountEmail;
    long accountId;
    String accountName;
    String accountPhone;
    int afterActivation;
    String authKey;
    long batchId;
    int createdOn;
    String date;
    int deviceFlag;
    String deviceToken;
    String email;
    int emailConfirmed;
    String emailId;
    String fcmToken;
    String fullName;
    String location;
    int loggedIn;
    String mobile;
    String mobileNo;
    int notify;
    String profilePicture;
    long secondaryId;
    int status;
    long subId;
    String token;
    int twoFactorEnabled;
    int typeId;
    int updatedFlag;
    /**
     * userId, accountId, secondaryId and subId are separate longs; no accessor keeps them in step.
     */
    long userId;
    String userName;
    String value;
    int verified;

    public long getAccountCreation() { return this.accountCreation; }

    public void setAccountCreation(long accountCreation) { this.accountCreation = accountCreation; }

    public String getAccountEmail() { return this.accountEmail; }

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public String getAccountName() { return this.accountName; }

    public String getAccountPhone() { return this.accountPhone; }

    public int getAfterActivation() { return this.afterActivation; }

    public void setAfterActivation(int afterActivation) { this.afterActivation = afterActivation; }

    public String getAuthKey() { return this.authKey; }

    public void setAuthKey(String authKey) { this.authKey = authKey; }

    public long getBatchId() { return this.batchId; }

    public void setBatchId(long batchId) { this.batchId = batchId; }

    public int getCreatedOn() { return this.createdOn; }

    public void setCreatedOn(int createdOn) { this.createdOn = createdOn; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public int getDeviceFlag() { return this.deviceFlag; }

    public void setDeviceFlag(int deviceFlag) { this.deviceFlag = deviceFlag; }

    public String getDeviceToken() { return this.deviceToken; }

    public String getEmail() { return this.email; }

    public void setEmail(String email) { this.email = email; }

    public int getEmailConfirmed() { return this.emailConfirmed; }

    public void setEmailConfirmed(int emailConfirmed) { this.emailConfirmed = emailConfirmed; }

    public String getEmailId() { return this.emailId; }

    public void setEmailId(String emailId) { this.emailId = emailId; }

    public String getFcmToken() { return this.fcmToken; }

    public void setFcmToken(String fcmToken) { this.fcmToken = fcmToken; }

    public String getFullName() { return this.fullName; }

    public void setFullName(String fullName) { this.fullName = fullName; }

    public String getLocation() { return this.location; }

    public void setLocation(String location) { this.location = location; }

    public int getLoggedIn() { return this.loggedIn; }

    public void setLoggedIn(int loggedIn) { this.loggedIn = loggedIn; }

    public String getMobile() { return this.mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getMobileNo() { return this.mobileNo; }

    public void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }

    public int getNotify() { return this.notify; }

    public void setNotify(int notify) { this.notify = notify; }

    public String getProfilePicture() { return this.profilePicture; }

    public void setProfilePicture(String profilePicture) { this.profilePicture = profilePicture; }

    public long getSecondaryId() { return this.secondaryId; }

    public void setSecondaryId(long secondaryId) { this.secondaryId = secondaryId; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public long getSubId() { return this.subId; }

    public void setSubId(long subId) { this.subId = subId; }

    public String getToken() { return this.token; }

    public void setToken(String token) { this.token = token; }

    public int getTwoFactorEnabled() { return this.twoFactorEnabled; }

    public void setTwoFactorEnabled(int twoFactorEnabled) { this.twoFactorEnabled = twoFactorEnabled; }

    public int getTypeId() { return this.typeId; }

    public void setTypeId(int typeId) { this.typeId = typeId; }

    public int getUpdatedFlag() { return this.updatedFlag; }

    public void setUpdatedFlag(int updatedFlag) { this.updatedFlag = updatedFlag; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public String getUserName() { return this.userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getValue() { return this.value; }

    public void setValue(String value) { this.value = value; }

    /**
     * Stores the decimal text of the number, so setValue(12L) makes getValue return "12"; it
     * shares the field with setValue(String), and the last call wins.
     */
    public void setValue(long value) { this.value = String.valueOf(value); }

    public int getVerified() { return this.verified; }

    public void setVerified(int verified) { this.verified = verified; }
}
