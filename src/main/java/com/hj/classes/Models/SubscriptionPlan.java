/*
 * Subscription plan record with plain fields. Rate and bonusRate are stored as text. The double
 * overloads of their setters convert with String.valueOf, so setRate(10.0) stores "10.0" and
 * setBonusRate(2.5) stores "2.5".
 */
package com.hj.classes.Models;

public class SubscriptionPlan {

    String bonusRate;
    double bonusValue;
    long duration;
    long extraViews;
    String name;
    String rate;
    String reference;
    long statusValue;
    long validity;
    String validityText;
    long views;

    public String getBonusRate() { return this.bonusRate; }

    public void setBonusRate(String bonusRate) { this.bonusRate = bonusRate; }

    public void setBonusRate(double bonusRate) { this.bonusRate = String.valueOf(bonusRate); }

    public double getBonusValue() { return this.bonusValue; }

    public void setBonusValue(double bonusValue) { this.bonusValue = bonusValue; }

    /**
     * Narrows the stored long to int. A duration above 2147483647 wraps, so 2147483648 comes back
     * as -2147483648.
     */
    public int getDuration() { return (int) this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getExtraViews() { return this.extraViews; }

    public void setExtraViews(long extraViews) { this.extraViews = extraViews; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public String getRate() { return this.rate; }

    public void setRate(String rate) { this.rate = rate; }

    public void setRate(double rate) { this.rate = String.valueOf(rate); }

    public String getReference() { return this.reference; }

    public void setReference(String reference) { this.reference = reference; }

    public long getStatusValue() { return this.statusValue; }

    public void setStatusValue(long statusValue) { this.statusValue = statusValue; }

    public long getValidity() { return this.validity; }

    public void setValidity(long validity) { this.validity = validity; }

    public String getValidityText() { return this.validityText; }

    /**
     * Chosen by argument type: setValidity("30 days") fills validityText and leaves the long
     * validity as it was, while setValidity(30L) does the opposite. Read the text back with
     * getValidityText.
     */
    public void setValidity(String validityText) { this.validityText = validityText; }

    public long getViews() { return this.views; }

    public void setViews(long views) { this.views = views; }
}
