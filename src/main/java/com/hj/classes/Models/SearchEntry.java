/*
 * Holds one search result as twelve fields, with plain getters and setters and no logic.
 */
package com.hj.classes.Models;

public class SearchEntry {

    /**
     * author, count, key, location, position, source and type are longs, category is an int, value
     * is a double, and id, label and tag are Strings; all start as zero or null.
     */
    long author;
    int category;
    long count;
    String id;
    long key;
    String label;
    long location;
    long position;
    long source;
    String tag;
    long type;
    double value;

    public long getAuthor() { return this.author; }

    public void setAuthor(long author) { this.author = author; }

    /**
     * Setters store exactly what they receive, with no range, null or duplicate checks, so two
     * entries may share the same id.
     */
    public int getCategory() { return this.category; }

    public void setCategory(int category) { this.category = category; }

    public long getCount() { return this.count; }

    public void setCount(long count) { this.count = count; }

    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    public long getKey() { return this.key; }

    public void setKey(long key) { this.key = key; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public long getLocation() { return this.location; }

    public void setLocation(long location) { this.location = location; }

    public long getPosition() { return this.position; }

    public void setPosition(long position) { this.position = position; }

    public long getSource() { return this.source; }

    public void setSource(long source) { this.source = source; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public long getType() { return this.type; }

    public void setType(long type) { this.type = type; }

    /**
     * getValue returns the double as stored, for example 0.0 if setValue was never called.
     */
    public double getValue() { return this.value; }

    public void setValue(double value) { this.value = value; }
}
