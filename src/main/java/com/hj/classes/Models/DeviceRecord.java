package com.hj.classes.Models;

/**
 * Holder of device values. Most fields are public, so callers can assign them directly as well as
 * through the setters. The setters are not the only write path, and none of them checks its
 * argument for null or range.
 */
public class DeviceRecord {
    /**
     * board, firmware, imei, product, vendor, totalMemory and uptime are package-private. Outside
     * com.hj.classes.Models they are reachable only through their accessors.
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
     * ram and storage are int, so they hold at most 2147483647, while capacity and totalMemory are
     * long. A caller holding a long size must narrow it before setRam or setStorage.
     */
    public int ram;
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
        int n = s.length();
        char[] buf = new char[n];
        // Keys count back from the end: the last character uses 0x2A and the one before it 0x48,
        // alternating. For length 3, indices 2 and 0 use 0x2A and index 1 uses 0x48. For length 4,
        // indices 3 and 1 use 0x2A, and 2 and 0 use 0x48.
        for (int i = n - 1; i >= 0; i -= 2) {
            buf[i] = (char) (s.charAt(i) ^ 0x2A);
            // Needed for odd lengths, whose final pass has i equal to 0, where charAt(-1) would
            // throw.
            if (i - 1 >= 0) buf[i - 1] = (char) (s.charAt(i - 1) ^ 0x48);
        }
        // The result has the input's length, and empty input gives an empty string. A null input
        // throws NullPointerException. Since each index always gets the same key, a second call
        // restores the input.
        return new String(buf);
    }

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
}
