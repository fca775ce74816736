/*
 * Holds a large set of live-stream settings as independent mutable fields. These cover connection
 * values (ingest and RTMP URLs, server, host, port, endpoint, stream key, token, API key), video
 * and audio values (codec, container, frame rate, size, bitrate, sample rate, bit depth, gain,
 * volume, pitch) and picture values (brightness, contrast, hue, saturation, overlay, watermark,
 * theme). Every getter returns its field and every setter overwrites it without checks, so no
 * field depends on another and call order does not matter. A static helper XORs characters with
 * keys that alternate from the end of a string.
 */
package com.hj.classes.Models;

public class RioLiveSettings {
    /**
     * Fields are package access and are declared throughout the class, so other classes in this
     * package may read or write them without the accessors. Strings start null and numbers start 0
     * until a setter runs.
     */
    String outputPath;
    String codec;
    /**
     * frameRate, width and height are plain ints with no unit or range enforced. A caller can
     * store 0 or a negative value, and getFrameRate, getWidth and getHeight return it unchanged.
     */
    int frameRate;
    /**
     * ingestUrl, rtmpUrl, sourceUrl and endpoint are kept as raw strings and are never parsed or
     * checked as URLs. A malformed value only surfaces where a caller uses it.
     */
    String ingestUrl;
    String container;
    int width;

    public String getOutputPath() {
        return outputPath;
    }

