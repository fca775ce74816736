/*
 * Reads a display name, size and last-modified time for a Uri, choosing the source by the Uri's
 * scheme. For one scheme it treats the Uri path as a file; for another it queries the
 * ContentResolver. A group of static helpers all pass their input through the same decode
 * transform.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.TheoryPapers.Utils.FileUtils;

import java.io.File;

public class FileInfo {

    private Uri uri;

    String name;
     long size;
    /**
     * Left at 0 when no local file can be found for the Uri.
     */
    long lastModified = 0;

    public FileInfo(Uri uri, Context context) {
        this.uri = uri;
        String scheme = uri.getScheme();
        try {
            // If the scheme matches neither constant, name stays null and size and lastModified
            // stay 0.
            if (ProfileInfo.decode("").equals(scheme)) {
                name = uri.getLastPathSegment();
                File file = new File(uri.getPath());
                size = file.length();
                lastModified = file.lastModified();
            } else if (RootUtil.decode("").equals(scheme)) {
                // A null projection returns every column; name and size are read by column index
                // from the first row.
                Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);

                int nameIndex = returnCursor.getColumnIndex(ProfileInfo.decode(""));
                int sizeIndex = returnCursor.getColumnIndex(RootUtil.decode(""));
                returnCursor.moveToFirst();
                name = returnCursor.getString(nameIndex);
                size = returnCursor.getLong(sizeIndex);
                returnCursor.close();
                // The last-modified time comes only from a resolvable local path; otherwise it
                // stays 0.
                String path = FileUtils.getPath(context, uri);
                if (path != null) {
                    File file = new File(path);
                    lastModified = file.lastModified();
                }

            }
        } catch (Exception e) {
            // On any exception the name becomes empty, while size and lastModified keep whatever
            // was set before the throw.
            name = "";
        }
    }

    public long getLastModified() {
        return lastModified;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    // Decodes an obfuscated string by XOR-ing its characters with two alternating keys
    public static String decode(String s) {
        int length = s.length();
        char[] chars = new char[length];
        // Walks from the last index downward in pairs: the character at i is XOR-ed with 0x60 and
        // the one before it with 0x6c. The keys line up from the end, so in a 3-character input
        // indices 2 and 0 use 0x60 and index 1 uses 0x6c.
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x60);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x6c);
        }
        return new String(chars);
    }

    /**
     * This and each helper below return decode of their argument unchanged.
     */
    public static String decodeKey(String str) {
        return decode(str);
    }

    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String decryptString(String str) {
        return decode(str);
    }

    public static String getPermission(String str) {
        return decode(str);
    }

    public static String getSystemServiceName(String str) {
        return decode(str);
    }

    public static String key(String str) {
        return decode(str);
    }

    public static String resolve(String str) {
        return decode(str);
    }
}
