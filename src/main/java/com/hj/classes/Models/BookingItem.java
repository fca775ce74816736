/*
 * Holds one booking entry as plain mutable fields: record id, title, slug, owner, body, note,
 * summary and category text, int score and rank, and long start, end, created and updated times.
 * Getters and setters store values unchanged. A static helper XORs characters with two keys
 * alternating from the end of a string.
 */
package com.hj.classes.Models;

public class BookingItem {
    long recordId;
    /**
     * startTime and endTime are set independently, so nothing keeps the end at or after the start.
     * updatedAt is not touched by the other setters.
     */
    String body;String title;String slug;String owner;int score;long createdAt;long updatedAt;String note;long endTime;int rank;String category;String summary;long startTime;
public int getRank() {return rank;}

public String getCategory() {return category;}

public long getUpdatedAt() {return updatedAt;}

public void setRank(int rank) {this.rank = rank;}
public void setScore(int score) {this.score = score;}
public void setStartTime(long startTime) {this.startTime = startTime;}
public void setCategory(String category) {this.category = category;}
public void setEndTime(long endTime) {this.endTime = endTime;}

public long getRecordId() {return recordId;}
public String getTitle() {return title;}

public String getSummary() {return summary;}

public void setOwner(String owner) {this.owner = owner;}
public void setSummary(String summary) {this.summary = summary;}

    public String getSlug() {
        return slug;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {this.createdAt = createdAt;}
public void setNote(String note) {this.note = note;}

    public String getNote() {
        return note;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getBody() {
        return body;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
public void setBody(String body) {this.body = body;}

    public void setTitle(String title) {
        this.title = title;
    }

public long getStartTime() {return startTime;}
public int getScore() {return score;}
public String getOwner() {return owner;}
public void setUpdatedAt(long updatedAt) {this.updatedAt = updatedAt;}

public long getEndTime() {return endTime;}

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String encoded) {
        int key1 = 0x0B;
        int key2 = 0x7B;
        // useKey1 starts true, so the last character takes 0x0B and the one before it takes 0x7B.
        // The flag flips after every character.
        boolean useKey1 = true;

        // A null argument throws NullPointerException here.
        int length = encoded.length();
        char[] result = new char[length];

        // For length 3, index 2 takes 0x0B, index 1 takes 0x7B and index 0 takes 0x0B. Each
        // position's key depends only on its distance from the end, so applying the method twice
        // restores the input.
        for (int i = length - 1; i >= 0; i--) {
            result[i] = (char) (encoded.charAt(i) ^ (useKey1 ? key1 : key2));
            useKey1 = !useKey1;
        }

        return new String(result);
    }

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

    public static String getActionName(String str) {
        return unscramble(str);
    }

    public static String getKey(String str) {
        return unscramble(str);
    }

    public static String getLink(String str) {
        return unscramble(str);
    }

    public static String getPrefix(String str) {
        return unscramble(str);
    }
}
