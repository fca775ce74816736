/*
 * Holds audio track tags and file details such as title, artist, album, genre, codec, format,
 * bitrate, sample rate, channels, bit depth, duration, size and path. A separate group of
 * question-and-answer fields follows, including questionText, five option strings and several
 * answer indices. Some fields are public and can be changed without setters; the others are
 * package-private and reached through accessors. No method validates or links any of them. Static
 * decode and two aliases reverse a two-key XOR encoding on strings.
 */
package com.hj.classes.Models;

public class TrackTags {
    // Undoes the string obfuscation: XOR with two alternating keys, walking from the last character.
    public static String decode(String input) {
        // The last character and every second one before it take 2; the rest take 104. Empty input
        // returns an empty string, and null throws at length().
        int s = input.length();
        char[] o = new char[s];
        int val = s - 1;
        while (val >= 0) {
            char dc = input.charAt(val);
            o[val--] = (char) (dc ^ 2);
            // Stops after index 0 for odd lengths, so index -1 is never read.
            if (val < 0) break;
            dc = input.charAt(val);
            o[val--] = (char) (dc ^ 104);
        }
        return new String(o);
    }

    public String getArtist() {
        return artist;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrack(int track) {
        this.track = track;
    }
    /**
     * The parameter discNum is stored in disc unchanged.
     */
    public void setDisc(int discNum) {
        this.disc = discNum;
    }

    public int getTrack() {
        return track;
    }
    public String getExtra() {
        return extra;
    }

    public int getYear() {
        return year;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public String getGenre() {
        return genre;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getTitle() {
        return title;
    }

    public String getCodec() {
        return codec;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public String getUrl() {
        return url;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public long getDuration() {
        return duration;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getRating() {
        return this.rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLyrics() {
        return lyrics;
    }

    public int getPitch() {
        return pitch;
    }

    public long getSize() {
        return size;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDisc() {
        return disc;
    }

    public String getComment() {
        return  comment;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setHeight(int height) {
        this.height = height;
    }
    public void setArtist(String artist) {
        this.artist = artist;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getHeight() {
        return height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getAlbum() {
        return album;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getFormat() {
        return format;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public int getVolume() {
        return volume;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * These fields are public, so any class can write them directly, skipping the setters. Strings
     * start null.
     */
    public String format, codec, cover, url, artist, genre, album, title;
    String lyrics, subtitle, extra, fileName, comment;
    /**
     * These public ints start at 0 until set, and nothing rejects negative track or disc numbers.
     */
    public int year, rating, track, disc, bitrate;
    /**
     * These ints are package-private and reached through their setters; volume, pitch and the rest
     * accept any int value.
     */
    int volume, sampleRate, pitch, channels, height, bitDepth;
    /**
     * duration and size are public longs, and this class fixes no unit for them.
     */
    public long duration, size;
    /**
     * path is public and also has setPath and getPath, which read and write the same field.
     */
    public String path;

    /**
     * decrypt and resolveKey both return decode(str) unchanged.
     */
    public static String decrypt(String str) {
        return decode(str);
    }

    public static String resolveKey(String str) {
        return decode(str);
    }

    /**
     * The second group is package-private and shares no logic with the tag fields above.
     */
    int attempt;
    /**
     * correctAnswer, correctOption, expected, markedAnswer and selectedOption are separate ints.
     * Nothing compares them or limits them to the five option slots.
     */
    int correctAnswer;
    int correctOption;
    int expected;
    String explanation;
    long itemId;
    int kind;
    int markedAnswer;
    /**
     * The options are five fixed fields rather than a list, so unused slots read as null and a
     * sixth option would need a new field with accessors.
     */
    String option1;
    String option2;
    String option3;
    String option4;
    String option5;
    /**
     * points is stored as text, so any arithmetic needs the caller to parse it first.
     */
    String points;
    String questionText;
    int selectedOption;
    /**
     * value is a String and has no link to the int volume or rating above.
     */
    String value;

    public int getAttempt() { return this.attempt; }

    public void setAttempt(int attempt) { this.attempt = attempt; }

    public int getCorrectAnswer() { return this.correctAnswer; }

    public void setCorrectAnswer(int correctAnswer) { this.correctAnswer = correctAnswer; }

    public int getCorrectOption() { return this.correctOption; }

    public void setCorrectOption(int correctOption) { this.correctOption = correctOption; }

    public int getExpected() { return this.expected; }

    public void setExpected(int expected) { this.expected = expected; }

    public String getExplanation() { return this.explanation; }

    public void setExplanation(String explanation) { this.explanation = explanation; }

    public long getItemId() { return this.itemId; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public int getKind() { return this.kind; }

    public void setKind(int kind) { this.kind = kind; }

    public int getMarkedAnswer() { return this.markedAnswer; }

    public void setMarkedAnswer(int markedAnswer) { this.markedAnswer = markedAnswer; }

    public String getOption1() { return this.option1; }

    public void setOption1(String option1) { this.option1 = option1; }

    public String getOption2() { return this.option2; }

    public void setOption2(String option2) { this.option2 = option2; }

    public String getOption3() { return this.option3; }

    public void setOption3(String option3) { this.option3 = option3; }

    public String getOption4() { return this.option4; }

    public void setOption4(String option4) { this.option4 = option4; }

    public String getOption5() { return this.option5; }

    public void setOption5(String option5) { this.option5 = option5; }

    public String getPoints() { return this.points; }

    public void setPoints(String points) { this.points = points; }

    public String getQuestionText() { return this.questionText; }

    public void setQuestionText(String questionText) { this.questionText = questionText; }

    public int getSelectedOption() { return this.selectedOption; }

    public void setSelectedOption(int selectedOption) { this.selectedOption = selectedOption; }

    public String getValue() { return this.value; }

    public void setValue(String value) { this.value = value; }
}
