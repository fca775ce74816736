/*
 * User record that mixes profile data (name, email, city, zip code) with money and usage totals
 * and exam marks. It also has seven static string helpers. Each helper, whatever its name, returns
 * BookInfo.decode of its argument, so getColor(x) and getMessage(x) give the same result. The
 * accessors below copy values in and out with no checks, so an empty email or a negative age is
 * stored as given.
 */
package com.hj.classes.Models;

public class UserProfile {

    /**
     * The six static methods that follow call BookInfo.decode in exactly the same way as this one.
     */
    public static String decode(String s) { return BookInfo.decode(s); }

    public static String resolveKey(String s) { return BookInfo.decode(s); }

    public static String getMessage(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String lookupKey(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String getColor(String s) { return BookInfo.decode(s); }

    /**
     * Left at Java defaults until set: 0 for the numbers and null for the strings.
     */
    int age;
    double average;
    long balance;
    long bonus;
    long bonusTime;
    String city;
    String country;
    String displayName;
    String email;
    long indexCount;
    long maxTime;
    /**
     * Both marks are kept as text while the numeric scores are typed. Callers must parse mcqMark
     * and theoryMark themselves and deal with null.
     */
    String mcqMark;
    /**
     * A double, unlike the int positive below, so it can hold fractional values such as 0.25.
     */
    double negative;
    long orgId;
    int positive;
    int quantity;
    String questionSetId;
    /**
     * questionSetId is a String here, not a long like orgId, so an id with leading zeros or
     * letters stays exactly as given.
     */
    String questionSetName;
    double rating;
    long registeredAt;
    String theoryMark;
    long totalSpent;
    String zipCode;

    public int getAge() { return this.age; }

    public void setAge(int age) { this.age = age; }

    public double getAverage() { return this.average; }

    public void setAverage(double average) { this.average = average; }

    public long getBalance() { return this.balance; }

    public void setBalance(long balance) { this.balance = balance; }

    public long getBonus() { return this.bonus; }

    public void setBonus(long bonus) { this.bonus = bonus; }

    public long getBonusTime() { return this.bonusTime; }

    public void setBonusTime(long bonusTime) { this.bonusTime = bonusTime; }

    public String getCity() { return this.city; }

    public void setCity(String city) { this.city = city; }

    public String getCountry() { return this.country; }

    public void setCountry(String country) { this.country = country; }

    public String getDisplayName() { return this.displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getEmail() { return this.email; }

    public void setEmail(String email) { this.email = email; }

    public long getIndexCount() { return this.indexCount; }

    public void setIndexCount(long indexCount) { this.indexCount = indexCount; }

    public long getMaxTime() { return this.maxTime; }

    public void setMaxTime(long maxTime) { this.maxTime = maxTime; }

    public String getMcqMark() { return this.mcqMark; }

    public void setMcqMark(String mcqMark) { this.mcqMark = mcqMark; }

    public double getNegative() { return this.negative; }

    public void setNegative(double negative) { this.negative = negative; }

    public long getOrgId() { return this.orgId; }

    public void setOrgId(long orgId) { this.orgId = orgId; }

    public int getPositive() { return this.positive; }

    public void setPositive(int positive) { this.positive = positive; }

    public int getQuantity() { return this.quantity; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    public String getQuestionSetId() { return this.questionSetId; }

    public void setQuestionSetId(String questionSetId) { this.questionSetId = questionSetId; }

    public String getQuestionSetName() { return this.questionSetName; }

    public void setQuestionSetName(String questionSetName) { this.questionSetName = questionSetName; }

    public double getRating() { return this.rating; }

    public void setRating(double rating) { this.rating = rating; }

    public long getRegisteredAt() { return this.registeredAt; }

    public void setRegisteredAt(long registeredAt) { this.registeredAt = registeredAt; }

    public String getTheoryMark() { return this.theoryMark; }

    public void setTheoryMark(String theoryMark) { this.theoryMark = theoryMark; }

    public long getTotalSpent() { return this.totalSpent; }

    public void setTotalSpent(long totalSpent) { this.totalSpent = totalSpent; }

    public String getZipCode() { return this.zipCode; }

    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
}
