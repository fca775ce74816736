package com.hj.classes.Models;

public class MediaInfo {
    String name;
    String title, artist, genre, description, subtitle, path, codec;
    long startTime, duration, lastModified;
    /**
     * offset, index, sequence and rank are ints with a maximum of 2,147,483,647, whereas
     * startTime, duration and lastModified are longs.
     */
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
        // XOR with the same key undoes itself, so running this twice returns the input, and the
        // same method also encodes.
        char key1 = 15;
        char key2 = 106; // 'j'
        int len = encoded.length();
        char[] result = new char[len];
        // The key for each index depends on its distance from the end. For length 4, indexes 3 and
        // 1 use key2 and indexes 2 and 0 use key1. For length 5, index 0 takes key2, because the
        // loop ends on it with no partner.
        for (int i = len - 1; i >= 0; i -= 2) {
            result[i] = (char)(encoded.charAt(i) ^ key2);
            // This guard stops an odd-length string from reading index -1 on the last pass.
            if (i - 1 >= 0)
                result[i-1] = (char)(encoded.charAt(i-1) ^ key1);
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

    public static String label(String str) {
        return unscramble(str);
    }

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
}
