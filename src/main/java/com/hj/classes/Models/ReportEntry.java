/*
 * Holds four text fields for one report row, with plain getters and setters. score and total are
 * Strings, so any arithmetic on them needs parsing by the caller.
 */
package com.hj.classes.Models;

public class ReportEntry {

    String date;
    String name;
    String score;
    String total;

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public String getScore() { return this.score; }

    public void setScore(String score) { this.score = score; }

    public String getTotal() { return this.total; }

    public void setTotal(String total) { this.total = total; }
}
