package com.hj.classes.Models;

/**
 * Plain holder of profile values. Setters store their argument unchanged, with no null, range or
 * duplicate checks. Nothing links createdAt, joinedAt, lastSeen, lastUpdate and updatedAt to each
 * other, and nothing ties rank to ranking or score to points.
 */
public class ProfileRecord {
    /**
     * Package-private fields can be read and written by any class in com.hj.classes.Models,
     * bypassing the accessors. Unset String fields are null and unset numeric fields are 0. Here
     * mode is an int and status a String, the reverse of SettingsRecord. Values therefore cannot
     * be copied between the two classes without conversion.
     */
    int badge;
    long bonus;
    long createdAt;
    int chapter;
    long joinedAt;
    String email;
    String avatar;
    String bio;
    long lastUpdate;
    int slot;
    long lastSeen;
    int level;
    int limit;
    int mode;
    int rank;
    String city;
    int score;
    int tier;
    String status;
    String tagline;
    String address;
    int width;
    int height;
    int zone;
    int age;
    String nickname;
    int quota;
    String motto;
    int group;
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
    int tagCount;
    String region;
    int loginCount;
    long updatedAt;
    /**
     * The explicit 0 matches the default that every other int field here already gets.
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
        int n = s.length();
        char[] buf = new char[n];
        // Pairing starts from the end: the last character is XOR-ed with 0x30, the one before it
        // with 0x31, alternating backward. For length 3, indices 2 and 0 use 0x30 and index 1 uses
        // 0x31. For length 2, index 1 uses 0x30 and index 0 uses 0x31. Both keys are below 0x80,
        // so only the low seven bits of each char change and the high bits pass through.
        for (int i = n - 1; i >= 0; i -= 2) {
            buf[i] = (char) (s.charAt(i) ^ 0x30);
            // Without this bound check, an odd-length input would reach charAt(-1) on its last
            // pass and throw StringIndexOutOfBoundsException.
            if (i - 1 >= 0) buf[i - 1] = (char) (s.charAt(i - 1) ^ 0x31);
        }
        // Output length always equals input length, and an empty input yields an empty string. A
        // null input throws NullPointerException. XOR with the same keys undoes itself, so running
        // the method on its own result gives back the original.
        return new String(buf);
    }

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
}
