/*
 * Holds one device's hardware, system and display readings, followed by a block of numbered int
 * and text slots alongside course, user and device ids, as plain mutable state with no validation
 * and no derived values. Many of the first-block fields are public and also have a getter and a
 * setter, so a write through either the field or the setter lands in the same place and the last
 * write wins. The static helpers map a string to another by XOR with this class's own pair of
 * keys, and the four named wrappers return exactly what unscramble returns.
 */
package com.hj.classes.Models;

public class DeviceRecord {
    /**
     * Package-private, as are firmware, imei, product, totalMemory, vendor and uptime, so code
     * outside this package reaches these only through their accessors, while the public fields
     * beside them can be read and assigned directly. Unset strings read as null and unset numbers
     * as 0.
     */
    String board;
    public int bootCount;
    public String brand;
    public int battery;
    public int cores;
    public int dpi;
    String firmware;
    public int orientation;
    public String hostname;
    String imei;
    public String kernel;
    /**
     * An int, while totalMemory and capacity are longs; setRam never touches totalMemory or the
     * reverse, and a caller holding a long must cast it to int before setRam accepts it, which
     * drops any bits above the int range.
     */
    public int ram;
    /**
     * bootTime, like uptime, is a long held apart from bootCount; no setter here derives one from
     * another, so a caller that records a new boot has to update each field itself.
     */
    public long bootTime;
    public int pixels;
    public String manufacturer;
    public int screenWidth;
    public int status;
    public String model;
    public String osVersion;
    public int storage;
    String product;
    public long capacity;
    long totalMemory;
    public String serial;
    String vendor;
    public String label;
    long uptime;
    public int screenHeight;

    public long getTotalMemory() {
        return this.totalMemory;
    }

    public int getRam() {
        return this.ram;
    }

