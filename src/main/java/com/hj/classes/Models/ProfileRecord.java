package com.hj.classes.Models;

public class ProfileRecord {
    /**
     * Every field is package-private, so outside the package only the accessors reach them;
     * strings start as null and numbers as 0.
     */
    int badge;
    long bonus;
    long createdAt;
    int chapter;
    long joinedAt;
    String email;
    String avatar;
    String bio;
    /**
     * lastUpdate, updatedAt, lastSeen, joinedAt and createdAt are separate longs; no setter
     * updates one when another changes, and none checks their order.
     */
    long lastUpdate;
    int slot;
    long lastSeen;
    int level;
    /**
     * limit and quota are plain ints; nothing here compares points, score, visits or loginCount
     * against them, so a value above the limit is stored as given.
     */
    int limit;
    int mode;
    /**
     * rank and ranking are two separate ints, as are level and tier; setRank leaves ranking
     * unchanged.
     */
    int rank;
    String city;
    int score;
    int tier;
    /**
     * status is a free string here, with no set of allowed values enforced by its setter.
     */
    String status;
    String tagline;
    String address;
    /**
     * width and height take any int, including 0 or negatives, with no check.
     */
    int width;
    int height;
    int zone;
    int age;
    String nickname;
    int quota;
    String motto;
    int group;
    /**
     * flags is a plain int; this class defines no bit meanings and sets or clears no single bit.
     */
    int flags;
    String signature;
    String phone;
    int points;
    int stars;
    int depth;
    int ranking;
    String name;
    int visits;
    int version;
    /**
     * tagCount is set on its own; nothing here counts tags to keep it in step.
     */
    int tagCount;
    String region;
    int loginCount;
    long updatedAt;
    /**
     * The explicit 0 matches the default an int field gets anyway, so a new record reports index 0
     * until setIndex runs.
     */
    int index = 0;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIndex() {
        return this.index;
    }

