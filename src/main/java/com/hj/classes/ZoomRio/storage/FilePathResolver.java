/*
 * Turns a content or file Uri into a path on local storage, or copies the Uri's bytes into a local
 * file when no path can be resolved. The public entry point is getFilePathFromUri: it calls
 * resolvePath, which reads document ids and the provider's data column through queryDataColumn. If
 * that yields nothing, it copies into the cache directory through copyContentToFile, and if the
 * path still is not readable, it copies again with copyUriToFile. The MIME_EXTENSIONS table is
 * shared read-only by hasKnownExtension and getMimeExtension, and isInsideDirectory checks every
 * destination path built from a name taken from the Uri before that path is written to.
 */
package com.hj.classes.ZoomRio.storage;

import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.widget.PreferenceKeys;
import com.hj.classes.ZoomRio.ui.UiStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Every member is static and nothing in the class is mutable, so calls from several threads share
 * no state here.
 */
public class FilePathResolver {

   /**
    * Serves both as the log tag and as the "no extension found" result of getMimeExtension.
    */
   private static final String EMPTY = "";
   private static final String BLANK = "";

   // pairs of file extension and mime type
   private static final Object[][] MIME_EXTENSIONS = new Object[][]{
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")},
           {UiStrings.decode(""), PreferenceKeys.decode("")}
   };

   /**
    * Builds a fresh, unique file name from the prefix and a random UUID, so repeated calls never
    * reuse a path. Without the UUID, two copies of sources with the same type would overwrite each
    * other.
    */
   private static String buildFilePath(Context context, String prefix, String targetPath,
                                       String fileExt) {
      String parentPath;
      // A non-empty target directory is created on demand. A null or empty one falls back to
      // getDefaultDirectory.
      if (targetPath != null && targetPath.length() != 0) {
         File directory = new File(targetPath);
         if (!directory.exists()) {
            directory.mkdirs();
         }
         parentPath = targetPath;
      } else {
         parentPath = getDefaultDirectory(context);
      }
      // A missing extension is replaced by a decoded default, so the name always ends in an
      // extension.
      if (TextUtils.isEmpty(fileExt)) {
         fileExt = PreferenceKeys.decode("");
      }
      StringBuilder fileNamePath = new StringBuilder();
      fileNamePath.append(parentPath).append(UiStrings.decode("")).append(prefix)
              .append(PreferenceKeys.decode(""))
              .append(UUID.randomUUID().toString());
      // The separator before the extension is added only when the extension does not already start
      // with it. That way a value taken from the first column of MIME_EXTENSIONS and a bare
      // extension give the same shape of name.
      if (!fileExt.startsWith(UiStrings.decode(""))) {
         fileNamePath.append(PreferenceKeys.decode(""));
      }
      return fileNamePath.append(fileExt).toString();
   }

   /**
    * Copies the Uri's content into targetDir and returns the written path, or null when opening,
    * reading or writing fails or the thread was interrupted. It first tries to keep the source's
    * own last path segment as the file name. It does this only when that name ends in an extension
    * listed in MIME_EXTENSIONS and the resulting path stays inside targetDir.
    */
   private static String copyContentToFile(Context context, Uri srcUri, String targetDir) {
      String targetPath = null;
      String fileName = srcUri.getLastPathSegment();
      if (!TextUtils.isEmpty(fileName) && hasKnownExtension(fileName)) {
         if (TextUtils.isEmpty(targetDir)) {
            targetDir = getDefaultDirectory(context);
         } else {
            File directory = new File(targetDir);
            if (!directory.exists()) {
               directory.mkdirs();
            }
         }
         // The file name has a decoded substring replaced before it is joined to the directory.
         // The joined path is then checked with isInsideDirectory, so a name that resolves outside
         // targetDir is rejected.
         String namedPath = targetDir + PreferenceKeys.decode("")
                 + fileName.replace(UiStrings.decode(""), PreferenceKeys.decode(""));
         if (isInsideDirectory(targetDir, namedPath)) {
            targetPath = namedPath;
         }
      }
      // When the source name is unusable or rejected, the extension is taken from the provider's
      // reported MIME type. If that type is not in the table, buildFilePath adds its default
      // extension instead.
      if (targetPath == null) {
         String mimeType = context.getContentResolver().getType(srcUri);
         String extension = getMimeExtension(mimeType);
         targetPath = buildFilePath(context, UiStrings.decode(""), targetDir, extension);
      }
      String copiedPath = null;
      try (InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
           OutputStream outputStream = new FileOutputStream(targetPath)) {
         byte[] buffer = new byte[100 * 1024];
         int count;
         // The loop stops on a read of zero as well as on end of stream (-1), so a stream that
         // returns zero bytes ends the copy early.
         while ((count = inputStream.read(buffer)) > 0) {
            // Thread.interrupted clears the interrupt flag while checking it. Setting targetPath
            // to null makes the method return null for a partial copy, although the partial file
            // stays on disk.
            if (Thread.interrupted()) {
               targetPath = null;
               break;
            }
            outputStream.write(buffer, 0, count);
         }
         copiedPath = targetPath;
      } catch (Exception e) {
         // a failure while closing the streams keeps the copied path
      }
      return copiedPath;
   }