    public String getCodec() {
        return codec;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public String getIngestUrl() {
        return ingestUrl;
    }

    public String getContainer() {
        return container;
    }

    public int getWidth() {
        return width;
    }

    String status;
    String server;
    String playlist;

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public String getStatus() {
        return status;
    }

    public String getServer() {
        return server;
    }

    public String getPlaylist() {
        return playlist;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    String profile;

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * port is an int with no range check, so any value, including 0 or a negative one, is stored
     * as given.
     */
    int port;

    String caption;

    String language;

    public void setPort(int port) {
        this.port = port;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getProfile() {
        return profile;
    }

    public void setIngestUrl(String ingestUrl) {
        this.ingestUrl = ingestUrl;
    }

    public int getGain() {
        return gain;
    }

    public String getLayout() {
        return layout;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * apiKey, streamKey and token are held as plain strings and returned as they are by their
     * getters. Nothing in this class clears or masks them.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * volume and gain are independent ints, so setting one never changes the other.
     */
    int volume;
    String nickname;

    String apiKey;

    String endpoint;

    public int getOffset() {
        return offset;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    String prefix;

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getCdn() {
        return cdn;
    }

    int height;

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getQualityName() {
        return qualityName;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getNoise() {
        return noise;
    }

    String cdn;

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * rtmpUrl is separate from ingestUrl. Each has its own setter, and neither is derived from the
     * other.
     */
    String rtmpUrl;

/**
 * Like the other fields, region reads null until setRegion runs.
 */
String region;

    public int getPitch() {
        return pitch;
    }

    public int getTtl() {
        return ttl;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public String getHost() {
        return host;
    }

    public int getSharpness() {
        return sharpness;
    }

    public String getAudioSource() {
        return audioSource;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * startTime and endTime are longs set independently, so nothing keeps endTime at or after
     * startTime.
     */
    long startTime;

    public String getTitle() {
        return title;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public String getLanguage() {
        return language;
    }

    public String getLabel() {
        return label;
    }

    long endTime;

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getVolume() {
        return volume;
    }

    public int getBrightness() {
        return brightness;
    }

    String host;

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public int getContrast() {
        return contrast;
    }

    /**
     * retries is stored as given, as are timeout, delay and bufferSize. There is no lower bound,
     * so 0 or negative counts are kept.
     */
    String streamKey;
    int retries;
    public void setGain(int gain) {
        this.gain = gain;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    /**
     * sampleRate and bitDepth are ints with no enforced set of allowed values.
     */
    int sampleRate;

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    /**
     * brightness, contrast, saturation, hue, sharpness and noise are independent ints, and none is
     * clamped to any range.
     */
    int brightness;

    public int getPort() {
        return port;
    }

    public String getWebsite() {
        return website;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    String recordPath;

    String website;
    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    public int getHue() {
        return hue;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

/**
 * mode, quality and orientation are int values stored as given. No constants or validation here
 * define which values are allowed.
 */
int mode;
    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public String getDescription() {
        return description;
    }

    String description;
    int contrast;
    public int getHeight() {
        return height;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOverlay(String overlay) {
        this.overlay = overlay;
    }

    String overlay;

    public void setRegion(String region) {
        this.region = region;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getWatermark() {
        return watermark;
    }

    int quality;

    public String getNickname() {
        return nickname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    String destination;
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }
/**
 * title is a separate string from description, caption, label and notes, and none of them is
 * filled from another.
 */
String title;

    int orientation;

    public String getSchedule() {
        return schedule;
    }

    int bufferSize;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public String getEncoder() {
        return encoder;
    }

    public void setEncoder(String encoder) {
        this.encoder = encoder;
    }

    int offset;

    public int getBitDepth() {
        return bitDepth;
    }

    public String getOverlay() {
        return overlay;
    }

    String label;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getToken() {
        return token;
    }

    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }

    public int getDelay() {
        return delay;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    String theme;

    public String getTheme() {
        return theme;
    }
    int gain;
    public String getApiKey() {
        return apiKey;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * qualityName is a string kept apart from the int quality, so setting one does not update the
     * other.
     */
    String qualityName;

    public String getDestination() {
        return destination;
    }

    String schedule;

    public String getCategory() {
        return category;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public int getMode() {
        return mode;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    String token;

    public void setToken(String token) {
        this.token = token;
    }

    int saturation;

    public String getRegion() {
        return region;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    int sharpness;

    public String getNotes() {
        return notes;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    String encoder;
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    String fileName;
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    int noise;
    public String getFileName() {
        return fileName;
    }

    /**
     * lastUpdate is not refreshed by the other setters. It changes only through setLastUpdate.
     */
    long lastUpdate;
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    int maxBitrate;

    public void setCategory(String category) {
        this.category = category;
    }

    int delay;

    public long getEndTime() {
        return endTime;
    }

    String notes;

    String watermark;

    String category;
    String layout;

    int timeout;

    String audioSource;

    int ttl;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    int pitch;
    int bitDepth;
    int hue;

    // XORs characters from the end with two alternating keys.
    public static String unscramble(String encoded) {
        // keyIndex counts the characters written so far. keyIndex % keyLength picks 0x43 for the
        // last character, 0x2C for the one before it, and so on alternately toward index 0.
        int keyIndex = 0;
        int keyLength = 2;
        int[] keys = {0x43, 0x2C};

        // A null argument throws NullPointerException here.
        int length = encoded.length();
        // buffer has the input's length, and the loop writes every index exactly once.
        char[] buffer = new char[length];

        // For length 3, index 2 uses 0x43, index 1 uses 0x2C and index 0 uses 0x43. Each
        // position's key depends only on its distance from the end, so running the result through
        // again restores the input.
        for (int i = length - 1; i >= 0; i--) {
            buffer[i] = (char) (encoded.charAt(i) ^ keys[keyIndex++ % keyLength]);
        }

        return new String(buffer);
    }

    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decodeText(String str) {
        return unscramble(str);
    }

    public static String decrypt(String str) {
        return unscramble(str);
    }

    public static String get(String str) {
        return unscramble(str);
    }

    public static String value(String str) {
        return unscramble(str);
    }

    String accessKey;
    String bucket;
    String bucketName;
    String forumWebUrl;
    String secretKey;
    String webUrl;

    public String getAccessKey() { return this.accessKey; }

    public void setAccessKey(String accessKey) { this.accessKey = accessKey; }

    public String getBucket() { return this.bucket; }

    public void setBucket(String bucket) { this.bucket = bucket; }

    public String getBucketName() { return this.bucketName; }

    public void setBucketName(String bucketName) { this.bucketName = bucketName; }

    public String getForumWebUrl() { return this.forumWebUrl; }

    public void setForumWebUrl(String forumWebUrl) { this.forumWebUrl = forumWebUrl; }

    public String getSecretKey() { return this.secretKey; }

    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }

    public String getWebUrl() { return this.webUrl; }

    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
}
