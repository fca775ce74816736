/*
 * Plain bean for a meeting record: seven package-private fields, each with a getter and setter
 * that pass the value straight through. Dates and times are Strings with no parsing, and unset
 * fields stay null or 0.
 */
package com.hj.classes.Models;

public class Booking {

    String meetingDate;
    long meetingId;
    String meetingTime;
    String noteDate;
    String notes;
    /**
     * position and meetingId are longs that read 0 until set, so 0 cannot be told apart from a
     * value never assigned.
     */
    long position;
    String summary;

    public String getMeetingDate() { return this.meetingDate; }

    public void setMeetingDate(String meetingDate) { this.meetingDate = meetingDate; }

    public long getMeetingId() { return this.meetingId; }

    public void setMeetingId(long meetingId) { this.meetingId = meetingId; }

    public String getMeetingTime() { return this.meetingTime; }

    public void setMeetingTime(String meetingTime) { this.meetingTime = meetingTime; }

    public String getNoteDate() { return this.noteDate; }

    public void setNoteDate(String noteDate) { this.noteDate = noteDate; }

    public String getNotes() { return this.notes; }

    public void setNotes(String notes) { this.notes = notes; }

    public long getPosition() { return this.position; }

    public void setPosition(long position) { this.position = position; }

    public String getSummary() { return this.summary; }

    public void setSummary(String summary) { this.summary = summary; }
}