   /**
    * Returns the single column from the first row of the query, or null when the cursor is null or
    * empty. getColumnIndexOrThrow throws IllegalArgumentException if the column is absent. That
    * exception reaches the caller, but the finally block still closes the cursor.
    */
   private static String queryDataColumn(Context context, Uri uri, String selection,
                                         String[] selectionArgs) {
      String column = PreferenceKeys.decode("");
      String[] projection = {UiStrings.decode("")};
      String value = null;
      Cursor cursor = null;
      try {
         cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                 null);
         if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(column);
            value = cursor.getString(columnIndex);
         }
         return value;
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   /**
    * Maps a Uri to a filesystem path without copying anything. Document Uris on KitKat and later
    * are split by their provider authority. Other Uris are handled by scheme: one scheme is
    * queried through the content resolver and the other returns Uri.getPath. An unrecognised
    * authority, document type or scheme leaves the result null.
    */
   public static String resolvePath(Context context, Uri uri) {
      String realPath = null;
      boolean isAbove19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
      if (isAbove19 && DocumentsContract.isDocumentUri(context, uri)) {
         if (isExternalStorageDocument(uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // The document id is split on a decoded separator. The first part names the storage
            // volume and the second is the path relative to it. Only a volume matching the decoded
            // name, compared case-insensitively, gets a path; any other volume returns null.
            String[] split = docId.split(UiStrings.decode(""));
            String type = split[0];
            if (PreferenceKeys.decode("").equalsIgnoreCase(type)) {
               realPath = Environment.getExternalStorageDirectory() + UiStrings.decode("") + split[1];
            }
         } else if (isDownloadsDocument(uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            if (!TextUtils.isEmpty(id)) {
               // Ids starting with the first decoded prefix already carry a path and are returned
               // with that prefix removed. Ids starting with the second prefix are stripped and
               // then treated as numeric download ids. replaceFirst treats its first argument as a
               // regular expression.
               if (id.startsWith(PreferenceKeys.decode(""))) {
                  return id.replaceFirst(UiStrings.decode(""), "");
               } else if (id.startsWith(PreferenceKeys.decode(""))) {
                  id = id.replaceFirst(UiStrings.decode(""), "");
               }
            }
            // From Android Q the id is resolved through DownloadManager, and a missing service or
            // unknown download returns null. Earlier releases append the id to a decoded base Uri
            // and query that directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               DownloadManager dm =
                       (DownloadManager) context.getSystemService(PreferenceKeys.decode(""));
               if (null == dm) {
                  return null;
               }
               Uri downloadUri = dm.getUriForDownloadedFile(Long.valueOf(id));
               if (null == downloadUri) {
                  return null;
               }
               return queryDataColumn(context, downloadUri, null, null);
            } else {
               Uri contentUri = ContentUris.withAppendedId(
                       Uri.parse(UiStrings.decode("")), Long.valueOf(id));
               return queryDataColumn(context, contentUri, null, null);
            }
         } else if (isMediaDocument(uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(PreferenceKeys.decode(""));
            String type = split[0];
            Uri contentUri = uri;
            // The first part of the id selects the Images, Video or Audio external table. For any
            // other type the original document Uri is queried. The second part is bound as the
            // selection argument.
            if (UiStrings.decode("").equals(type)) {
               contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (PreferenceKeys.decode("").equals(type)) {
               contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (UiStrings.decode("").equals(type)) {
               contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String selection = UiStrings.decode("");
            String[] selectionArgs = new String[]{split[1]};
            realPath = queryDataColumn(context, contentUri, selection,
                    selectionArgs);
         }
      } else if (PreferenceKeys.decode("").equalsIgnoreCase(uri.getScheme())) {
         realPath = queryDataColumn(context, uri, null, null);
      } else if (UiStrings.decode("").equalsIgnoreCase(uri.getScheme())) {
         realPath = uri.getPath();
      }
      return realPath;
   }

   /**
    * Tries resolvePath first, then a copy into the cache directory. If the resulting path is still
    * not readable, it copies again into the cache under the path's last name. An empty result from
    * both resolving steps is returned as is, without logging or a second copy.
    */
   public static String getFilePathFromUri(Context context, Uri uri) {

      String path = null;
      if (PreferenceKeys.decode("").equalsIgnoreCase(uri.getScheme())) {
         path = uri.getPath();
      }
      // On releases above KitKat the result of resolvePath replaces the path taken from the scheme
      // check above, even when resolvePath returns null.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
         path = resolvePath(context, uri);
      }
      if (TextUtils.isEmpty(path)) {
         path = copyContentToFile(context, uri, context.getCacheDir().getAbsolutePath());
      }
      if (TextUtils.isEmpty(path)) {
         return path;
      }
      Log.d(EMPTY, UiStrings.decode("") + path);

      if (!isReadableLocalFile(path)) {
         // The cache file name is everything after the last occurrence of a decoded separator. If
         // the separator is absent, lastIndexOf gives -1 and the whole path becomes the name.
         int pos = path.lastIndexOf(PreferenceKeys.decode(""));
         String cacheName = path.substring(pos + 1);
         String cacheDir = context.getCacheDir().getAbsolutePath();
         String newPath = cacheDir + File.separator + cacheName;
         // The copy is attempted only when the new path stays inside the cache directory. When the
         // check or the copy fails, the unreadable original path is returned.
         if (isInsideDirectory(cacheDir, newPath) && copyUriToFile(context, uri, newPath)) {
            Log.d(EMPTY, UiStrings.decode("") + newPath);
            return newPath;
         } else {
            Log.d(EMPTY, PreferenceKeys.decode(""));
         }
      }

      return path;
   }

   /**
    * Both paths are made canonical, which resolves ".." segments and symbolic links. The base gets
    * a trailing separator before the prefix test. For example, with dir "/a/cache", the path
    * "/a/cache2/x" fails because it does not start with "/a/cache/", and "/a/cache/../x" becomes
    * "/a/x" and fails too. An IOException while making a path canonical counts as outside.
    */
   private static boolean isInsideDirectory(String dir, String path) {
      try {
         String base = new File(dir).getCanonicalPath();
         String target = new File(path).getCanonicalPath();
         return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
      } catch (IOException e) {
         return false;
      }
   }

   /**
    * The file name is lower-cased and compared against the end of each extension in the table.
    * Table entries that contain upper-case letters can therefore never match.
    */
   private static boolean hasKnownExtension(String fileName) {
      for (Object[] extension : MIME_EXTENSIONS) {
         String ext = (String) extension[0];
         if (fileName.toLowerCase().endsWith(ext)) {
            return true;
         }
      }
      return false;
   }

   private static boolean isExternalStorageDocument(Uri uri) {
      return UiStrings.decode("").equals(uri.getAuthority());
   }

   private static boolean isDownloadsDocument(Uri uri) {
      return PreferenceKeys.decode("").equals(uri.getAuthority());
   }

   private static boolean isMediaDocument(Uri uri) {
      return UiStrings.decode("").equals(uri.getAuthority());
   }

   /**
    * Returns the extension of the first table row whose MIME type equals mimeType exactly
    * (case-sensitive), or EMPTY for a null, empty or unlisted type.
    */
   private static String getMimeExtension(String mimeType) {
      if (TextUtils.isEmpty(mimeType)) {
         return EMPTY;
      }
      if (EMPTY.equals(mimeType)) {
         return EMPTY;
      }
      for (Object[] extension : MIME_EXTENSIONS) {
         String ext = (String) extension[0];
         String mime = (String) extension[1];
         if (mimeType.equals(mime)) {
            return ext;
         }
      }
      return EMPTY;
   }

   /**
    * Uses the parent of the app's files directory, or a decoded prefix plus the package name when
    * getFilesDir returns null, then appends a decoded suffix. The directory is created if missing.
    * A null context returns null.
    */
   private static String getDefaultDirectory(Context context) {
      if (context == null) {
         return null;
      }
      StringBuilder pathBuilder = new StringBuilder();
// use internal storage first
      File filesDir = context.getFilesDir();
      if (filesDir != null) {
         pathBuilder.append(filesDir.getParent());
      } else {
// use default path if failed to obtain directory
         pathBuilder.append(PreferenceKeys.decode("")).append(context.getPackageName());
      }
      pathBuilder.append(UiStrings.decode(""));
      String dir = pathBuilder.toString();
      File file = new File(dir);
      if (!file.exists()) {
         file.mkdirs();
      }
      return dir;
   }

   /**
    * From Android Q a path counts only if the file exists and is readable. On older releases any
    * path starting with the file separator is accepted without touching the filesystem.
    */
   private static boolean isReadableLocalFile(String filePath) {
      if (TextUtils.isEmpty(filePath)) {
         return false;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            return file.exists() && file.canRead();
         } else {
            return false;
         }
      } else {
         if (filePath.startsWith(File.separator)) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Copies the whole stream to destFile and returns true only after the read loop reaches end of
    * stream. Any exception is printed and gives false. Both streams are closed separately in
    * finally, so a failure closing one does not skip closing the other.
    */
   private static boolean copyUriToFile(Context context, Uri srcUri, String destFile) {
      InputStream inputStream = null;
      OutputStream outputStream = null;
      try {
         inputStream = context.getContentResolver().openInputStream(srcUri);
         outputStream = new FileOutputStream(destFile);
         byte[] buffer = new byte[1024 * 100];
         int len;
         while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
      return false;
   }
}