    public void setPixels(int pixels) {
        this.pixels = pixels;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getBattery() {
        return this.battery;
    }

    public String getLabel() {
        return this.label;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public long getUptime() {
        return this.uptime;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPixels() {
        return this.pixels;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getSerial() {
        return this.serial;
    }

    public String getProduct() {
        return this.product;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getVendor() {
        return this.vendor;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getKernel() {
        return this.kernel;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public int getDpi() {
        return this.dpi;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public String getModel() {
        return this.model;
    }

    public String getBoard() {
        return this.board;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public String getFirmware() {
        return this.firmware;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public int getBootCount() {
        return this.bootCount;
    }

    public long getBootTime() {
        return this.bootTime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public void setBootCount(int bootCount) {
        this.bootCount = bootCount;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public int getCores() {
        return this.cores;
    }

    public int getStorage() {
        return this.storage;
    }

    public String getHostname() {
        return this.hostname;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getStatus() {
        return this.status;
    }

    public long getCapacity() {
        return this.capacity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getImei() {
        return this.imei;
    }

    public void setRam(int ram) {
        this.ram = ram;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setCores(int cores) {
        this.cores = cores;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    // Decodes a string XOR-ed with two alternating keys, working from the end.
    public static String unscramble(String s) {
        // A null argument throws NullPointerException at this length call; an empty string skips
        // the loop and comes back empty.
        int n = s.length();
        char[] buf = new char[n];
        // Walks down from the last index two at a time, filling the character at i and, when there
        // is one, the character before it, so the key a character gets depends on its distance
        // from the end, not from the start. For length 5: i=4 fills 4 and 3, i=2 fills 2 and 1,
        // i=0 fills 0 alone, so indices 4, 2 and 0 take 0x2A and indices 3 and 1 take 0x48.
        for (int i = n - 1; i >= 0; i -= 2) {
            // XOR with the same key undoes itself, so passing the result back through unscramble
            // returns the original input; a key below 0x80 flips only the low seven bits of a
            // character.
            buf[i] = (char) (s.charAt(i) ^ 0x2A);
            // The bound check keeps an odd-length string from writing index -1 on its final pass;
            // for even lengths the final pass is i=1, and index 0 takes 0x48.
            if (i - 1 >= 0) buf[i - 1] = (char) (s.charAt(i - 1) ^ 0x48);
        }
        // The result has the same length as the input, since every character is changed in place
        // and none is added or removed.
        return new String(buf);
    }

    /**
     * decode, decode5, decodeString and getKey add nothing of their own, so changing a key in
     * unscramble changes all four; the other record classes carry their own unscramble with
     * different keys, so the same input gives different output through each class.
     */
    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decode5(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String getKey(String str) {
        return unscramble(str);
    }

    /**
     * A second group of package-private fields, reachable from outside the package only through
     * the one-line accessors below; the numbered int slots run first to tenth and the text slots
     * first to twelfth, so eleventhText and twelfthText have no int partner.
     */
    long courseId;
    String deviceId;
    int eighthInt;
    String eighthText;
    /**
     * elapsedMs and mediaDuration are separate longs; no accessor compares them or converts one
     * into the other.
     */
    long elapsedMs;
    String eleventhText;
    int fifthInt;
    String fifthText;
    int firstInt;
    String firstText;
    int fourthInt;
    String fourthText;
    /**
     * id, courseId and userId are longs while deviceId is a String; nothing here links deviceId to
     * serial, imei or hostname, and each is set on its own.
     */
    long id;
    long mediaDuration;
    int ninthInt;
    String ninthText;
    int secondInt;
    String secondText;
    int seventhInt;
    String seventhText;
    int sixthInt;
    String sixthText;
    int tenthInt;
    String tenthText;
    int thirdInt;
    String thirdText;
    String twelfthText;
    long userId;

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public String getDeviceId() { return this.deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public int getEighthInt() { return this.eighthInt; }

    public void setEighthInt(int eighthInt) { this.eighthInt = eighthInt; }

    public String getEighthText() { return this.eighthText; }

    public void setEighthText(String eighthText) { this.eighthText = eighthText; }

    public long getElapsedMs() { return this.elapsedMs; }

    public void setElapsedMs(long elapsedMs) { this.elapsedMs = elapsedMs; }

    public String getEleventhText() { return this.eleventhText; }

    public void setEleventhText(String eleventhText) { this.eleventhText = eleventhText; }

    public int getFifthInt() { return this.fifthInt; }

    public void setFifthInt(int fifthInt) { this.fifthInt = fifthInt; }

    public String getFifthText() { return this.fifthText; }

    public void setFifthText(String fifthText) { this.fifthText = fifthText; }

    public int getFirstInt() { return this.firstInt; }

    public void setFirstInt(int firstInt) { this.firstInt = firstInt; }

    public String getFirstText() { return this.firstText; }

    public void setFirstText(String firstText) { this.firstText = firstText; }

    public int getFourthInt() { return this.fourthInt; }

    public void setFourthInt(int fourthInt) { this.fourthInt = fourthInt; }

    public String getFourthText() { return this.fourthText; }

    public void setFourthText(String fourthText) { this.fourthText = fourthText; }

    public long getId() { return this.id; }

    public void setId(long id) { this.id = id; }

    public long getMediaDuration() { return this.mediaDuration; }

    public void setMediaDuration(long mediaDuration) { this.mediaDuration = mediaDuration; }

    public int getNinthInt() { return this.ninthInt; }

    public void setNinthInt(int ninthInt) { this.ninthInt = ninthInt; }

    public String getNinthText() { return this.ninthText; }

    public void setNinthText(String ninthText) { this.ninthText = ninthText; }

    public int getSecondInt() { return this.secondInt; }

    public void setSecondInt(int secondInt) { this.secondInt = secondInt; }

    public String getSecondText() { return this.secondText; }

    public void setSecondText(String secondText) { this.secondText = secondText; }

    public int getSeventhInt() { return this.seventhInt; }

    public void setSeventhInt(int seventhInt) { this.seventhInt = seventhInt; }

    public String getSeventhText() { return this.seventhText; }

    public void setSeventhText(String seventhText) { this.seventhText = seventhText; }

    public int getSixthInt() { return this.sixthInt; }

    public void setSixthInt(int sixthInt) { this.sixthInt = sixthInt; }

    public String getSixthText() { return this.sixthText; }

    public void setSixthText(String sixthText) { this.sixthText = sixthText; }

    public int getTenthInt() { return this.tenthInt; }

    public void setTenthInt(int tenthInt) { this.tenthInt = tenthInt; }

    public String getTenthText() { return this.tenthText; }

    public void setTenthText(String tenthText) { this.tenthText = tenthText; }

    public int getThirdInt() { return this.thirdInt; }

    public void setThirdInt(int thirdInt) { this.thirdInt = thirdInt; }

    public String getThirdText() { return this.thirdText; }

    public void setThirdText(String thirdText) { this.thirdText = thirdText; }

    public String getTwelfthText() { return this.twelfthText; }

    public void setTwelfthText(String twelfthText) { this.twelfthText = twelfthText; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }
}
