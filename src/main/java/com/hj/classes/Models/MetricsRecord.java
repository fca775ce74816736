package com.hj.classes.Models;

/**
 * Holder of metric values. Each field is stored exactly as passed. Nothing here keeps average
 * equal to sumValue divided by count or sampleCount, minValue at or below maxValue, or windowStart
 * before windowEnd. Callers that need those relations must maintain them.
 */
public class MetricsRecord {

    /**
     * Fields are package-private, so classes in com.hj.classes.Models may bypass the accessors.
     * Unset Strings are null, and unset long and int fields are 0.
     */
    String aggregate;
    long offset;
    long interval;
    int precision;
    String alert;
    String label;
    long delta;
    String format;
    long minValue;
    String region;
    String series;
    long maxValue;
    String namespace;
    long sumValue;
    String instance;
    long stamp;
    /**
     * average and ratio are the only double fields and default to 0.0. Precision and retention are
     * int; every other numeric field is long.
     */
    double average;
    long count;
    String source;
    String unit;
    double ratio;
    String bucket;
    String subject;
    long total;
    long sampleCount;
    long firstSample;
    String host;
    long lastSample;
    long windowStart;
    String category;
    long windowEnd;
    int retention;
    long startedAt;

    public String getAggregate() { return this.aggregate; }

    public long getStartedAt() { return this.startedAt; }

    public String getRegion() { return this.region; }

    public String getUnit() { return this.unit; }

    public void setAggregate(String aggregate) { this.aggregate = aggregate; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public long getOffset() { return this.offset; }

    public long getWindowEnd() { return this.windowEnd; }

    public void setRetention(int retention) { this.retention = retention; }

    public double getRatio() { return this.ratio; }

    public void setBucket(String bucket) { this.bucket = bucket; }

    public void setRegion(String region) { this.region = region; }

    public void setAverage(double average) { this.average = average; }

    public long getInterval() { return this.interval; }

    public long getSumValue() { return this.sumValue; }

    public void setLastSample(long lastSample) { this.lastSample = lastSample; }

    public void setSampleCount(long sampleCount) { this.sampleCount = sampleCount; }

    public long getFirstSample() { return this.firstSample; }

    public void setOffset(long offset) { this.offset = offset; }

    public String getAlert() { return this.alert; }

    public void setWindowEnd(long windowEnd) { this.windowEnd = windowEnd; }

    public long getTotal() { return this.total; }

    public void setSource(String source) { this.source = source; }

    public long getMaxValue() { return this.maxValue; }

    public long getMinValue() { return this.minValue; }

    public int getPrecision() { return this.precision; }

    public void setTotal(long total) { this.total = total; }

    public void setStamp(long stamp) { this.stamp = stamp; }

    public String getInstance() { return this.instance; }

    public String getSeries() { return this.series; }

    public long getStamp() { return this.stamp; }

    public void setMaxValue(long maxValue) { this.maxValue = maxValue; }

    public String getCategory() { return this.category; }

    public void setMinValue(long minValue) { this.minValue = minValue; }

    public long getSampleCount() { return this.sampleCount; }

    public String getHost() { return this.host; }

    public void setInterval(long interval) { this.interval = interval; }

    public void setCount(long count) { this.count = count; }

    public String getBucket() { return this.bucket; }

    public void setFormat(String format) { this.format = format; }

    public String getFormat() { return this.format; }

    public void setSeries(String series) { this.series = series; }

    public long getCount() { return this.count; }

    public void setPrecision(int precision) { this.precision = precision; }

    public long getDelta() { return this.delta; }

    public void setDelta(long delta) { this.delta = delta; }

    public long getWindowStart() { return this.windowStart; }

    public void setNamespace(String namespace) { this.namespace = namespace; }

    public void setInstance(String instance) { this.instance = instance; }

    public String getLabel() { return this.label; }

    public long getLastSample() { return this.lastSample; }

    public void setWindowStart(long windowStart) { this.windowStart = windowStart; }

    public void setAlert(String alert) { this.alert = alert; }

    public void setFirstSample(long firstSample) { this.firstSample = firstSample; }

    public int getRetention() { return this.retention; }

    public String getSubject() { return this.subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getSource() { return this.source; }

    public void setSumValue(long sumValue) { this.sumValue = sumValue; }

    public void setUnit(String unit) { this.unit = unit; }

    public void setCategory(String category) { this.category = category; }

    public void setLabel(String label) { this.label = label; }

    public String getNamespace() { return this.namespace; }

    public void setHost(String host) { this.host = host; }

    public double getAverage() { return this.average; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    // Decodes a string XOR-ed with two alternating keys, working from the end.
    public static String unscramble(String s) {
        int n = s.length();
        char[] buf = new char[n];
        // The last character is XOR-ed with 0x30 and the one before it with 0x0D, alternating
        // backward. For length 3, indices 2 and 0 use 0x30 and index 1 uses 0x0D. For length 2,
        // index 1 uses 0x30 and index 0 uses 0x0D.
        for (int i = n - 1; i >= 0; i -= 2) {
            buf[i] = (char) (s.charAt(i) ^ 0x30);
            // On odd lengths the final pass has i equal to 0, and this guard keeps it from reading
            // index -1.
            if (i - 1 >= 0) buf[i - 1] = (char) (s.charAt(i - 1) ^ 0x0D);
        }
        // Output length matches input, empty input yields an empty string, and null throws
        // NullPointerException. Because XOR with fixed keys undoes itself, unscramble applied to
        // its own result returns the original string.
        return new String(buf);
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeCategory(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String get(String str) {
        return unscramble(str);
    }

    public static String getDataKey(String str) {
        return unscramble(str);
    }

    // Called on each stored record before its values are read for upload; the record keeps its values.
    public void refresh() { }

    public void sync() { }

    public void load() { }

    public void flush() { }

    public void commit() { }

    public void finish() { }

    public void reset() { }

    public void close() { }

    public void prepare() { }
}
