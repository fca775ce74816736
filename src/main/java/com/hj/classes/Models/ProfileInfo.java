/*
 * Keeps a user's profile as plain mutable fields: text for username, nickname, email, avatar, bio,
 * region, signature and locale, ints for age, level, score, credits, rank and streak, and a long
 * for the last-seen value. Each field has one getter and one setter that copy values without
 * checks. Static decode and four aliases reverse a two-key XOR encoding on strings.
 */
package com.hj.classes.Models;

public class ProfileInfo {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String input) {
        // The last character and every second one before it take 27; the rest take 122. An empty
        // string returns empty, and null throws at length().
        int s = input.length();
        char[] o = new char[s];
        int val = s - 1;

        while (val >= 0) {
            char dc = input.charAt(val);
            o[val--] = (char) (dc ^ 27);
            // Stops an odd-length input after index 0 is written.
            if (val < 0) break;
            dc = input.charAt(val);
            o[val--] = (char) (dc ^ 122);
        }

        return new String(o);
    }

    public int getLevel() {
        return this.level;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    public void setRegion(String region) {
        this.region = region;
    }
    public void setStreak(int streak) {
        this.streak = streak;
    }
    public int getAge() {
        return this.age;
    }
    public String getUsername() {
        return this.username;
    }

    public int getRank() {
        return this.rank;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public String getNickname() {
        return this.nickname;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public long getLastSeen() {
        return this.lastSeen;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRegion() {
        return this.region;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getStreak() {
        return this.streak;
    }

    public String getBio() {
        return this.bio;
    }

    public String getAvatar() {
        return this.avatar;
    }

    /**
     * The parameter is named avatarUrl, but it is stored unchanged in avatar, which getAvatar
     * returns.
     */
    public void setAvatar(String avatarUrl) {
        this.avatar = avatarUrl;
    }

    public int getScore() {
        return this.score;
    }

    public int getCredits() {
        return this.credits;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return this.email;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * These fields are package-private, so same-package code can change them without the setters.
     * Strings start null and numbers start at 0.
     */
    String username, nickname, email, avatar, bio, region, signature, locale;
    /**
     * score, credits, rank and streak only change through their setters; nothing here increments
     * or caps them.
     */
    int age, level, score, credits, rank, streak;
    long lastSeen;

    /**
     * extraKey, get, getCategory and getText all forward to decode unchanged.
     */
    public static String extraKey(String str) {
        return decode(str);
    }

    public static String get(String str) {
        return decode(str);
    }

    public static String getCategory(String str) {
        return decode(str);
    }

    public static String getText(String str) {
        return decode(str);
    }
}
