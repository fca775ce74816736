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
}
