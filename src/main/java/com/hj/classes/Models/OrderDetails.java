package com.hj.classes.Models;

public class OrderDetails {

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String logPrefix(String s) { return BookInfo.decode(s); }

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String lookupKey(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String prefix(String s) { return BookInfo.decode(s); }

    public static String getAction(String s) { return BookInfo.decode(s); }

    int count;
    int dcf;
    String description;
    int duration;
    int examId;
    int examType;
    int mcqMark;
    int mcqNegative;
    String mcqStart;
    String mcqStatusChanged;
    int mcqToppersCount;
    String message;
    int mps;
    String onlineInstructions;
    int orgId;
    int showResult;
    int starred;
    int status;
    int testType;
    String theoryEndDate;
    int theoryPublished;
    String theoryStartDate;
    String title;
    int userId;
    long userOrg;

    public int getCount() { return this.count; }

    public void setCount(int count) { this.count = count; }

    public int getDcf() { return this.dcf; }

    public void setDcf(int dcf) { this.dcf = dcf; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public int getDuration() { return this.duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public int getExamId() { return this.examId; }

    public void setExamId(int examId) { this.examId = examId; }

    public int getExamType() { return this.examType; }

    public void setExamType(int examType) { this.examType = examType; }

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

    public int getShowResult() { return this.showResult; }

    public void setShowResult(int showResult) { this.showResult = showResult; }

    public int getStarred() { return this.starred; }

    public void setStarred(int starred) { this.starred = starred; }

    public int getStatus() { return this.status; }

    public void setStatus(int status) { this.status = status; }

    public int getTestType() { return this.testType; }

    public void setTestType(int testType) { this.testType = testType; }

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
