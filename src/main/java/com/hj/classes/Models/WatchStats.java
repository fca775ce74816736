/*
 * Totals for one account and content pair: category, views, a ratio and a plan id, plus its own
 * id. It is a plain bean without checks. The ratio is an int and updated is text, so these values
 * are not typed the same as the like-named fields in WatchEntry.
 */
package com.hj.classes.Models;

public class WatchStats {

    long accountId;
    long categoryId;
    long contentId;
    long id;
    String planId;
    /**
     * Whole numbers only: a fraction from a double, such as 0.9, is lost if a caller casts it to
     * fit here.
     */
    int ratio;
    String sessionKey;
    long totalViews;
    String updated;

    public long getAccountId() { return this.accountId; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public long getCategoryId() { return this.categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public long getContentId() { return this.contentId; }

    public void setContentId(long contentId) { this.contentId = contentId; }

    public long getId() { return this.id; }

    public void setId(long id) { this.id = id; }

    public String getPlanId() { return this.planId; }

    public void setPlanId(String planId) { this.planId = planId; }

    public int getRatio() { return this.ratio; }

    public void setRatio(int ratio) { this.ratio = ratio; }

    public String getSessionKey() { return this.sessionKey; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    public long getTotalViews() { return this.totalViews; }

    public void setTotalViews(long totalViews) { this.totalViews = totalViews; }

    public String getUpdated() { return this.updated; }

    public void setUpdated(String updated) { this.updated = updated; }
}
