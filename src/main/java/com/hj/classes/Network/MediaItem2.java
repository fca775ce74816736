/*
 * Mutable data holder with paired getters and setters for one set of media fields and one set of
 * message fields. It also has a static reverse-walk XOR routine with its own two-character key,
 * which four aliases return as is.
 */
package com.hj.classes.Network;

public class MediaItem2 {

    /**
     * These fields are package-private, so classes in this package can read them without the
     * accessors. Each starts as null until it is set.
     */
    String duration, date, image, note, type, key, url, thumbnail, title, summary, subject, author, category;

    /**
     * These start at 0 until their setters are called.
     */
    int index, count, position;

    public String getImage() {
        return image;
    }

    public void setAuthor(String value) {
        author = value;
    }

    public String getDuration() {
        return duration;
    }

    public String getNote() {
        return note;
    }

    public void setDuration(String value) {
        duration = value;
    }

    public String getKey() {
        return key;
    }

    public String getDate() {
        return date;
    }

    public void setThumbnail(String value) {
        thumbnail = value;
    }

    public void setDate(String value) {
        date = value;
    }

    public void setIndex(int value) {
        index = value;
    }

    public void setSubject(String value) {
        subject = value;
    }

    public int getPosition() {
        return position;
    }

    public String getSubject() {
        return subject;
    }

    public int getCount() {
        return count;
    }

    public void setCategory(String value) {
        category = value;
    }

    public void setSummary(String value) {
        summary = value;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setCount(int value) {
        count = value;
    }

    public String getSummary() {
        return summary;
    }

    public void setPosition(int value) {
        position = value;
    }

    public void setKey(String value) {
        key = value;
    }

    public void setType(String value) {
        type = value;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public void setUrl(String value) {
        url = value;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setImage(String value) {
        image = value;
    }

    public String getType() {
        return type;
    }

    public void setNote(String value) {
        note = value;
    }

    /**
     * Uses the same reverse-order XOR as the other decode routines in this package, but with a
     * different key, so text encoded under one key does not come back through another. XOR is its
     * own inverse and the key index depends only on distance from the end, so decode(decode(s))
     * equals s. For a three-character input, indexes 2, 1 and 0 use key characters 0, 1 and 0.
     */
    public static String decode(String in_value) {
        final String key = "a;";
        // A null input throws NullPointerException at this call.
        char [] in = in_value.toCharArray();
        char [] out = new char[in_value.length()];
        for(int i = in.length-1, k = 0; i >= 0; i--, k++) {
            out[i] = (char)(in[i] ^ key.charAt( k % key.length() ));
        }
        return new String(out);
    }

    /**
     * decodeString, decrypt, get and key all return exactly what decode returns for the same
     * argument.
     */
    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String get(String str) {
        return decode(str);
    }

    public static String key(String str) {
        return decode(str);
    }

    /**
     * These package-private message fields also default to null and are set only through the
     * setters below or by direct access from within the package.
     */
    String id, createdDate, messageText, detailText, teacherUrl;

    public String getId() { return id; }

    public void setId(String value) { id = value; }

    public String getCreatedDate() { return createdDate; }

    public void setCreatedDate(String value) { createdDate = value; }

    public String getMessageText() { return messageText; }

    public void setMessageText(String value) { messageText = value; }

    public String getDetailText() { return detailText; }

    public void setDetailText(String value) { detailText = value; }

    public String getTeacherUrl() { return teacherUrl; }

    public void setTeacherUrl(String value) { teacherUrl = value; }
}
