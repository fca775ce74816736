/*
 * Mutable record for exam and question data: ids, marks, timing, mcq settings, theory dates,
 * passage and prompt text, together with eight static helpers. Every static helper forwards its
 * argument unchanged to BookInfo.decode, so they are interchangeable apart from their names. Each
 * instance field has a getter and setter that store and return the value with no validation, and
 * there is no constructor, so a new instance holds null in every String and zero in every number
 * until set. Fields are package-private, so other classes in this package can change them without
 * the setters.
 */
package com.hj.classes.Models;

public class OrderDetails {

    /**
     * The helpers from here to getAction carry no state and read or write no field of this class;
     * each returns BookInfo.decode of its argument.
     */
    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String logPrefix(String s) { return BookInfo.decode(s); }

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String lookupKey(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String prefix(String s) { return BookInfo.decode(s); }

    public static String getAction(String s) { return BookInfo.decode(s); }

    String alias;
    /**
     * amount is an int stored as given, so negative values and zero are accepted.
     */
    int amount;
    String answer;
    String body;
    String brand;
    int bufferSize;
    String code;
    String content;
    int count;
    /**
     * dcf and mps are plain ints stored and returned as given; nothing in this class interprets
     * them.
     */
    int dcf;
    String description;
    /**
     * duration and elapsed are ints here, unlike the long durations in the media records, so
     * values above 2147483647 cannot be held.
     */
    int duration;
    int elapsed;
    int examId;
    int examType;
    int expireAt;
    /**
     * explanation, extraContent and passageText are free text; the setters keep them exactly as
     * passed, including null.
     */
    String explanation;
    String extraContent;
    int flagCount;
    String headerText;
    /**
     * id is a String, while examId, questionId, orgId and userId are ints; these are distinct
     * fields with no link kept between them.
     */
    String id;
    String key;
    /**
     * locale and region are plain Strings; neither is parsed or validated here.
     */
    String locale;
    int marks;
    int maxLines;
    /**
     * mcqMark and mcqNegative are separate ints; nothing here combines them into a score.
     */
    int mcqMark;
    int mcqNegative;
    /**
     * mcqStart and mcqStatusChanged are Strings, while startDate and expireAt are ints, so the two
     * groups of time values use different forms and are never converted here.
     */
    String mcqStart;
    String mcqStatusChanged;
    /**
     * mcqToppersCount, count and flagCount are independent ints; none is derived from another.
     */
    int mcqToppersCount;
    String message;
    int mps;
    String onlineInstructions;
    int orgId;
    String passageText;
    String prompt;
    int questionId;
    /**
     * questionNo is a String while questionId is an int, so a number such as 12 is stored as text
     * in one and as a value in the other.
     */
    String questionNo;
    String region;
    /**
     * An int that setRemainingTime overwrites; nothing here counts it down over time.
     */
    int remainingTime;
    /**
     * retryDelay, bufferSize and maxLines are ints kept without range checks, so zero or negative
     * values are accepted as given.
     */
    int retryDelay;
    /**
     * Any int is kept as passed; no wrap-around or range limit is applied.
     */
    int rotation;
    /**
     * showResult, starred and theoryPublished are ints rather than booleans, so they can hold any
     * int, not only 0 and 1.
     */
    int showResult;
    int starred;
    int startDate;
    int startOffset;
    int status;
    String tagline;
    int testType;
    String text;
    /**
     * theoryStartDate and theoryEndDate are Strings; the class does not check that the start comes
     * before the end.
     */
    String theoryEndDate;
    int theoryPublished;
    String theoryStartDate;
    String title;
    /**
     * userId is an int while userOrg is a long, so an id above 2147483647 fits only in userOrg.
     */
    int userId;
    long userOrg;

    public String getAlias() { return this.alias; }

    public void setAlias(String alias) { this.alias = alias; }

    public int getAmount() { return this.amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public String getAnswer() { return this.answer; }

    public void setAnswer(String answer) { this.answer = answer; }

    public String getBody() { return this.body; }

    public void setBody(String body) { this.body = body; }

    public String getBrand() { return this.brand; }

    public void setBrand(String brand) { this.brand = brand; }

    public int getBufferSize() { return this.bufferSize; }

    public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }

    public String getCode() { return this.code; }

    public void setCode(String code) { this.code = code; }

    public String getContent() { return this.content; }

    public void setContent(String content) { this.content = content; }

    public int getCount() { return this.count; }

    public void setCount(int count) { this.count = count; }

    public int getDcf() { return this.dcf; }

    public void setDcf(int dcf) { this.dcf = dcf; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public int getDuration() { return this.duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public int getElapsed() { return this.elapsed; }

    public void setElapsed(int elapsed) { this.elapsed = elapsed; }

    public int getExamId() { return this.examId; }

    public void setExamId(int examId) { this.examId = examId; }

    public int getExamType() { return this.examType; }

    public void setExamType(int examType) { this.examType = examType; }

    public int getExpireAt() { return this.expireAt; }

    public void setExpireAt(int expireAt) { this.expireAt = expireAt; }

    public String getExplanation() { return this.explanation; }

    public void setExplanation(String explanation) { this.explanation = explanation; }

    public String getExtraContent() { return this.extraContent; }

    public void setExtraContent(String extraContent) { this.extraContent = extraContent; }

    public int getFlagCount() { return this.flagCount; }

    public void setFlagCount(int flagCount) { this.flagCount = flagCount; }

    public String getHeaderText() { return this.headerText; }

    public void setHeaderText(String headerText) { this.headerText = headerText; }

    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    public String getLocale() { return this.locale; }

    public void setLocale(String locale) { this.locale = locale; }

    public int getMarks() { return this.marks; }

    public void setMarks(int marks) { this.marks = marks; }

    public int getMaxLines() { return this.maxLines; }

    public void setMaxLines(int maxLines) { this.maxLines = maxLines; }

    public int getMcqMark() { return this.mcqMark; }

    public void setMcqMark(int mcqMark) { this.mcqMark = mcqMark; }

    public int getMcqNegative() { return this.mcqNegative; }

    public void setMcqNegative(int mcqNegative) { this.mcqNegative = mcqNegative; }

    public String getMcqStart() { return this.mcqStart; }

    public void setMcqStart(String mcqStart) { this.mcqStart = mcqStart; }

    public String getMcqStatusChanged() { return this.mcqStatusChanged; }

    public void setMcqStatusChanged(String mcqStatusChanged) { this.mcqStatusChanged = mcqStatusChanged; }

    public int getMcqToppersCount() { return this.mcqToppersCount; }

    public void setMcqToppersCount(int mcqToppersCount) { this.mcqToppersCount = mcqToppersCount; }

    public String getMessage() { return this.message; }

    public void setMessage(String message) { this.message = message; }

    public int getMps() { return this.mps; }

    public void setMps(int mps) { this.mps = mps; }

    public String getOnlineInstructions() { return this.onlineInstructions; }

    public void setOnlineInstructions(String onlineInstructions) { this.onlineInstructions = onlineInstructions; }

    public int getOrgId() { return this.orgId; }

    public void setOrgId(int orgId) { this.orgId = orgId; }

    public String getPassageText() { return this.passageText; }

    public void setPassageText(String passageText) { this.passageText = passageText; }

    public String getPrompt() { return this.prompt; }

    public void setPrompt(String prompt) { this.prompt = prompt; }

    public int getQuestionId() { return this.questionId; }

    public void setQuestionId(int questionId) { this.questionId = questionId; }

    public String getQuestionNo() { return this.questionNo; }

    public void setQuestionNo(String questionNo) { this.questionNo = questionNo; }

    public String getRegion() { return this.region; }

    public void setRegion(String region) { this.region = region; }

    public int getRemainingTime() { return this.remainingTime; }

    public void setRemainingTime(int remainingTime) { this.remainingTime = remainingTime; }

    public int getRetryDelay() { return this.retryDelay; }

    public void setRetryDelay(int retryDelay) { this.retryDelay = retryDelay; }

    public int getRotation() { return this.rotation; }

    public void setRotation(int rotation) { this.rotation = rotation; }

    public int getShowResult() { return this.showResult; }

    public void setShowResult(int showResult) { this.showResult = showResult; }

    public int getStarred() { return this.starred; }

    public void setStarred(int starred) { this.starred = starred; }

    public int getStartDate() { return this.startDate; }

    public void setStartDate(int startDate) { this.startDate = startDate; }

    public int getStartOffset() { return this.startOffset; }

    public void setStartOffset(int startOffset) { this.startOffset = startOffset; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public String getTagline() { return this.tagline; }

    public void setTagline(String tagline) { this.tagline = tagline; }

    public int getTestType() { return this.testType; }

    public void setTestType(int testType) { this.testType = testType; }

    public String getText() { return this.text; }

    public void setText(String text) { this.text = text; }

    public String getTheoryEndDate() { return this.theoryEndDate; }

    public void setTheoryEndDate(String theoryEndDate) { this.theoryEndDate = theoryEndDate; }

    public int getTheoryPublished() { return this.theoryPublished; }

    public void setTheoryPublished(int theoryPublished) { this.theoryPublished = theoryPublished; }

    public String getTheoryStartDate() { return this.theoryStartDate; }

    public void setTheoryStartDate(String theoryStartDate) { this.theoryStartDate = theoryStartDate; }

    public String getTitle() { return this.title; }

    public void setTitle(String title) { this.title = title; }

    public int getUserId() { return this.userId; }

    public void setUserId(int userId) { this.userId = userId; }

    public long getUserOrg() { return this.userOrg; }

    public void setUserOrg(long userOrg) { this.userOrg = userOrg; }
}
