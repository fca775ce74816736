/*
 * Holds device registrations as five fixed slots, first through fifth, each made of four fields:
 * an int named Active, a String DeviceId, a String DeviceName and an int DeviceType. The slots are
 * separate fields rather than an array, so code that scans them must call each slot's getters in
 * turn, and a sixth slot would need four more fields and eight more accessors. Besides the slots,
 * the class carries deviceLimit, productId, recordId, serialId, syncState and userId, all stored
 * exactly as given.
 */
package com.hj.classes.Models;

public class RegisteredDevice {

    /**
     * deviceLimit is not checked against the slots: with it set to 2, all five slots can still be
     * written and read.
     */
    int deviceLimit;
    /**
     * The fields are declared alphabetically, so each slot's fields sit apart from one another;
     * fifthActive, fifthDeviceId, fifthDeviceName and fifthDeviceType together form one slot.
     */
    int fifthActive;
    String fifthDeviceId;
    String fifthDeviceName;
    int fifthDeviceType;
    /**
     * An unused slot reads as 0 for its Active and DeviceType ints and as null for its DeviceId
     * and DeviceName.
     */
    int firstActive;
    String firstDeviceId;
    String firstDeviceName;
    int firstDeviceType;
    int fourthActive;
    String fourthDeviceId;
    String fourthDeviceName;
    int fourthDeviceType;
    /**
     * productId and serialId are longs while recordId is an int, so recordId cannot store values
     * above 2147483647.
     */
    long productId;
    int recordId;
    int secondActive;
    String secondDeviceId;
    String secondDeviceName;
    int secondDeviceType;
    long serialId;
    /**
     * syncState is an int stored as given, and no method in this class changes it when a slot's
     * fields change.
     */
    int syncState;
    int thirdActive;
    String thirdDeviceId;
    String thirdDeviceName;
    int thirdDeviceType;
    long userId;

    /**
     * Accessors come in get/set pairs for all twenty-six fields and do nothing beyond reading or
     * assigning the field.
     */
    public int getDeviceLimit() { return this.deviceLimit; }

    public void setDeviceLimit(int deviceLimit) { this.deviceLimit = deviceLimit; }

    public int getFifthActive() { return this.fifthActive; }

    public void setFifthActive(int fifthActive) { this.fifthActive = fifthActive; }

    public String getFifthDeviceId() { return this.fifthDeviceId; }

    public void setFifthDeviceId(String fifthDeviceId) { this.fifthDeviceId = fifthDeviceId; }

    public String getFifthDeviceName() { return this.fifthDeviceName; }

    public void setFifthDeviceName(String fifthDeviceName) { this.fifthDeviceName = fifthDeviceName; }

    public int getFifthDeviceType() { return this.fifthDeviceType; }

    public void setFifthDeviceType(int fifthDeviceType) { this.fifthDeviceType = fifthDeviceType; }

    /**
     * Setting firstDeviceId does not touch firstActive; each of a slot's four fields changes only
     * through its own setter or direct package access.
     */
    public int getFirstActive() { return this.firstActive; }

    public void setFirstActive(int firstActive) { this.firstActive = firstActive; }

    public String getFirstDeviceId() { return this.firstDeviceId; }

    public void setFirstDeviceId(String firstDeviceId) { this.firstDeviceId = firstDeviceId; }

    public String getFirstDeviceName() { return this.firstDeviceName; }

    public void setFirstDeviceName(String firstDeviceName) { this.firstDeviceName = firstDeviceName; }

    public int getFirstDeviceType() { return this.firstDeviceType; }

    public void setFirstDeviceType(int firstDeviceType) { this.firstDeviceType = firstDeviceType; }

    public int getFourthActive() { return this.fourthActive; }

    public void setFourthActive(int fourthActive) { this.fourthActive = fourthActive; }

    public String getFourthDeviceId() { return this.fourthDeviceId; }

    public void setFourthDeviceId(String fourthDeviceId) { this.fourthDeviceId = fourthDeviceId; }

    public String getFourthDeviceName() { return this.fourthDeviceName; }

    public void setFourthDeviceName(String fourthDeviceName) { this.fourthDeviceName = fourthDeviceName; }

    public int getFourthDeviceType() { return this.fourthDeviceType; }

    public void setFourthDeviceType(int fourthDeviceType) { this.fourthDeviceType = fourthDeviceType; }

    public long getProductId() { return this.productId; }

    public void setProductId(long productId) { this.productId = productId; }

    public int getRecordId() { return this.recordId; }

    public void setRecordId(int recordId) { this.recordId = recordId; }

    public int getSecondActive() { return this.secondActive; }

    public void setSecondActive(int secondActive) { this.secondActive = secondActive; }

    public String getSecondDeviceId() { return this.secondDeviceId; }

    public void setSecondDeviceId(String secondDeviceId) { this.secondDeviceId = secondDeviceId; }

    public String getSecondDeviceName() { return this.secondDeviceName; }

    public void setSecondDeviceName(String secondDeviceName) { this.secondDeviceName = secondDeviceName; }

    public int getSecondDeviceType() { return this.secondDeviceType; }

    public void setSecondDeviceType(int secondDeviceType) { this.secondDeviceType = secondDeviceType; }

    public long getSerialId() { return this.serialId; }

    public void setSerialId(long serialId) { this.serialId = serialId; }

    public int getSyncState() { return this.syncState; }

    public void setSyncState(int syncState) { this.syncState = syncState; }

    public int getThirdActive() { return this.thirdActive; }

    public void setThirdActive(int thirdActive) { this.thirdActive = thirdActive; }

    public String getThirdDeviceId() { return this.thirdDeviceId; }

    public void setThirdDeviceId(String thirdDeviceId) { this.thirdDeviceId = thirdDeviceId; }

    public String getThirdDeviceName() { return this.thirdDeviceName; }

    public void setThirdDeviceName(String thirdDeviceName) { this.thirdDeviceName = thirdDeviceName; }

    public int getThirdDeviceType() { return this.thirdDeviceType; }

    public void setThirdDeviceType(int thirdDeviceType) { this.thirdDeviceType = thirdDeviceType; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
