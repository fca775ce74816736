/*
 * Holds the values of one session as mutable fields. The text fields are token, user agent, host,
 * referrer, theme, locale, region and client id. The long fields are issue and expiry times,
 * last-seen and last-access values, a deadline and a sequence number. The int fields are flags, a
 * page index and an attempt count. A second group adds channel, stream, account, event and user
 * fields. Every field has a plain getter and setter. No method checks expiresAt against a clock,
 * increments attempts or sequence, or parses a URL, so callers keep those rules. Static decode and
 * five aliases reverse a two-key XOR encoding on strings.
 */
package com.hj.classes.Models;

public class SessionState {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String input) {
        // The last character and every second one before it take 27; the rest take 105.
        // ProfileInfo.decode shares the first key but uses 122 as its second. The two decoders
        // therefore agree only on characters at even distance from the end.
        int s = input.length();
        char[] o = new char[s];
        int val = s - 1;

        while (val >= 0) {
            char dc = input.charAt(val);
            o[val--] = (char) (dc ^ 27);
            // Ends an odd-length pass after index 0 so the next charAt is never called with -1.
            if (val < 0) break;

            dc = input.charAt(val);
            o[val--] = (char) (dc ^ 105);
        }

        return new String(o);
    }
    /**
     * All fields are package-private, so they are open to same-package code. Strings start null
     * and numbers start at 0.
     */
    String token, userAgent, host, referrer, theme, locale, region, clientId;
    /**
     * This class fixes no unit for these longs. expiresAt is never compared with issuedAt or
     * deadline here.
     */
    long issuedAt, expiresAt, lastSeen, lastAccess, deadline, sequence;
    /**
     * attempts changes only through setAttempts, so a caller counting retries must read the value,
     * add to it and write it back.
     */
    int flags, pageIndex, attempts;

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
    public long getIssuedAt() {
        return this.issuedAt;
    }
    public long getSequence() {
        return this.sequence;
    }
    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setIssuedAt(long issuedAt) {
        this.issuedAt = issuedAt;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getHost() {
        return this.host;
    }

    public String getReferrer() {
        return this.referrer;
    }
    public String getTheme() {
        return this.theme;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getLastSeen() {
        return this.lastSeen;
    }
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public long getLastAccess() {
        return this.lastAccess;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
    public String getToken() {
        return this.token;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getClientId() {
        return this.clientId;
    }
    public void setRegion(String region) {
        this.region = region;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getRegion() {
        return this.region;
    }

    public long getDeadline() {
        return this.deadline;
    }

    /**
     * decode5, decodeKey, get, getAction and getText each return decode(str) unchanged.
     */
    public static String decode5(String str) {
        return decode(str);
    }

    public static String decodeKey(String str) {
        return decode(str);
    }

    public static String get(String str) {
        return decode(str);
    }

    public static String getAction(String str) {
        return decode(str);
    }

    public static String getText(String str) {
        return decode(str);
    }

    /**
     * The second field group holds ids as longs, and phone, serial, session and URL values as
     * text. Each is copied in and out by its accessor with no checks.
     */
    long accountId;
    long channelId;
    String channelName;
    String channelTitle;
    long eventId;
    long fixId;
    long leaveUser;
    String phoneNo;
    String playbackUrl;
    long refId;
    String serialNo;
    String sessionId;
    String sourceUrl;
    /**
     * status is a plain int; this class gives no meaning to any particular value.
     */
    int status;
    String streamUrl;
    long userId;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public long getChannelId() { return this.channelId; }

    public void setChannelId(long channelId) { this.channelId = channelId; }

    public String getChannelName() { return this.channelName; }

    public void setChannelName(String channelName) { this.channelName = channelName; }

    public String getChannelTitle() { return this.channelTitle; }

    public void setChannelTitle(String channelTitle) { this.channelTitle = channelTitle; }

    public long getEventId() { return this.eventId; }

    public void setEventId(long eventId) { this.eventId = eventId; }

    public long getFixId() { return this.fixId; }

    public void setFixId(long fixId) { this.fixId = fixId; }

    public long getLeaveUser() { return this.leaveUser; }

    public void setLeaveUser(long leaveUser) { this.leaveUser = leaveUser; }

    public String getPhoneNo() { return this.phoneNo; }

    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }

    public String getPlaybackUrl() { return this.playbackUrl; }

    public void setPlaybackUrl(String playbackUrl) { this.playbackUrl = playbackUrl; }

    public long getRefId() { return this.refId; }

    public void setRefId(long refId) { this.refId = refId; }

    public String getSerialNo() { return this.serialNo; }

    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }

    public String getSessionId() { return this.sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public String getSourceUrl() { return this.sourceUrl; }

    public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public String getStreamUrl() { return this.streamUrl; }

    public void setStreamUrl(String streamUrl) { this.streamUrl = streamUrl; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
