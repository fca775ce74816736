/*
 * Holds one rating record as plain mutable fields: text such as comment, author, user name and
 * rating id, int rating, stars and count, and long timestamps. Each field is read and written
 * through its own getter and setter, which store values with no checks. A static helper XORs each
 * character of a string with a key chosen by that character's distance from the end.
 */
package com.hj.classes.Models;

public class RatingDao {
    /**
     * The fields have package access, so other classes in this package can change them without the
     * setters. Until a setter runs, numbers read 0 and strings read null.
     */
    long timestamp;
    int rating;
    long updatedAt;
    int count;
    String comment;String author;String ratingId;long createdAt;int stars;String userName;
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
public String getRatingId() {return ratingId;}
public int getCount() {return count;}
    public int getRating() {
        return rating;
    }

public String getUserName() {return userName;}
public void setRatingId(String ratingId) {this.ratingId = ratingId;}
public void setRating(int rating) {
        this.rating = rating;
    }
public void setStars(int stars) {this.stars = stars;}
public int getStars() {return stars;}

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

public String getAuthor() {return author;}
    public long getTimestamp() {
        return timestamp;
    }

public void setAuthor(String author) {this.author = author;}
public long getUpdatedAt() {return updatedAt;}
public String getComment() {return comment;}
    public void setComment(String comment) {
        this.comment = comment;
    }
public void setUserName(String userName) {this.userName = userName;}

public void setCreatedAt(long createdAt) {this.createdAt = createdAt;}

    public long getCreatedAt() {
        return createdAt;
    }
public void setCount(int count) {this.count = count;}

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String str) {
        // A null argument throws NullPointerException here. The result always has the same length
        // as the input.
        int length = str.length();
        char[] chars = new char[length];
        // Each pass handles two positions, walking down from the last. For length 5, indices 4, 2
        // and 0 take 0x4B and indices 3 and 1 take 0x04. The key depends only on the position
        // counted from the end, so running the method on its own output gives back the input.
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = (char) (str.charAt(i) ^ 0x4B);
            // The pre-decrement both steps to the next position and guards odd lengths. For those,
            // the first key reaches index 0 and this second write is skipped.
            if (--i >= 0) {
                chars[i] = (char) (str.charAt(i) ^ 0x04);
            }
        }
        return new String(chars);
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decode5(String str) {
        return unscramble(str);
    }

    public static String decodeAction(String str) {
        return unscramble(str);
    }

    public static String decodeKey(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decodeText(String str) {
        return unscramble(str);
    }

    public static String lookup(String str) {
        return unscramble(str);
    }

    public static String lookupKey(String str) {
        return unscramble(str);
    }

    String contentKey;
    String contentUrl;
    long documentId;
    String idNo;
    long orgId;
    String orgName;
    long orgUser;
    long recordId;
    String sessionToken;
    long userId;
    String userIdText;

    public String getContentKey() { return this.contentKey; }

    public void setContentKey(String contentKey) { this.contentKey = contentKey; }

    public String getContentUrl() { return this.contentUrl; }

    public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }

    public long getDocumentId() { return this.documentId; }

    public void setDocumentId(long documentId) { this.documentId = documentId; }

    public String getIdNo() { return this.idNo; }

    public void setIdNo(String idNo) { this.idNo = idNo; }

    public long getOrgId() { return this.orgId; }

    public void setOrgId(long orgId) { this.orgId = orgId; }

    public String getOrgName() { return this.orgName; }

    public void setOrgName(String orgName) { this.orgName = orgName; }

    public long getOrgUser() { return this.orgUser; }

    public void setOrgUser(long orgUser) { this.orgUser = orgUser; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public String getSessionToken() { return this.sessionToken; }

    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public String getUserIdText() { return this.userIdText; }

    public void setUserId(String userIdText) { this.userIdText = userIdText; }
}
