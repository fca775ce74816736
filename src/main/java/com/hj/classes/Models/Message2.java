/*
 * Mutable message record holding sender, recipient, body, header and footer text, ids, sizes and
 * time values, plus seven static helpers that each pass a string unchanged to BookInfo.decode.
 * MediaOption and OptionModel extend it without adding members, so they share these fields,
 * accessors and static helpers. Accessors store and return fields with no checks, and a new
 * instance starts with null Strings and zero numbers.
 */
package com.hj.classes.Models;

public class Message2 {

    /**
     * The seven static helpers in this class differ only in name; each returns BookInfo.decode
     * applied to its argument and touches no instance field, so any of them gives the same output
     * for the same input.
     */
    public static String decode(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String label(String s) { return BookInfo.decode(s); }

    public static String prefKey(String s) { return BookInfo.decode(s); }

    public static String decodeText(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    String body;
    String bodyText;
    String code;
    String displayName;
    long expiry;
    String footer;
    String header;
    String key;
    String mediaUrl;
    long messageId;
    long offset;
    String owner;
    long ownerId;
    /**
     * queryId is a String, while messageId and recordId are longs; the three are independent.
     */
    String queryId;
    String queryKey;
    /**
     * receiver and recipient are two separate fields; setting one does not fill the other.
     */
    String receiver;
    String recipient;
    long recordId;
    String sender;
    String senderKey;
    String senderName;
    long size;
    String source;
    /**
     * Three related time fields exist: stamp and stampTime are longs and stampText is a String,
     * and none is derived from another.
     */
    long stamp;
    String stampText;
    long stampTime;
    String subject;
    String tag;
    long timestamp;
    String title;

    public String getBody() { return this.body; }

    public void setBody(String body) { this.body = body; }

    public String getBodyText() { return this.bodyText; }

    public void setBodyText(String bodyText) { this.bodyText = bodyText; }

    public String getCode() { return this.code; }

    public void setCode(String code) { this.code = code; }

    public String getDisplayName() { return this.displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public long getExpiry() { return this.expiry; }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public String getFooter() { return this.footer; }

    public void setFooter(String footer) { this.footer = footer; }

    public String getHeader() { return this.header; }

    public void setHeader(String header) { this.header = header; }

    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    public String getMediaUrl() { return this.mediaUrl; }

    public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }

    public long getMessageId() { return this.messageId; }

    public void setMessageId(long messageId) { this.messageId = messageId; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public String getOwner() { return this.owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public long getOwnerId() { return this.ownerId; }

    public void setOwnerId(long ownerId) { this.ownerId = ownerId; }

    public String getQueryId() { return this.queryId; }

    public void setQueryId(String queryId) { this.queryId = queryId; }

    public String getQueryKey() { return this.queryKey; }

    public void setQueryKey(String queryKey) { this.queryKey = queryKey; }

    public String getReceiver() { return this.receiver; }

    public void setReceiver(String receiver) { this.receiver = receiver; }

    public String getRecipient() { return this.recipient; }

    public void setRecipient(String recipient) { this.recipient = recipient; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public String getSender() { return this.sender; }

    public void setSender(String sender) { this.sender = sender; }

    public String getSenderKey() { return this.senderKey; }

    public void setSenderKey(String senderKey) { this.senderKey = senderKey; }

    public String getSenderName() { return this.senderName; }

    public void setSenderName(String senderName) { this.senderName = senderName; }

    public long getSize() { return this.size; }

    public void setSize(long size) { this.size = size; }

    public String getSource() { return this.source; }

    public void setSource(String source) { this.source = source; }

    public long getStamp() { return this.stamp; }

    /**
     * Takes a long and writes stamp; the String overload below shares this name but writes
     * stampText instead.
     */
    public void setStamp(long stamp) { this.stamp = stamp; }

    public String getStampText() { return this.stampText; }

    /**
     * Overload of setStamp chosen by argument type: setStamp("x") stores into stampText, read back
     * with getStampText, while setStamp(5L) stores into stamp. There is no method named
     * setStampText.
     */
    public void setStamp(String stampText) { this.stampText = stampText; }

    public long getStampTime() { return this.stampTime; }

    public void setStampTime(long stampTime) { this.stampTime = stampTime; }

    public String getSubject() { return this.subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }
}
