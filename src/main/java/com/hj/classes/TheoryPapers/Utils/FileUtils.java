/*
 * Supplies the six comparators used to sort File and FileInfo lists, all steered by one static
 * descending flag, plus helpers that turn a content Uri into a file-system path. getPath picks a
 * branch from the Uri's document status, authority and scheme. For media documents and
 * non-document content Uris it asks getDataColumn to read a single column from the content
 * resolver. The is*Document helpers each compare the Uri authority against one fixed value.
 */
package com.hj.classes.TheoryPapers.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.io.File;
import java.util.Comparator;

public class FileUtils {
    /**
     * Shared sort direction that every comparator below reads on each compare call, so it must be
     * set before sorting and affects comparators already handed out.
     */
    public static boolean descending;

    /**
     * A new instance per call; the comparator keeps no state of its own. The returned comparator
     * orders FileInfo items by last-modified time.
     */
    public static Comparator<FileInfo> getItemSizeComparator() {
        return new ItemSizeComparator();
    }

    /**
     * The returned comparator orders FileInfo items by getSize.
     */
    public static Comparator<FileInfo> getItemDateComparator() {
        return new ItemDateComparator();
    }

    public static Comparator<FileInfo> getNameComparator() {
        return new ItemNameComparator();
    }

    public static Comparator<File> getFileNameComparator() {
        return new FileNameComparator();
    }

    public static Comparator<File> getFileDateComparator() {
        return new FileDateComparator();
    }

    public static Comparator<File> getFileSizeComparator() {
        return new FileSizeComparator();
    }

    /**
     * The document branch runs only on API 19 and above; older devices and non-document Uris fall
     * to the scheme checks. An external-storage document becomes a path only when the first part
     * of its id matches the expected volume, otherwise the method ends with null.
     */
    public static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String[] split;
            if (isExternalStorageDocument(uri)) {
                String[] storageSplit = DocumentsContract.getDocumentId(uri).split(MediaRecord.decode(""));
                if (DeviceInfo.decode("").equalsIgnoreCase(storageSplit[0])) {
                    return Environment.getExternalStorageDirectory() + MediaRecord.decode("") + storageSplit[1];
                }
            } else if (isMediaDocument(uri)) {
                split = DocumentsContract.getDocumentId(uri).split(DeviceInfo.decode(""));
                String type = split[0];
                // When the type matches none of the three media kinds, contentUri stays null and
                // is passed to the query unchanged.
                Uri contentUri = null;
                if (MediaRecord.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (DeviceInfo.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (MediaRecord.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The second part of the document id is the only selection argument, so the query
                // targets a single media row.
                return getDataColumn(context, contentUri, MediaRecord.decode(""), new String[]{split[1]});
            }
        } else if (DeviceInfo.decode("").equalsIgnoreCase(uri.getScheme())) {
            // Downloads Uris return their last path segment directly, with no query.
            if (isDownloadsDocument(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (MediaRecord.decode("").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Reached for unmatched document Uris and for schemes other than the two checked above.
        return null;
    }

    /**
     * Queries only one column and returns its value from the first row. It returns null when the
     * resolver gives no cursor, the result is empty, or an Exception is thrown. The cursor is
     * closed on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaRecord.decode("");
        String[] projection = new String[]{column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst returns false for an empty result, which closes the cursor and yields
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(cursor.getColumnIndexOrThrow(DeviceInfo.decode("")));
                cursor.close();
                return data;
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }

        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return MediaRecord.decode("").equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return DeviceInfo.decode("").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return MediaRecord.decode("").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return DeviceInfo.decode("").equals(uri.getAuthority());
    }
}
