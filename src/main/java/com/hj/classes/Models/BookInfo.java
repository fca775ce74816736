/*
 * Holds the catalogue data for one book, reached through getters: id, name, file path, cover,
 * author, rating, page count, volume, summary, genre and series. Static helpers reverse a two-key
 * XOR encoding on strings. Both constructors assign fields directly. Only genre, series, volume
 * and summary have setters, so the other values are fixed once the object is built. The class
 * implements Serializable, so instances can go through Java object streams, and every field is a
 * primitive or a String.
 */
package com.hj.classes.Models;

import java.io.Serializable;

public class BookInfo implements Serializable {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String encoded) {
        // A null argument throws a NullPointerException here. An empty string leaves i at -1, so
        // the loop never runs and an empty string is returned.
        int length = encoded.length();
        char[] result = new char[length];
        int i = length - 1;

        // The key a character gets depends on its distance from the end. For length 3, indices 2
        // and 0 are XORed with 0x45 and index 1 with 0x26. For length 4, indices 3 and 1 take 0x45
        // and indices 2 and 0 take 0x26. XOR undoes itself and the pattern depends only on length,
        // so decode applied to its own output gives back the original input.
        while (i >= 0) {
            char c = encoded.charAt(i);
            result[i--] = (char) (c ^ 0x45);

            // Ends an odd-length input once index 0 is written, so the second charAt never reads
            // index -1.
            if (i < 0) break;

            c = encoded.charAt(i);
            result[i--] = (char) (c ^ 0x26);
        }

        return new String(result);
    }

    public int getId() {
        return id;
    }

    public BookInfo(int id, String name, String path, String cover, float rating) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.cover = cover;
        this.author = author;
        this.rating = rating;
        this.pageCount = pageCount;
        this.volume = volume;
        this.summary = summary;
        this.genre = genre;
        this.series = series;
    }

    /**
     * Assigns each of the eleven arguments to the field of the same name without checks, so null
     * strings and zero or negative numbers are stored as given.
     */
    public BookInfo(int id, String name, String path, String cover, String author, float rating, int pageCount, int volume,
                    String summary, String genre, String series) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.cover = cover;
        this.author = author;
        this.rating = rating;
        this.pageCount = pageCount;
        this.volume = volume;
        this.summary = summary;
        this.genre = genre;
        this.series = series;
    }

    public String getPath() {
        return path;
    }
    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * The fields are private, so the constructors and the four setters are the only ways to change
     * them.
     */
    private int id;

    private String name;

    private String path;

    private String cover;

    private float rating;

    public String getGenre() {
        return genre;
    }
    private String author;

    public String getSeries() {
        return this.series;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public String getName() {
        return this.name;
    }

    public int getVolume() {
        return this.volume;
    }

    private int pageCount;

    private int volume;

    private String summary;

    public void setSeries(String series) {
        this.series = series;
    }

    private String genre;

    private String series;

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public float getRating() {
        return this.rating;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getCover() {
        return this.cover;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * decode5 and the six static methods after it forward to decode unchanged, so all of them
     * return the same result for the same input.
     */
    public static String decode5(String str) {
        return decode(str);
    }

    public static String decodeName(String str) {
        return decode(str);
    }

    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decodeText(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String prefKey(String str) {
        return decode(str);
    }

    public static String value(String str) {
        return decode(str);
    }
}
