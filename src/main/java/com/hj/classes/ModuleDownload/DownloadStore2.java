/*
 * Process-wide holder for the module content list, the active downloads and the queued downloads,
 * reached through getInstance so every caller shares the same lists. Setters store the caller's
 * list object, and getters return the held list directly (except an empty content list), so
 * changes made on either side are seen by the other. Progress updates change the held DownloadTask
 * objects in place. It also has a small character decoder with several alias names that all run
 * the same routine.
 */
package com.hj.classes.ModuleDownload;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadStore2 {

    /**
     * Created lazily by getInstance, which checks it before and again inside the class lock, so
     * the lock is taken only while it is still null.
     */
    private static DownloadStore2 instance;

    private List<ContentInfo> contentList = new ArrayList<>();

    private List<DownloadTask> downloads = new ArrayList<>();

    private List<DownloadTask> queuedDownloads = new ArrayList<>();

    private DownloadStore2() {
        // Private constructor to prevent instantiation
    }

    public static DownloadStore2 getInstance() {
        if (instance == null) {
            synchronized (DownloadStore2.class) {
                if (instance == null) {
                    instance = new DownloadStore2();
                }
            }
        }
        return instance;
    }

    public void setContentList(List<ContentInfo> contentList) {
        // clear() runs on the list held before the swap, so anyone still holding that old list
        // sees it emptied; the new list is stored as given, not copied.
        this.contentList.clear();
        this.contentList = contentList;
    }

    public List<ContentInfo> getContentList() {
        if (contentList.isEmpty()){
            // An empty store returns a new list, so adding to the result never reaches the store;
            // a non-empty store returns its own list.
            List<ContentInfo> empty = new ArrayList<>();
            return empty;
        }else{
            return contentList;
        }

    }

    public List<ContentInfo> getModules() {
        return getContentList();
    }

    public void setDownloads(List<DownloadTask> downloads) {
        this.downloads.clear();
        this.downloads = downloads;
    }

    public List<DownloadTask> getDownloads() {
        return downloads;
    }

    public void setQueuedDownloads(List<DownloadTask> downloads) {
        this.queuedDownloads.clear();
        this.queuedDownloads = downloads;
    }

    public List<DownloadTask> getQueuedDownloads() {
        return queuedDownloads;
    }

    /**
     * Tasks are matched by url, not by id, and every task with that url gets the value; a task
     * whose url is null throws a NullPointerException here.
     */
    public void updateProgressById(int progress, String url) {
        for (DownloadTask content : downloads) {
            if (content.getUrl().equals(url)) {
                content.setProgress(progress);
            }
        }
    }

    // Decodes text from the end, XOR-ing characters alternately with 0x20 and 4.
    public static String decryptText(String val){
        // Each loop pass handles two positions, because the inner i-- and the loop's i-- both step
        // down. For length 3, index 2 is XORed with 32, index 1 with 4 and index 0 with 32, so the
        // first character uses 32 for odd lengths and 4 for even lengths.
        int n = val.length();
        char[] charArray = new char[n];
        for (int i = n-1; i>=0;i--){
            charArray[i] = ((char) (val.charAt(i)^32));
            i--;
            if (i < 0) {
                break;
            }
            charArray[i] = ((char) (val.charAt(i)^4));
        }

        return String.valueOf(charArray);
    }

    /**
     * This and the five methods below forward to decryptText unchanged.
     */
    public static String decode(String str) {
        return decryptText(str);
    }

    public static String decodeString(String str) {
        return decryptText(str);
    }

    public static String decodeText(String str) {
        return decryptText(str);
    }

    public static String decrypt(String str) {
        return decryptText(str);
    }

    public static String lookup(String str) {
        return decryptText(str);
    }

    public static String lookupKey(String str) {
        return decryptText(str);
    }
}
