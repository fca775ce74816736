/*
 * Carries a loose record of chapter, media, exam and account-style values for other code to fill
 * and read, and offers a static string helper that reverses a two-key XOR scramble. Each setter
 * stores its argument unchanged and each getter returns the stored field, with no validation and
 * no link between fields, so setting duration does not touch startTime or length. Fields left
 * unset read as 0 for numbers and null for strings. The helper and its six aliases are static and
 * share no state with instances, so they can be called without a ChapterInfo object.
 */
package com.hj.classes.Models;

public class ChapterInfo {
    /**
     * These string fields and the numeric ones below have default (package) access, so classes in
     * the same package can read and assign them directly and skip the accessors; any rule later
     * added to a setter would not cover those direct writes.
     */
    String title, label, summary, note, source, path, description, encoding, format, comment, url, cover;
    /**
     * Plain ints with no declared range: each int setter accepts any value, negatives included,
     * and a field never set reads as 0.
     */
    int position, startOffset, endOffset, count, volume, length, sampleRate, bitrate, channels, version,
            index, priority, level, bits, rank;
    /**
     * Held as long, unlike the int offsets and counts above, so values beyond 2147483647 fit;
     * setFileSize takes a long and stores it unchanged.
     */
    long fileSize;
    long duration;
    long startTime;

    public int getLength() {
        return length;
    }

    public String getTitle() {
        return title;
    }

    public int getChannels() {
        return channels;
    }

