package com.hj.classes.Models;

public class SearchEntry {

    long author;
    int category;
    String count;
    String id;
    String key;
    String label;
    String location;
    String position;
    String source;
    String tag;
    String type;
    double value;

    public long getAuthor() { return this.author; }

    public void setAuthor(long author) { this.author = author; }

    public int getCategory() { return this.category; }

    public void setCategory(int category) { this.category = category; }

    public String getCount() { return this.count; }

    public void setCount(String count) { this.count = count; }

    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public String getLocation() { return this.location; }

    public void setLocation(String location) { this.location = location; }

    public String getPosition() { return this.position; }

    public void setPosition(String position) { this.position = position; }

    public String getSource() { return this.source; }

    public void setSource(String source) { this.source = source; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getType() { return this.type; }

    public void setType(String type) { this.type = type; }

    public double getValue() { return this.value; }

    public void setValue(double value) { this.value = value; }
}
