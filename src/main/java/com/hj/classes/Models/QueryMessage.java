package com.hj.classes.Models;

// A query message is a Message2 with its own id and a text time stamp.
public class QueryMessage extends Message2 {
    String id;
    String timestampText;

    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    public String getTimestampText() { return this.timestampText; }

    public void setTimestampText(String timestampText) { this.timestampText = timestampText; }
}
