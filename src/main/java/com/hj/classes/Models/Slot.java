/*
 * Content or module record that also carries seven static string helpers. Each helper passes its
 * argument straight to BookInfo.decode, so the helpers are interchangeable: Slot.key(x) and
 * Slot.getText(x) return the same result. The rest of the class is a plain bean with getters and
 * setters and no checks. Numeric flags such as published or offlineAccess are stored as given and
 * never limited to 0 or 1. ContentAdapter turns each section of an exam into a list row from
 * getTitle, getDescription and getCount.
 */
package com.hj.classes.Models;

public class Slot {

    /**
     * The six static methods below do exactly what this one does: they call BookInfo.decode on the
     * same argument.
     */
    public static String decode(String s) { return BookInfo.decode(s); }

    public static String key(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String get(String s) { return BookInfo.decode(s); }

    public static String getKey(String s) { return BookInfo.decode(s); }

    public static String decode5(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    String classesByHj;
    int contentFlag;
    /**
     * Kept as text, not a number, so a caller doing arithmetic must parse it and deal with a null
     * or non-numeric value itself.
     */
    String count;
    String description;
    int id;
    int kindResult;
    String mode;
    int moduleId;
    String moduleName;
    int moodleEcomContent;
    String note;
    int offlineAccess;
    long orderList;
    int publicOrg;
    int publishToPortal;
    int published;
    /**
     * Text like count, not a number; nothing here parses it or checks it.
     */
    String retryCount;
    int rioPublished;
    String shortId;
    long size;
    String stamp;
    String tag;
    String title;
    long userOrg;
    String work;

    public String getClassesByHj() { return this.classesByHj; }

    public void setClassesByHj(String classesByHj) { this.classesByHj = classesByHj; }

    public int getContentFlag() { return this.contentFlag; }

    public void setContentFlag(int contentFlag) { this.contentFlag = contentFlag; }

    public String getCount() { return this.count; }

    public void setCount(String count) { this.count = count; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public int getId() { return this.id; }

    public void setId(int id) { this.id = id; }

    public int getKindResult() { return this.kindResult; }

    public void setKindResult(int kindResult) { this.kindResult = kindResult; }

    public String getMode() { return this.mode; }

    public void setMode(String mode) { this.mode = mode; }

    public int getModuleId() { return this.moduleId; }

    /**
     * Returns the same moduleId as getModuleId. It has no field of its own, so setModuleId changes
     * both getters.
     */
    public int getAtomId() { return this.moduleId; }

    public void setModuleId(int moduleId) { this.moduleId = moduleId; }

    public String getModuleName() { return this.moduleName; }

    public void setModuleName(String moduleName) { this.moduleName = moduleName; }

    public int getMoodleEcomContent() { return this.moodleEcomContent; }

    public void setMoodleEcomContent(int moodleEcomContent) { this.moodleEcomContent = moodleEcomContent; }

    public String getNote() { return this.note; }

    public void setNote(String note) { this.note = note; }

    public int getOfflineAccess() { return this.offlineAccess; }

    public void setOfflineAccess(int offlineAccess) { this.offlineAccess = offlineAccess; }

    public long getOrderList() { return this.orderList; }

    public void setOrderList(long orderList) { this.orderList = orderList; }

    public int getPublicOrg() { return this.publicOrg; }

    public void setPublicOrg(int publicOrg) { this.publicOrg = publicOrg; }

    public int getPublishToPortal() { return this.publishToPortal; }

    public void setPublishToPortal(int publishToPortal) { this.publishToPortal = publishToPortal; }

    public int getPublished() { return this.published; }

    public void setPublished(int published) { this.published = published; }

    public String getRetryCount() { return this.retryCount; }

    public void setRetryCount(String retryCount) { this.retryCount = retryCount; }

    public int getRioPublished() { return this.rioPublished; }

    public void setRioPublished(int rioPublished) { this.rioPublished = rioPublished; }

    public String getShortId() { return this.shortId; }

    public void setShortId(String shortId) { this.shortId = shortId; }

    public long getSize() { return this.size; }

    public void setSize(long size) { this.size = size; }

    public String getStamp() { return this.stamp; }

    public void setStamp(String stamp) { this.stamp = stamp; }

    public String getTag() { return this.tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public long getUserOrg() { return this.userOrg; }

    public void setUserOrg(long userOrg) { this.userOrg = userOrg; }

    public String getWork() { return this.work; }

    public void setWork(String work) { this.work = work; }
}
