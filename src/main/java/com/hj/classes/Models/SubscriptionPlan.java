package com.hj.classes.Models;

public class SubscriptionPlan {

    String bonusRate;
    double bonusValue;
    int duration;
    long extraViews;
    String name;
    String rate;
    String reference;
    long statusValue;
    long validity;
    long views;

    public String getBonusRate() { return this.bonusRate; }

    public void setBonusRate(String bonusRate) { this.bonusRate = bonusRate; }

    public double getBonusValue() { return this.bonusValue; }

    public void setBonusValue(double bonusValue) { this.bonusValue = bonusValue; }

    public int getDuration() { return this.duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public long getExtraViews() { return this.extraViews; }

    public void setExtraViews(long extraViews) { this.extraViews = extraViews; }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    public String getRate() { return this.rate; }

    public void setRate(String rate) { this.rate = rate; }

    public String getReference() { return this.reference; }

    public void setReference(String reference) { this.reference = reference; }

    public long getStatusValue() { return this.statusValue; }

    public void setStatusValue(long statusValue) { this.statusValue = statusValue; }

    public long getValidity() { return this.validity; }

    public void setValidity(long validity) { this.validity = validity; }

    public long getViews() { return this.views; }

    public void setViews(long views) { this.views = views; }
}