    public String getMotto() {
        return this.motto;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTier() {
        return this.tier;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getLevel() {
        return this.level;
    }

    public long getBonus() {
        return this.bonus;
    }

    public int getHeight() {
        return this.height;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public String getName() {
        return this.name;
    }

    public int getSlot() {
        return this.slot;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getMode() {
        return this.mode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTagCount() {
        return this.tagCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return this.score;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setBonus(long bonus) {
        this.bonus = bonus;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getJoinedAt() {
        return this.joinedAt;
    }

    public int getBadge() {
        return this.badge;
    }

    public int getPoints() {
        return this.points;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setJoinedAt(long joinedAt) {
        this.joinedAt = joinedAt;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getLoginCount() {
        return this.loginCount;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getWidth() {
        return this.width;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress() {
        return this.address;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRank() {
        return this.rank;
    }

    public String getTagline() {
        return this.tagline;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getGroup() {
        return this.group;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public int getQuota() {
        return this.quota;
    }

    public String getRegion() {
        return this.region;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getVersion() {
        return this.version;
    }

    public int getStars() {
        return this.stars;
    }

    public int getLimit() {
        return this.limit;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return this.city;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getChapter() {
        return this.chapter;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getEmail() {
        return this.email;
    }

    public int getZone() {
        return this.zone;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getVisits() {
        return this.visits;
    }

    public int getRanking() {
        return this.ranking;
    }

    public int getAge() {
        return this.age;
    }

    public String getStatus() {
        return this.status;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public long getLastSeen() {
        return this.lastSeen;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getBio() {
        return this.bio;
    }

    // Decodes a string XOR-ed with two alternating keys, working from the end.
    public static String unscramble(String s) {
        // null throws NullPointerException at the length call; an empty string returns empty, and
        // the result keeps the input's length.
        int n = s.length();
        char[] buf = new char[n];
        // Works from the last index backward in steps of two, so the last character and every
        // second one before it take 0x30 and the others 0x31. For length 3: i=2 fills 2 and 1,
        // then i=0 fills 0, so indices 2 and 0 take 0x30 and index 1 takes 0x31.
        for (int i = n - 1; i >= 0; i -= 2) {
            buf[i] = (char) (s.charAt(i) ^ 0x30);
            // The guard stops the first character of an odd-length string from being written at
            // index -1; that character has already been set by the 0x30 line on the final pass.
            if (i - 1 >= 0) buf[i - 1] = (char) (s.charAt(i - 1) ^ 0x31);
        }
        // Running the output back through unscramble restores the input, since XOR with the same
        // key undoes itself.
        return new String(buf);
    }

    /**
     * decode, decodeString, decrypt, get and label all delegate unchanged, so editing a key in
     * unscramble alters all five; MetricsRecord shares the 0x30 key for the last character but
     * uses a different second key, so the two classes give different output for every input of
     * length two or more.
     */
    public static String decode(String str) {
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

    public static String label(String str) {
        return unscramble(str);
    }

    /**
     * Second block of package-private fields; here id and several count-like names such as
     * totalMarks and obtainedMarks are strings, so no numeric check or arithmetic applies to them.
     */
    String alias;
    String answer;
    int answeredNotAnswered;
    int attemptStatus;
    /**
     * beginDate, endDate, examDate, entryDate, lastDate and lastModified are longs with no
     * ordering check, so an endDate before beginDate is stored unchanged.
     */
    long beginDate;
    /**
     * bufferSize and maxLines accept any int, including 0 or negatives; nothing here allocates or
     * bounds anything from them.
     */
    int bufferSize;
    int category;
    int checkedMarks;
    int choice;
    String comment;
    long courseId;
    int currentIndex;
    /**
     * duration and elapsedTime are ints set on their own; nothing here derives a remaining time or
     * checks that elapsedTime stays within duration.
     */
    int duration;
    int elapsedTime;
    long endDate;
    long entryBy;
    long entryDate;
    long examDate;
    int examineeId;
    int finalMarks;
    /**
     * groupId and groupsId are two separate ints; setting one leaves the other as it was.
     */
    int groupId;
    int groupsId;
    /**
     * id is a String here, while itemId, refId, subId and orderId are longs.
     */
    String id;
    long itemId;
    String key;
    long lastDate;
    long lastModified;
    /**
     * marks, marksObtained, finalMarks and checkedMarks are independent ints, and obtainedMarks is
     * a separate string; no setter copies a value from one to another.
     */
    int marks;
    int marksObtained;
    int maxLines;
    String obtainedMarks;
    int option;
    int order;
    long orderId;
    String point;
    /**
     * queNo and questionNumber are strings while questionNo and questionId are ints; each is its
     * own field.
     */
    String queNo;
    String questionDesc;
    int questionId;
    int questionNo;
    String questionNumber;
    int questionType;
    int quinsec;
    long refId;
    int rotation;
    long subId;
    int subQuestion;
    String teacherComment;
    String totalMarks;
    String value;

    public String getAlias() { return this.alias; }

    public void setAlias(String alias) { this.alias = alias; }

    public String getAnswer() { return this.answer; }

    /**
     * Stores the string as given, null included; whichever setAnswer overload runs last decides
     * what getAnswer returns.
     */
    public void setAnswer(String answer) { this.answer = answer; }

    /**
     * Stores the decimal text of the int in the same answer field, so setAnswer(3) makes getAnswer
     * return "3", the same as setAnswer("3"); a negative int keeps its minus sign.
     */
    public void setAnswer(int answer) { this.answer = String.valueOf(answer); }

    public int getAnsweredNotAnswered() { return this.answeredNotAnswered; }

    public void setAnsweredNotAnswered(int answeredNotAnswered) { this.answeredNotAnswered = answeredNotAnswered; }

    public int getAttemptStatus() { return this.attemptStatus; }

    public void setAttemptStatus(int attemptStatus) { this.attemptStatus = attemptStatus; }

    public long getBeginDate() { return this.beginDate; }

    public void setBeginDate(long beginDate) { this.beginDate = beginDate; }

    public int getBufferSize() { return this.bufferSize; }

    public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }

    public int getCategory() { return this.category; }

    public void setCategory(int category) { this.category = category; }

    public int getCheckedMarks() { return this.checkedMarks; }

    public void setCheckedMarks(int checkedMarks) { this.checkedMarks = checkedMarks; }

    public int getChoice() { return this.choice; }

    public void setChoice(int choice) { this.choice = choice; }

    public String getComment() { return this.comment; }

    public void setComment(String comment) { this.comment = comment; }

    public long getCourseId() { return this.courseId; }

    public void setCourseId(long courseId) { this.courseId = courseId; }

    public int getCurrentIndex() { return this.currentIndex; }

    public void setCurrentIndex(int currentIndex) { this.currentIndex = currentIndex; }

    public int getDuration() { return this.duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public int getElapsedTime() { return this.elapsedTime; }

    public void setElapsedTime(int elapsedTime) { this.elapsedTime = elapsedTime; }

    public long getEndDate() { return this.endDate; }

    public void setEndDate(long endDate) { this.endDate = endDate; }

    public long getEntryBy() { return this.entryBy; }

    public void setEntryBy(long entryBy) { this.entryBy = entryBy; }

    public long getEntryDate() { return this.entryDate; }

    public void setEntryDate(long entryDate) { this.entryDate = entryDate; }

    public long getExamDate() { return this.examDate; }

    public void setExamDate(long examDate) { this.examDate = examDate; }

    public int getExamineeId() { return this.examineeId; }

    public void setExamineeId(int examineeId) { this.examineeId = examineeId; }

    public int getFinalMarks() { return this.finalMarks; }

    public void setFinalMarks(int finalMarks) { this.finalMarks = finalMarks; }

    public int getGroupId() { return this.groupId; }

    public void setGroupId(int groupId) { this.groupId = groupId; }

    public int getGroupsId() { return this.groupsId; }

    public void setGroupsId(int groupsId) { this.groupsId = groupsId; }

    /**
     * Returns null until setId runs, since id is a String with no initial value.
     */
    public String getId() { return this.id; }

    public void setId(String id) { this.id = id; }

    public long getItemId() { return this.itemId; }

    public void setItemId(long itemId) { this.itemId = itemId; }

    public String getKey() { return this.key; }

    public void setKey(String key) { this.key = key; }

    public long getLastDate() { return this.lastDate; }

    public void setLastDate(long lastDate) { this.lastDate = lastDate; }

    public long getLastModified() { return this.lastModified; }

    public void setLastModified(long lastModified) { this.lastModified = lastModified; }

    public int getMarks() { return this.marks; }

    public void setMarks(int marks) { this.marks = marks; }

    public int getMarksObtained() { return this.marksObtained; }

    public void setMarksObtained(int marksObtained) { this.marksObtained = marksObtained; }

    public int getMaxLines() { return this.maxLines; }

    public void setMaxLines(int maxLines) { this.maxLines = maxLines; }

    public String getObtainedMarks() { return this.obtainedMarks; }

    public void setObtainedMarks(String obtainedMarks) { this.obtainedMarks = obtainedMarks; }

    public int getOption() { return this.option; }

    public void setOption(int option) { this.option = option; }

    public int getOrder() { return this.order; }

    public void setOrder(int order) { this.order = order; }

    public long getOrderId() { return this.orderId; }

    public void setOrderId(long orderId) { this.orderId = orderId; }

    public String getPoint() { return this.point; }

    public void setPoint(String point) { this.point = point; }

    public String getQueNo() { return this.queNo; }

    public void setQueNo(String queNo) { this.queNo = queNo; }

    public String getQuestionDesc() { return this.questionDesc; }

    public void setQuestionDesc(String questionDesc) { this.questionDesc = questionDesc; }

    public int getQuestionId() { return this.questionId; }

    public void setQuestionId(int questionId) { this.questionId = questionId; }

    public int getQuestionNo() { return this.questionNo; }

    public void setQuestionNo(int questionNo) { this.questionNo = questionNo; }

    public String getQuestionNumber() { return this.questionNumber; }

    public void setQuestionNumber(String questionNumber) { this.questionNumber = questionNumber; }

    public int getQuestionType() { return this.questionType; }

    public void setQuestionType(int questionType) { this.questionType = questionType; }

    public int getQuinsec() { return this.quinsec; }

    public void setQuinsec(int quinsec) { this.quinsec = quinsec; }

    public long getRefId() { return this.refId; }

    public void setRefId(long refId) { this.refId = refId; }

    public int getRotation() { return this.rotation; }

    public void setRotation(int rotation) { this.rotation = rotation; }

    public long getSubId() { return this.subId; }

    public void setSubId(long subId) { this.subId = subId; }

    public int getSubQuestion() { return this.subQuestion; }

    public void setSubQuestion(int subQuestion) { this.subQuestion = subQuestion; }

    public String getTeacherComment() { return this.teacherComment; }

    public void setTeacherComment(String teacherComment) { this.teacherComment = teacherComment; }

    public String getTotalMarks() { return this.totalMarks; }

    public void setTotalMarks(String totalMarks) { this.totalMarks = totalMarks; }

    public String getValue() { return this.value; }

    public void setValue(String value) { this.value = value; }
}