    public String getDescription() {
        return description;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getCount() {
        return count;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getLabel() {
        return label;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getIndex() {
        return index;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getRank() {
        return rank;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        return level;
    }

    public String getNote() {
        return note;
    }

    public int getVersion() {
        return version;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getComment() {
        return comment;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPosition() {
        return position;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFormat() {
        return format;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSummary() {
        return summary;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getEncoding() {
        return encoding;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBits() {
        return bits;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVolume() {
        return volume;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getSource() {
        return source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // XOR-decodes a string, alternating two keys from the end backwards
    public static String unscramble(String encoded) {
        char key1 = 98; // 'b'
        char key2 = 92;  // backslash character
        // Reading the length first means a null argument fails here with a NullPointerException
        // before any array is allocated.
        int len = encoded.length();
        // One output slot per input char; every slot gets written, because each loop pass fills
        // index i and, when it exists, index i-1.
        char[] result = new char[len];
        // Steps down by two from the last index, so parity counted from the end picks the key: the
        // last char and every second one before it take key2, the others key1. For length 3,
        // indices 2 and 0 take key2 and index 1 takes key1; for length 4, indices 3 and 1 take
        // key2 and indices 2 and 0 take key1, so the key used at index 0 depends on whether the
        // length is odd or even.
        for (int i = len - 1; i >= 0; i -= 2) {
            // XOR of two chars yields an int and the cast brings it back to a 16-bit char; since
            // both keys are below 128, only the low seven bits of any char can change.
            result[i] = (char)(encoded.charAt(i) ^ key2);
            // On odd lengths the last pass has i equal to 0, and this check keeps it from reading
            // index -1.
            if (i - 1 >= 0)
                result[i-1] = (char)(encoded.charAt(i-1) ^ key1);
        }
        // XOR with the same key undoes itself, so feeding this output back through unscramble
        // returns the original input.
        return new String(result);
    }

    /**
     * This and the five static methods after it each forward straight to unscramble, so all six
     * give the same output for the same input.
     */
    public static String decode(String str) {
        return unscramble(str);
    }

    public static String decodeString(String str) {
        return unscramble(str);
    }

    public static String decryptString(String str) {
        return unscramble(str);
    }

    public static String getSeparator(String str) {
        return unscramble(str);
    }

    public static String getTag(String str) {
        return unscramble(str);
    }

    /**
     * Static and separate from the label field: it returns the unscrambled argument and neither
     * reads nor writes the value behind getLabel and setLabel.
     */
    public static String label(String str) {
        return unscramble(str);
    }

    /**
     * Second block of default-access fields with their own one-line accessors below; numbers start
     * at 0 and strings at null until set.
     */
    int bufferSize;
    int category;
    int categoryId;
    long chapterId;
    String chapterName;
    int classId;
    int correct;
    long courseId;
    int currentPage;
    /**
     * Held as text, while examDate and periodStart below are longs; no accessor converts between
     * the two forms.
     */
    String date;
    long examDate;
    long examId;
    int groupNo;
    int id;
    int interval;
    int mode;
    long nom;
    String notesDesc;
    String operator;
    int order;
    String ownerId;
    long periodStart;
    int playbackPosition;
    int questionCount;
    int remaining;
    /**
     * Stored as a String even though an int setter exists, so getScore returns text in both cases.
     */
    String score;
    int seconds;
    int sectionId;
    int sourceId;
    int state;
    int status;
    /**
     * A String here, whereas DownloadTask keeps a field of the same name as a long, so moving the
     * value between the two models needs explicit parsing or formatting.
     */
    String timeValue;
    long topicId;
    int type;
    long userId;
    String value;

    public int getBufferSize() { return this.bufferSize; }

    public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }

    public int getCategory() { return this.category; }

    public void setCategory(int category) { this.category = category; }

    public int getCategoryId() { return this.categoryId; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public long getChapterId() { return this.chapterId; }

    public void setChapterId(long chapterId) { this.chapterId = chapterId; }

    public String getChapterName() { return this.chapterName; }

    public void setChapterName(String chapterName) { this.chapterName = chapterName; }

    public int getClassId() { return this.classId; }

    public void setClassId(int classId) { this.classId = classId; }

    public int getCorrect() { return this.correct; }

    public void setCorrect(int correct) { this.correct = correct; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public int getCurrentPage() { return this.currentPage; }

    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }

    public String getDate() { return this.date; }

    public void setDate(String date) { this.date = date; }

    public long getExamDate() { return this.examDate; }

    public void setExamDate(long examDate) { this.examDate = examDate; }

    public long getExamId() { return this.examId; }

    public void setExamId(long examId) { this.examId = examId; }

    public int getGroupNo() { return this.groupNo; }

    public void setGroupNo(int groupNo) { this.groupNo = groupNo; }

    public int getId() { return this.id; }

    public void setId(int id) { this.id = id; }

    public int getInterval() { return this.interval; }

    public void setInterval(int interval) { this.interval = interval; }

    public int getMode() { return this.mode; }

    public void setMode(int mode) { this.mode = mode; }

    public long getNom() { return this.nom; }

    public void setNom(long nom) { this.nom = nom; }

    public String getNotesDesc() { return this.notesDesc; }

    public void setNotesDesc(String notesDesc) { this.notesDesc = notesDesc; }

    public String getOperator() { return this.operator; }

    public void setOperator(String operator) { this.operator = operator; }

    public int getOrder() { return this.order; }

    public void setOrder(int order) { this.order = order; }

    public String getOwnerId() { return this.ownerId; }

    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }

    public long getPeriodStart() { return this.periodStart; }

    public void setPeriodStart(long periodStart) { this.periodStart = periodStart; }

    public int getPlaybackPosition() { return this.playbackPosition; }

    public void setPlaybackPosition(int playbackPosition) { this.playbackPosition = playbackPosition; }

    public int getQuestionCount() { return this.questionCount; }

    public void setQuestionCount(int questionCount) { this.questionCount = questionCount; }

    public int getRemaining() { return this.remaining; }

    public void setRemaining(int remaining) { this.remaining = remaining; }

    public String getScore() { return this.score; }

    public void setScore(String score) { this.score = score; }

    /**
     * Converts the number to its decimal text before storing: setScore(85) makes getScore return
     * "85", and setScore(-3) gives "-3". It writes the same field as setScore(String), so
     * whichever call ran last decides the value.
     */
    public void setScore(int score) { this.score = String.valueOf(score); }

    public int getSeconds() { return this.seconds; }

    public void setSeconds(int seconds) { this.seconds = seconds; }

    public int getSectionId() { return this.sectionId; }

    public void setSectionId(int sectionId) { this.sectionId = sectionId; }

    public int getSourceId() { return this.sourceId; }

    public void setSourceId(int sourceId) { this.sourceId = sourceId; }

    public int getState() { return this.state; }

    public void setState(int state) { this.state = state; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public String getTimeValue() { return this.timeValue; }

    public void setTimeValue(String timeValue) { this.timeValue = timeValue; }

    public long getTopicId() { return this.topicId; }

    public void setTopicId(long topicId) { this.topicId = topicId; }

    public int getType() { return this.type; }

    public void setType(int type) { this.type = type; }

    public long getUserId() { return this.userId; }

    public void setUserId(long userId) { this.userId = userId; }

    public String getValue() { return this.value; }

    public void setValue(String value) { this.value = value; }
}
