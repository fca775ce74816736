/*
 * Plain bean of eleven package-private fields with direct getters and setters. Some values that
 * are Strings in other models are longs here (description, label, name), and the text form of the
 * label is kept separately in labelText.
 */
package com.hj.classes.Models;

public class CaptionStat {

    String code;
    long count;
    long description;
    long expires;
    long label;
    String labelText;
    long level;
    long name;
    double ratio;
    long startTime;
    long updated;

    public String getCode() { return this.code; }

    public void setCode(String code) { this.code = code; }

    public long getCount() { return this.count; }

    public void setCount(long count) { this.count = count; }

    public long getDescription() { return this.description; }

    public void setDescription(long description) { this.description = description; }

    public long getExpires() { return this.expires; }

    public void setExpires(long expires) { this.expires = expires; }

    public long getLabel() { return this.label; }

    public void setLabel(long label) { this.label = label; }

    public String getLabelText() { return this.labelText; }

    /**
     * This setLabel overload takes a String and writes labelText, not label. Java picks the
     * overload from the argument type: setLabel(5L) sets label, while setLabel("x") sets
     * labelText, which is read back through getLabelText.
     */
    public void setLabel(String labelText) { this.labelText = labelText; }

    public long getLevel() { return this.level; }

    public void setLevel(long level) { this.level = level; }

    public long getName() { return this.name; }

    public void setName(long name) { this.name = name; }

    public double getRatio() { return this.ratio; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public long getStartTime() { return this.startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getUpdated() { return this.updated; }

    public void setUpdated(long updated) { this.updated = updated; }
}
