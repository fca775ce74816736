package com.hj.classes.Models;

public class ContentItem {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String decodeValue(String s) { return BookInfo.decode(s); }

    public static String getKey(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String getUrl(String s) { return BookInfo.decode(s); }

    String answerSheetUrl;
    long attemptId;
    int attemptNumber;
    String author;
    String category;
    String count;
    String courseId;
    String createdAt;
    String description;
    long duration;
    int evaluationStatus;
    String fileName;
    String flags;
    String icon;
    String index;
    String label;
    int level;
    double obtainedMarks;
    long offset;
    String priority;
    String rank;
    long recordId;
    String remarks;
    int resultStatus;
    String score;
    String size;
    String startTime;
    String status;
    String submittedOn;
    String subtitle;
    String summary;
    long timestamp;
    String title;
    double totalMarks;
    String type;
    String url;
    int version;
    String weight;

    public String getAnswerSheetUrl() { return this.answerSheetUrl; }

    public void setAnswerSheetUrl(String answerSheetUrl) { this.answerSheetUrl = answerSheetUrl; }

    public long getAttemptId() { return this.attemptId; }

    public void setAttemptId(long attemptId) { this.attemptId = attemptId; }

    public int getAttemptNumber() { return this.attemptNumber; }

    public void setAttemptNumber(int attemptNumber) { this.attemptNumber = attemptNumber; }

    public String getAuthor() { return this.author; }

    public void setAuthor(String author) { this.author = author; }

    public String getCategory() { return this.category; }

    public void setCategory(String category) { this.category = category; }

    public String getCount() { return this.count; }

    public void setCount(String count) { this.count = count; }

    public String getCourseId() { return this.courseId; }

    public void setCourseId(String courseId) { this.courseId = courseId; }

    public String getCreatedAt() { return this.createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public long getDuration() { return this.duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public int getEvaluationStatus() { return this.evaluationStatus; }

    public void setEvaluationStatus(int evaluationStatus) { this.evaluationStatus = evaluationStatus; }

    public String getFileName() { return this.fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getFlags() { return this.flags; }

    public void setFlags(String flags) { this.flags = flags; }

    public String getIcon() { return this.icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public String getIndex() { return this.index; }

    public void setIndex(String index) { this.index = index; }

    public String getLabel() { return this.label; }

    public void setLabel(String label) { this.label = label; }

    public int getLevel() { return this.level; }

    public void setLevel(int level) { this.level = level; }

    public double getObtainedMarks() { return this.obtainedMarks; }

    public void setObtainedMarks(double obtainedMarks) { this.obtainedMarks = obtainedMarks; }

    public long getOffset() { return this.offset; }

    public void setOffset(long offset) { this.offset = offset; }

    public String getPriority() { return this.priority; }

    public void setPriority(String priority) { this.priority = priority; }

    public String getRank() { return this.rank; }

    public void setRank(String rank) { this.rank = rank; }

    public long getRecordId() { return this.recordId; }

    public void setRecordId(long recordId) { this.recordId = recordId; }

    public String getRemarks() { return this.remarks; }

    public void setRemarks(String remarks) { this.remarks = remarks; }

    public int getResultStatus() { return this.resultStatus; }

    public void setResultStatus(int resultStatus) { this.resultStatus = resultStatus; }

    public String getScore() { return this.score; }

    public void setScore(String score) { this.score = score; }

    public String getSize() { return this.size; }

    public void setSize(String size) { this.size = size; }

    public String getStartTime() { return this.startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getStatus() { return this.status; }

    public void setStatus(String status) { this.status = status; }

    public String getSubmittedOn() { return this.submittedOn; }

    public void setSubmittedOn(String submittedOn) { this.submittedOn = submittedOn; }

    public String getSubtitle() { return this.subtitle; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getSummary() { return this.summary; }

    public void setSummary(String summary) { this.summary = summary; }

    public long getTimestamp() { return this.timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public double getTotalMarks() { return this.totalMarks; }

    public void setTotalMarks(double totalMarks) { this.totalMarks = totalMarks; }

    public String getType() { return this.type; }

    public void setType(String type) { this.type = type; }

    public void setUrl(String url) { this.url = url; }

    public int getVersion() { return this.version; }

    public void setVersion(int version) { this.version = version; }

    public String getWeight() { return this.weight; }

    public void setWeight(String weight) { this.weight = weight; }
}
