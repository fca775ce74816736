/*
 * Holds the app-wide lists of content categories, downloads and pending downloads in one lazily
 * created instance. Each setter empties the held list, then keeps the caller's list by reference.
 * getDownloads and getPendingDownloads return the live lists, so callers' changes are seen by
 * every other user. The class also provides a static character decoder, which five aliases reach
 * unchanged.
 */
package com.hj.classes.ModuleDownload;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the content and download lists
 */
public class DownloadStore {

    private static DownloadStore instance;
    private List<ContentInfo> categories = new ArrayList<>();

    private List<DownloadTask> downloads = new ArrayList<>();
    private List<DownloadTask> pendingDownloads = new ArrayList<>();

    public List<ContentInfo> getCategories() {

        // An empty store returns a new list, so items added to that result are not kept; a
        // non-empty store returns its live list.
        if(categories.isEmpty())
            return new ArrayList<>();

        return categories;
    }

    public static DownloadStore getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (DownloadStore.class) {
                if (instance == null) {
                    instance = new DownloadStore();
                }
            }
        }
        return instance;
    }

    /**
     * Update download status by file name
     * @param status The new download status
     * @param fileName The file name to match
     */
    public void updateStatusByFileName(int status, String fileName) {
        // Every task whose location equals fileName is updated, not only the first. A task with a
        // null location throws NullPointerException from equals.
        for (DownloadTask item : downloads) {
            if (item.getLocation().equals(fileName)) {
                item.setLastUpdated(status);
            }
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the store.
     */
    private DownloadStore() {
    }

    public List<DownloadTask> getPendingDownloads() {
        return pendingDownloads;
    }

    public void setPendingDownloads(List<DownloadTask> downloads) {
        // clear empties the old list object itself, so any code still holding it sees it empty;
        // the same holds for the other two setters.
        pendingDownloads.clear();
        pendingDownloads = downloads;
    }

    public void setCategories(List<ContentInfo> categories) {
        this.categories.clear();
        this.categories = categories;
    }

    public void setDownloads(List<DownloadTask> downloads) {
        this.downloads.clear();
        this.downloads = downloads;
    }

    public List<DownloadTask> getDownloads() {
        return downloads;
    }

    /**
     * Decodes a string by XOR-ing its characters, from the end,
     * alternately with two fixed keys
     */
    public static String decode(String s) {
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        // Moves two positions per loop, so XOR with 0x7d starts at the last index and alternates
        // with 0x36 going backward. Length 3: indexes 2 and 0 get 0x7d and index 1 gets 0x36.
        // Length 4: indexes 3 and 1 get 0x7d, while 2 and 0 get 0x36.
        while (i >= 0) {
            char charAt = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (charAt ^ 0x7d);
            // For an odd length, index 0 was just handled with 0x7d and there is no earlier
            // character, so the loop stops here.
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x36);
        }
        return new String(chars);
    }

    /**
     * Returns exactly what decode returns, as do getPendingKey, lookup, lookupKey and resolveKey
     * below.
     */
    public static String decrypt(String str) {
        return decode(str);
    }

    public static String getPendingKey(String str) {
        return decode(str);
    }

    public static String lookup(String str) {
        return decode(str);
    }

    public static String lookupKey(String str) {
        return decode(str);
    }

    public static String resolveKey(String str) {
        return decode(str);
    }
}
