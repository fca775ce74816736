/*
 * Handles a tap on one row of the content list and decides whether to open the row's content,
 * start a download or refuse with a message. The checks run in a fixed order: the automatic time
 * setting and the developer setting, then an early hand-off of types 10 and 11, then a display
 * check when the database mode is 0, and then a match between the local device id and the
 * registered one. After that the row's fields are copied into the adapter's shared preferences,
 * free storage is checked, and the code dispatches on content type 0 to 6. Types 1 to 6 each check
 * a book window, the license state and the row's own window, and types 3 to 6 also check a view
 * limit. A file already on disk opens in a type-specific activity only when its length equals the
 * database value and the row's download status is 2; otherwise it is deleted, downloaded, or left
 * as it is.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.app.classes.Activities.DisplayHTMLContent;
import com.app.classes.Activities.DisplayImage;
import com.app.classes.Activities.DisplayPDF;
import com.app.classes.Activities.DisplayTextDocuments;
import com.app.classes.Activities.LocaleHelper;
import com.app.classes.Activities.NewRioActivity;
import com.app.classes.Activities.NewRioActivity_Audio;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Click listener for one row of ContentAdapter's list. Apart from the four row references it keeps
 * no state of its own: it reads and writes everything else through the adapter's fields, the
 * adapter's SharedPreferences and editor, and a DatabaseHelper it creates on each tap. All
 * user-visible results (dialogs, messages, toasts, downloads and activity launches) go through
 * adapter methods or the adapter's activity.
 */
class ContentOpenListener implements View.OnClickListener {

    /**
     * Set to true in the static block and never changed in this class, so every
     * "!assertionsDisabled && today == null" test below is false and its AssertionError branch
     * never runs.
     */
    private static final boolean assertionsDisabled;

    /**
     * Adapter that owns the list. Every check reads its activity, resources, prefs, prefsEditor or
     * items, and every outcome is handed to one of its methods, so this listener depends on those
     * members being ready before any tap.
     */
    final ContentAdapter adapter;
    /**
     * Index into adapter.items. The detailed row fields are read from adapter.items at this index
     * rather than from item, so the index and item are expected to describe the same row when the
     * tap happens.
     */
    final int position;
    /**
     * Row view holder that this class never reads; it is passed unchanged to adapter.startDownload
     * together with item.
     */
    final ContentHolder holder;
    /**
     * Task for the tapped row. Only its content type is read here, for the early hand-off of types
     * 10 and 11, and it is the task that every startDownload call receives.
     */
    final DownloadTask item;

    static {
        // Runs once when the class loads, before any listener exists, so the flag has its value
        // before the first onClick.
        assertionsDisabled = true;
    }

    /**
     * Stores the adapter, row index, holder and task as they are given; nothing is copied, checked
     * for null or validated, so one listener instance stands for exactly one bound row.
     */
    ContentOpenListener(
            ContentAdapter contentadapter, int i, ContentHolder contentholder,
            DownloadTask downloadtask) {
        adapter = contentadapter;
        position = i;
        holder = contentholder;
        item = downloadtask;
    }

    /**
     * Runs every check and action on the calling thread, in the order written. Each refusal shows
     * a dialog, message or toast and returns. The type branches are separate if statements, but
     * contentType is fixed for the call, so at most one of them runs. A contentType outside 0 to 6
     * falls through all branches, and the method ends after the preference writes with no visible
     * result.
     */
    @Override
    public void onClick(View view) {
        // One catch covers the whole method. A missing system setting, an unparsable id or date,
        // or a null value read back from preferences stops the remaining steps with only a printed
        // stack trace. Preference writes and downloads started before the failure are not undone.
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent, and the outer catch absorbs it. A value of 0 stops the tap here
            // with the auto-time dialog, before any database work.
            if (Settings.Global.getInt(adapter.activity.getContentResolver(), ProfileRecord.decode("")) == 0) {
                adapter.showConfirmDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // This uses the two-argument form with default 0, so an absent setting counts as off.
            // Only the exact value 1 shows the developer-options dialog; any other value lets the
            // tap continue.
            if (Settings.Secure.getInt(adapter.activity.getContentResolver(), LocaleHelper.decode(""), 0) == 1) {
                adapter.showDeveloperDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // Tests and theory exams (10) and YouTube lessons (11) open in the module download adapter, as its own rows do.
            if (item.getContentType() == 10 || item.getContentType() == 11) {
                ((ContentListActivity1) adapter.activity).downloadTask.openContent(item, null, position);
                // Types 10 and 11 are handled by the activity's downloadTask, so none of the
                // device, storage, license or window checks below apply to them.
                return;
            }
            // A new helper is made on every tap. Every later lookup goes through this one
            // instance: the mode, the registered device, the expected length, the books, the
            // license state and the views.
            DatabaseHelper databasehelper = new DatabaseHelper(adapter.activity);
            // These three ids, each read with default 0, are the key for the mode,
            // registered-device and device-name lookups. A missing preference gives 0 for that id,
            // and the query then runs with 0.
            long registeredUserId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
            long registeredProductId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
            long registeredPackageId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
            // The mode decides whether the display check just below runs. For type 2 it also picks
            // which message text is shown on a refusal. Any value other than 0 skips the display
            // check entirely.
            int checkMode = databasehelper.queryIntValue(registeredUserId, registeredProductId, registeredPackageId);
            if (checkMode == 0) {
                // Only the built-in display may show the content.
                Display[] displays = ((DisplayManager) adapter.activity.getApplicationContext()
                        .getSystemService(LocaleHelper.decode(""))).getDisplays();
                // Number of entries in the array that DisplayManager.getDisplays() returned for
                // the system service looked up here.
                int displayCount = displays.length;
                // When the list has no display at all, the tap ends with no message.
                if (displayCount == 0) {
                    return;
                }
                // Two or more displays are always refused with the screen-cast dialog, even if one
                // of them is the built-in panel.
                if (displayCount > 1) {
                    adapter.showScreenCastDialog();
                    return;
                }
                if (displayCount == 1) {
                    Display display = displays[0];
                    // With exactly one display, its id must be 0 (Display.DEFAULT_DISPLAY) and its
                    // toString() text must contain a marker string. Failing either test shows the
                    // same screen-cast dialog as having several displays.
                    if (display.getDisplayId() != 0 || !display.toString().contains(ProfileRecord.decode(""))) {
                        adapter.showScreenCastDialog();
                        return;
                    }
                }
            }

            // The device has to match the registered one.
            String deviceId = adapter.prefs.getString(LocaleHelper.decode(""), null);
            // A stored id that is absent or that matches the pattern is replaced with the value
            // read from Settings.Secure. The comparison below then uses that value instead.
            if (deviceId == null || deviceId.matches(ProfileRecord.decode(""))) {
                deviceId = Settings.Secure.getString(adapter.activity.getApplicationContext().getContentResolver(), LocaleHelper.decode(""));
            }
            // The device value recorded in the database for the same three ids. The next line
            // passes it to String.matches, which treats it as a regular expression and not as
            // literal text.
            String registeredDevice = databasehelper.findStringByThreeColumns(registeredUserId, registeredProductId, registeredPackageId);
            // Any mismatch between the local device id and the registered value refuses the tap.
            // Which message appears depends on whether a registered value exists.
            if (!deviceId.matches(registeredDevice)) {
                // A non-empty registered value means some device is recorded for these ids, so the
                // message names that device using the name stored in the database.
                if (registeredDevice != null && !registeredDevice.isEmpty()) {
                    String deviceName = databasehelper.getRegisteredDeviceName(registeredUserId, registeredProductId, registeredPackageId);
                    // Built from the Content_Adapter_DeRegister text, then the stored device name,
                    // then the Content_Adapter_Register text, with no separators added between
                    // them.
                    String message = (new StringBuilder()).insert(0, adapter.resources.getString(R.string.Content_Adapter_DeRegister)).append(deviceName).append(adapter.resources.getString(R.string.Content_Adapter_Register)).toString();
                    adapter.showMessage(message);
                    return;
                }
                // When the registered value is empty, the detail-page message is shown instead of
                // a device name.
                adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Detail_Page));
                return;
            }

            // The row fields come from adapter.items at position. Long.parseLong throws for a null
            // or non-numeric content id, which the outer catch turns into a silent stop.
            long contentId = Long.parseLong(adapter.items.get(position).getContentId());
            String contentLink = adapter.items.get(position).getContentLink();
            String rawName = adapter.items.get(position).getContentName();
            long fileSize = adapter.items.get(position).getFileSize();
            String description = adapter.items.get(position).getDescription();
            String category = adapter.items.get(position).getCategory();
            String subCategory = adapter.items.get(position).getSubCategory();
            String validFrom = adapter.items.get(position).getValidFrom();
            String validTo = adapter.items.get(position).getValidTo();
            String imageUrl = adapter.items.get(position).getImageUrl();
            // String.valueOf never returns null, so the later null test on fileId always passes,
            // and only an empty string can skip the parse there.
            String fileId = String.valueOf(adapter.items.get(position).getFileId());
            // The content id and file id are written and applied before any content check, so even
            // a refusal further down leaves them in preferences.
            adapter.prefsEditor.putLong(ProfileRecord.decode(""), contentId);
            adapter.prefsEditor.putString(LocaleHelper.decode(""), fileId);
            adapter.prefsEditor.apply();
            adapter.items.get(position).getCreatedAt();
            adapter.items.get(position).getUpdatedAt();
            adapter.items.get(position).getCategoryId();
            adapter.items.get(position).getSubCategoryId();
            // The type read from the list row drives all dispatch from here on; the early 10/11
            // test used item instead.
            int contentType = adapter.items.get(position).getContentType();
            adapter.items.get(position).getStatus();
            adapter.items.get(position).getDownloadCount();
            int printPermission = adapter.items.get(position).getPrintPermission();
            int copyPermission = adapter.items.get(position).getCopyPermission();
            adapter.items.get(position).getSortOrder();
            int sharePermission = adapter.items.get(position).getSharePermission();
            int watermarkFlag = adapter.items.get(position).getWatermarkFlag();
            int offlineFlag = adapter.items.get(position).getOfflineFlag();
            int maxViews = adapter.items.get(position).getMaxViews();
            int pageCount = adapter.items.get(position).getPageCount();
            long publishedTime = adapter.items.get(position).getPublishedTime();
            // Numeric value of the row's download status. In every branch below, only the value 2
            // lets an already downloaded file open.
            int downloadStatus = adapter.items.get(position).getDownloadStatus().getValue();
            // A second batch of row metadata is written before the storage and type checks.
            // SharedPreferences.apply() updates the in-memory values at once and writes to disk
            // later, so code in the same process sees them straight away.
            adapter.prefsEditor.putLong(ProfileRecord.decode(""), publishedTime);
            adapter.prefsEditor.putInt(LocaleHelper.decode(""), pageCount);
            adapter.prefsEditor.putInt(ProfileRecord.decode(""), maxViews);
            adapter.prefsEditor.putString(LocaleHelper.decode(""), imageUrl);
            adapter.prefsEditor.apply();
            // Free space is measured on the volume that holds the app-specific downloads
            // directory, the same directory where every branch below builds its file path.
            File downloadsRoot = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs statfs = new StatFs(downloadsRoot.getPath());
            // The bytes available to the app are the block size times the number of available
            // blocks. For example, 4096 bytes per block and 1,000 free blocks give 4,096,000
            // bytes.
            long freeSpace = statfs.getBlockSizeLong() * statfs.getAvailableBlocksLong();
            // A known size of 5,000,000 bytes against 4,096,000 free refuses with a warning toast,
            // and a size exactly equal to the free space also refuses. A size of 0 is treated as
            // unknown and skips the check.
            if (fileSize != 0L && fileSize >= freeSpace) {
                String sizeMessage = adapter.resources.getString(R.string.Content_Adapter_Content_In_Device);
                FancyToast.makeText(adapter.activity.getApplicationContext(), sizeMessage, 1, FancyToast.WARNING, true).show();
                return;
            }
            // This stored id is passed to the expected-length lookup and to all three view
            // queries, so every one of them uses the same value for the whole tap.
            long storedId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
            long expectedLength;
            // The expected byte length of the local file for this content. An existing file is
            // opened only when its length on disk equals this value.
            try {
                expectedLength = databasehelper.getLongByRange(contentId, storedId);
            } catch (Exception exception) {
                exception.printStackTrace();
                // A failed lookup leaves 0. Every open path requires a non-zero expected length,
                // so an existing file then always counts as wrong-sized.
                expectedLength = 0L;
            }
            // Type 0 is refused with a plain toast, after the two preference batches above have
            // already been applied.
            if (contentType == 0) {
                String emptyMessage = adapter.resources.getString(R.string.Content_Adapter_Econtent);
                FancyToast.makeText(adapter.activity.getApplicationContext(), emptyMessage, 1, FancyToast.DEFAULT, true).show();
                return;
            }
            String contentName;
            // Only a non-empty name that contains the marker is rewritten. replaceAll treats its
            // first argument as a regular expression. A null name, or one without the marker,
            // passes through unchanged.
            if (rawName != null && !rawName.isEmpty() && rawName.contains(LocaleHelper.decode(""))) {
                contentName = rawName.replaceAll(ProfileRecord.decode(""), LocaleHelper.decode(""));
            } else {
                contentName = rawName;
            }
            // The third batch holds the display flags, the permissions, the category texts, the
            // link and the cleaned name. It is applied before dispatch, so it is in place
            // whichever type branch runs, or if none does.
            adapter.prefsEditor.putInt(ProfileRecord.decode(""), watermarkFlag);
            adapter.prefsEditor.putInt(LocaleHelper.decode(""), offlineFlag);
            adapter.prefsEditor.putString(ProfileRecord.decode(""), category);
            adapter.prefsEditor.putString(LocaleHelper.decode(""), subCategory);
            adapter.prefsEditor.putString(ProfileRecord.decode(""), description);
            adapter.prefsEditor.putInt(LocaleHelper.decode(""), sharePermission);
            adapter.prefsEditor.putInt(ProfileRecord.decode(""), printPermission);
            adapter.prefsEditor.putInt(LocaleHelper.decode(""), copyPermission);
            adapter.prefsEditor.putLong(ProfileRecord.decode(""), contentId);
            adapter.prefsEditor.putString(LocaleHelper.decode(""), contentLink);
            adapter.prefsEditor.putString(ProfileRecord.decode(""), contentName);
            adapter.prefsEditor.apply();
            // Only an empty id skips this step. An id that is not a number makes parseLong throw,
            // and the outer catch ends the tap here.
            if (fileId != null && !fileId.isEmpty()) {
                long parsedFileId = Long.parseLong(fileId);
                adapter.prefsEditor.putLong(LocaleHelper.decode(""), parsedFileId);
                adapter.prefsEditor.apply();
            }
            // Values for the book and license lookups. Each defaults to 0, or to null for the key,
            // when it is absent from preferences.
            long bookUserId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
            long licenseUserId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
            long licenseProductId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
            String licenseKey = adapter.prefs.getString(LocaleHelper.decode(""), null);
            long licensePackageId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);

            // Type 1 opens its file in NewRioActivity. Types 1 to 6 share the first three gates in
            // this order: the book window, then the license state, then the row window. The file
            // check comes last.
            if (contentType == 1) {
                // All books matching the user, key and license ids. An empty array leaves both
                // dates null, and the book window check is skipped.
                Book[] books = databasehelper.findBooks(bookUserId, licenseKey, licenseUserId, licensePackageId);
                String bookValidFrom = null;
                String bookValidTo = null;
                // Each pass of the loop overwrites both dates, so only the last book in the array
                // decides the window.
                for (Book book : books) {
                    bookValidFrom = book.getValidFrom();
                    bookValidTo = book.getValidTo();
                }
                // A missing or empty start date means no book window applies, and the code goes
                // straight to the license check.
                if (bookValidFrom != null && !bookValidFrom.isEmpty()) {
                    String from = bookValidFrom.replace(LocaleHelper.decode(""), ProfileRecord.decode(""));
                    // The end value gets the same character replacement as the start, plus an
                    // extra suffix appended, before both are parsed with the same pattern.
                    String to = (new StringBuilder()).insert(0, bookValidTo.replace(LocaleHelper.decode(""), ProfileRecord.decode(""))).append(LocaleHelper.decode("")).toString();
                    SimpleDateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    // Formatting the current time and parsing it back trims it to the pattern's
                    // precision, so today is compared at the same granularity as the stored dates.
                    String now = format.format(new Date());
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (!assertionsDisabled && today == null) {
                        throw new AssertionError();
                    }
                    // The window excludes both ends. after() and before() are strict, so if today
                    // parses to exactly the start or the end instant, the book counts as expired.
                    if (!today.after(startDate) || !today.before(endDate)) {
                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                // The state is stored on the adapter and not in a local, so the adapter keeps the
                // result from the last tap that reached this point.
                adapter.licenseState = databasehelper.getLicenseState(licenseProductId, licenseKey, licenseUserId);
                // In state 2, the content id must equal the id the database returns for this
                // package and user; a different value refuses with the permission message. Every
                // other state skips this test.
                if (adapter.licenseState == 2 && contentId != databasehelper.findContentId(contentId, licensePackageId, licenseUserId)) {
                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                // The row-level window is checked only when the row has a start date. A row
                // without one goes to the else branch further down, which applies only the link
                // and file checks.
                if (validFrom != null && !validFrom.isEmpty()) {
                    // The current time is formatted with one pattern here and then parsed, along
                    // with the row dates, by the format built two lines below.
                    String now = new SimpleDateFormat(LocaleHelper.decode(""), Locale.ENGLISH).format(new Date());
                    String from = validFrom.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    String to = validTo.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    DateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    // The adapter's isDateInRange decides the row window. A null today or an
                    // out-of-range date ends with the validity toast in the matching else branch.
                    if (today != null && adapter.isDateInRange(today, startDate, endDate)) {
                        // The link must be non-empty and contain at least one of two markers.
                        // Otherwise the content-not-available message is shown.
                        if (contentLink != null && !contentLink.isEmpty() && (contentLink.contains(LocaleHelper.decode("")) || contentLink.contains(ProfileRecord.decode("")))) {
                            if (contentLink.contains(LocaleHelper.decode("")) && contentLink.contains(ProfileRecord.decode(""))) {
                                // When both markers appear, Jsoup.parse(...).text() keeps only the
                                // document's visible text, dropping tags and decoding entities.
                                contentLink = Jsoup.parse(contentLink).text();
                            }
                            // The local name is a prefix, then the file id, then a suffix. The
                            // same file id therefore always gives the same name, and repeated taps
                            // look for the same file.
                            String fileName = (new StringBuilder()).insert(0, LocaleHelper.decode("")).append(fileId).append(ProfileRecord.decode("")).toString();
                            // The path is the downloads directory, a separator string and the
                            // name, joined as plain strings; File does no further resolution.
                            File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + LocaleHelper.decode("") + fileName);
                            // The name and file name are saved before the existence check, so they
                            // are written whether the tap ends in a download, an open or nothing.
                            adapter.prefsEditor.putString(ProfileRecord.decode(""), contentName);
                            adapter.prefsEditor.putString(LocaleHelper.decode(""), fileName);
                            adapter.prefsEditor.apply();
                            // When no local file exists, a download starts only if
                            // adapter.canDownload() allows it; otherwise nothing visible happens.
                            if (!file.exists()) {
                                if (adapter.canDownload()) {
                                    adapter.startDownload(holder, item);
                                }
                            } else {
                                File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                // The path checked for length is rebuilt from a name read back
                                // from preferences, not from the file just tested. A null read
                                // becomes the text "null" inside the concatenated path.
                                String savedFileName = adapter.prefs.getString(ProfileRecord.decode(""), null);
                                File downloadedFile = new File(downloadsDir + LocaleHelper.decode("") + savedFileName);
                                if (downloadedFile.exists()) {
                                    // Opening needs an exact byte match with a non-zero expected
                                    // length. For example, 1,048,576 bytes on disk against
                                    // 1,048,576 expected opens. 1,048,000 against 1,048,576, or
                                    // any size against 0, is treated as a broken file.
                                    if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                        // Even with a matching length, the viewer opens only for
                                        // download status 2. Any other status keeps the file and
                                        // does nothing.
                                        if (downloadStatus == 2) {
                                            // A flag and the full path under two keys are applied
                                            // first. A second flag goes in its own apply just
                                            // before the activity starts.
                                            adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                            adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                            adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                            adapter.prefsEditor.apply();
                                            // The Intent is built with the application context but
                                            // started from the activity, so the viewer joins the
                                            // activity's current task.
                                            adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class));
                                        }
                                    } else {
                                        // A file of the wrong length is removed before a new
                                        // download is requested for the same row.
                                        if (downloadedFile.exists()) {
                                            downloadedFile.delete();
                                        }
                                        adapter.startDownload(holder, item);
                                    }
                                } else if (adapter.canDownload()) {
                                    adapter.startDownload(holder, item);
                                }
                            }
                        } else {
                            // A windowed row whose link is empty or has neither marker gets the
                            // content-not-available message.
                            adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        // Shown when the row window is closed, or when today did not parse to a
                        // date. Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                    }
                } else if (contentLink != null && !contentLink.isEmpty()) {
                    // In types 1 and 2, a link lacking both markers shows a message; types 3 to 6
                    // return silently in the same case.
                    if (!contentLink.contains(ProfileRecord.decode("")) && !contentLink.contains(LocaleHelper.decode(""))) {
                        adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentLink.contains(ProfileRecord.decode("")) && contentLink.contains(LocaleHelper.decode(""))) {
                            contentLink = Jsoup.parse(contentLink).text();
                        }
                        // Compared with the windowed branch, this one takes the prefix and suffix
                        // for the name from the opposite helper classes.
                        String fileName = (new StringBuilder()).insert(0, ProfileRecord.decode("")).append(fileId).append(LocaleHelper.decode("")).toString();
                        File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ProfileRecord.decode("") + fileName);
                        adapter.prefsEditor.putString(LocaleHelper.decode(""), contentName);
                        adapter.prefsEditor.putString(ProfileRecord.decode(""), fileName);
                        adapter.prefsEditor.apply();
                        if (!file.exists()) {
                            if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedFileName = adapter.prefs.getString(LocaleHelper.decode(""), null);
                            File downloadedFile = new File(downloadsDir + ProfileRecord.decode("") + savedFileName);
                            if (downloadedFile.exists()) {
                                if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                    if (downloadStatus == 2) {
                                        adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.apply();
                                        adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                        adapter.prefsEditor.apply();
                                        adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), NewRioActivity.class));
                                    }
                                } else {
                                    if (downloadedFile.exists()) {
                                        downloadedFile.delete();
                                    }
                                    // On this path, re-downloading after a wrong-length file is
                                    // deleted waits for canDownload() to allow it.
                                    if (adapter.canDownload()) {
                                        adapter.startDownload(holder, item);
                                    }
                                }
                            } else if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        }
                    }
                } else {
                    // A null or empty link on the unwindowed path ends with the
                    // content-not-available message.
                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                }
            }

            // Type 2 repeats the type 1 gates, but its file opens in NewRioActivity_Audio, and two
            // of its refusal messages depend on checkMode.
            if (contentType == 2) {
                Book[] books = databasehelper.findBooks(bookUserId, licenseKey, licenseUserId, licensePackageId);
                String bookValidFrom = null;
                String bookValidTo = null;
                for (Book book : books) {
                    bookValidFrom = book.getValidFrom();
                    bookValidTo = book.getValidTo();
                }
                if (bookValidFrom != null && !bookValidFrom.isEmpty()) {
                    String from = bookValidFrom.replace(LocaleHelper.decode(""), ProfileRecord.decode(""));
                    String to = (new StringBuilder()).insert(0, bookValidTo.replace(LocaleHelper.decode(""), ProfileRecord.decode(""))).append(LocaleHelper.decode("")).toString();
                    SimpleDateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    String now = format.format(new Date());
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (!assertionsDisabled && today == null) {
                        throw new AssertionError();
                    }
                    if (!today.after(startDate) || !today.before(endDate)) {
                        // When checkMode is 0, an expired book window shows the expiry text. Any
                        // other mode shows the DisplayHTMLContent_Emulators text instead.
                        adapter.showMessage(adapter.resources.getString(checkMode == 0
                                ? R.string.MainActivity_Product_Validity_Expired : R.string.DisplayHTMLContent_Emulators));
                        return;
                    }
                }
                adapter.licenseState = databasehelper.getLicenseState(licenseProductId, licenseKey, licenseUserId);
                if (adapter.licenseState == 2 && contentId != databasehelper.findContentId(contentId, licensePackageId, licenseUserId)) {
                    // In state 2 with a content id the database does not return, mode 0 shows the
                    // expiry text and every other mode shows the permission text.
                    adapter.showMessage(adapter.resources.getString(checkMode == 0
                            ? R.string.MainActivity_Product_Validity_Expired : R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    String now = new SimpleDateFormat(LocaleHelper.decode(""), Locale.ENGLISH).format(new Date());
                    String from = validFrom.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    String to = validTo.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    DateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (today != null && adapter.isDateInRange(today, startDate, endDate)) {
                        if (contentLink != null && !contentLink.isEmpty() && (contentLink.contains(LocaleHelper.decode("")) || contentLink.contains(ProfileRecord.decode("")))) {
                            if (contentLink.contains(LocaleHelper.decode("")) && contentLink.contains(ProfileRecord.decode(""))) {
                                contentLink = Jsoup.parse(contentLink).text();
                            }
                            String fileName = (new StringBuilder()).insert(0, LocaleHelper.decode("")).append(fileId).append(ProfileRecord.decode("")).toString();
                            File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + LocaleHelper.decode("") + fileName);
                            adapter.prefsEditor.putString(ProfileRecord.decode(""), contentName);
                            adapter.prefsEditor.putString(LocaleHelper.decode(""), fileName);
                            adapter.prefsEditor.apply();
                            // The existence test is written the other way round here, but the
                            // outcome is the same: an existing file goes to the length check, and
                            // a missing file goes to a download gated by canDownload().
                            if (file.exists()) {
                                File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String savedFileName = adapter.prefs.getString(ProfileRecord.decode(""), null);
                                File downloadedFile = new File(downloadsDir + LocaleHelper.decode("") + savedFileName);
                                if (downloadedFile.exists()) {
                                    if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                        if (downloadStatus == 2) {
                                            adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                            adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                            adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                            adapter.prefsEditor.apply();
                                            adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                            adapter.prefsEditor.apply();
                                            // Audio content opens in NewRioActivity_Audio once the
                                            // length and status checks pass.
                                            adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class));
                                        }
                                    } else {
                                        if (downloadedFile.exists()) {
                                            downloadedFile.delete();
                                        }
                                        adapter.startDownload(holder, item);
                                    }
                                } else if (adapter.canDownload()) {
                                    adapter.startDownload(holder, item);
                                }
                            } else if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        } else {
                            adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        // Same validity toast as type 1, for a closed row window or a today that
                        // could not be parsed.
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                    }
                } else if (contentLink != null && !contentLink.isEmpty()) {
                    if (!contentLink.contains(ProfileRecord.decode("")) && !contentLink.contains(LocaleHelper.decode(""))) {
                        // A link with neither marker ends with the content-not-available message
                        // on this unwindowed audio path.
                        adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentLink.contains(ProfileRecord.decode("")) && contentLink.contains(LocaleHelper.decode(""))) {
                            contentLink = Jsoup.parse(contentLink).text();
                        }
                        String fileName = (new StringBuilder()).insert(0, ProfileRecord.decode("")).append(fileId).append(LocaleHelper.decode("")).toString();
                        File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ProfileRecord.decode("") + fileName);
                        adapter.prefsEditor.putString(LocaleHelper.decode(""), contentName);
                        adapter.prefsEditor.putString(ProfileRecord.decode(""), fileName);
                        adapter.prefsEditor.apply();
                        if (!file.exists()) {
                            if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedFileName = adapter.prefs.getString(LocaleHelper.decode(""), null);
                            File downloadedFile = new File(downloadsDir + ProfileRecord.decode("") + savedFileName);
                            if (downloadedFile.exists()) {
                                if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                    if (downloadStatus == 2) {
                                        adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.apply();
                                        adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                        adapter.prefsEditor.apply();
                                        // An unwindowed audio file opens in the same audio
                                        // activity as on the windowed path.
                                        adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), NewRioActivity_Audio.class));
                                    }
                                } else {
                                    if (downloadedFile.exists()) {
                                        downloadedFile.delete();
                                    }
                                    if (adapter.canDownload()) {
                                        adapter.startDownload(holder, item);
                                    }
                                }
                            } else if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        }
                    }
                } else {
                    // An empty or null link on the unwindowed audio path gets the same message as
                    // an unmarked one.
                    adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                }
            }

            // Type 3 opens images in DisplayImage. From this type on, a view limit is checked
            // after the row window and before the link.
            if (contentType == 3) {
                Book[] books = databasehelper.findBooks(bookUserId, licenseKey, licenseUserId, licensePackageId);
                String bookValidFrom = null;
                String bookValidTo = null;
                for (Book book : books) {
                    bookValidFrom = book.getValidFrom();
                    bookValidTo = book.getValidTo();
                }
                if (bookValidFrom != null && !bookValidFrom.isEmpty()) {
                    String from = bookValidFrom.replace(LocaleHelper.decode(""), ProfileRecord.decode(""));
                    String to = (new StringBuilder()).insert(0, bookValidTo.replace(LocaleHelper.decode(""), ProfileRecord.decode(""))).append(LocaleHelper.decode("")).toString();
                    SimpleDateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    String now = format.format(new Date());
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (!assertionsDisabled && today == null) {
                        throw new AssertionError();
                    }
                    if (!today.after(startDate) || !today.before(endDate)) {
                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                adapter.licenseState = databasehelper.getLicenseState(licenseProductId, licenseKey, licenseUserId);
                if (adapter.licenseState == 2 && contentId != databasehelper.findContentId(contentId, licensePackageId, licenseUserId)) {
                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    String now = new SimpleDateFormat(LocaleHelper.decode(""), Locale.ENGLISH).format(new Date());
                    String from = validFrom.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    String to = validTo.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    DateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (today != null && adapter.isDateInRange(today, startDate, endDate)) {
                        // The four values for the view queries are read fresh from preferences
                        // here, each defaulting to 0, or to null for the key.
                        long viewsOwnerId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        long viewsProductId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                        long viewsPackageId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        String viewsKey = adapter.prefs.getString(ProfileRecord.decode(""), null);
                        // The allowed number of views for this content and stored id, as returned
                        // by the database.
                        long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                        long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        // The database's extra views are added to the limit only when they are not
                        // zero.
                        long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        // The tap is refused once the count reaches the limit. With a limit of 5
                        // and 2 extra views, 6 views pass and 7 refuse. With no extra views, 5
                        // already refuses, and a count of 0 against a limit of 0 refuses too.
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            // A refused view shows the views-expired toast before any link or file
                            // is touched.
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        // From type 3 on, an empty or null link ends the tap with no message at
                        // all, unlike in types 1 and 2.
                        if (contentLink == null || contentLink.isEmpty()) {
                            return;
                        }
                        // A link that contains neither marker also ends the tap silently in these
                        // types.
                        if (!contentLink.contains(LocaleHelper.decode("")) && !contentLink.contains(ProfileRecord.decode(""))) {
                            return;
                        }
                        if (contentLink.contains(LocaleHelper.decode("")) && contentLink.contains(ProfileRecord.decode(""))) {
                            contentLink = Jsoup.parse(contentLink).text();
                        }
                        String fileName = (new StringBuilder()).insert(0, LocaleHelper.decode("")).append(fileId).append(ProfileRecord.decode("")).toString();
                        File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + LocaleHelper.decode("") + fileName);
                        adapter.prefsEditor.putString(ProfileRecord.decode(""), contentName);
                        adapter.prefsEditor.putString(LocaleHelper.decode(""), fileName);
                        adapter.prefsEditor.apply();
                        if (!file.exists()) {
                            if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedFileName = adapter.prefs.getString(ProfileRecord.decode(""), null);
                            File downloadedFile = new File(downloadsDir + LocaleHelper.decode("") + savedFileName);
                            if (downloadedFile.exists()) {
                                if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                    if (downloadStatus == 2) {
                                        // The opened name is the text after the last occurrence of
                                        // the marker in the full path. If the marker is absent,
                                        // lastIndexOf returns -1 and the +1 makes the whole path
                                        // the name.
                                        String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(ProfileRecord.decode("")) + 1);
                                        // The file id, the opened name and the full path under two
                                        // keys are applied together, before the separate flag
                                        // write that precedes the launch.
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), fileId);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), openedName);
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.apply();
                                        adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                        adapter.prefsEditor.apply();
                                        // Images open in DisplayImage after the values above are
                                        // stored.
                                        adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayImage.class));
                                    }
                                } else {
                                    if (downloadedFile.exists()) {
                                        downloadedFile.delete();
                                    }
                                    if (adapter.canDownload()) {
                                        adapter.startDownload(holder, item);
                                    }
                                }
                            } else if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        }
                    } else {
                        // A closed row window ends with the long validity toast; the view limit
                        // and the file are not checked.
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                    }
                } else {
                    // A row without a start date still has the view limit applied; only the row
                    // window is skipped.
                    long viewsOwnerId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    long viewsProductId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                    long viewsPackageId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    String viewsKey = adapter.prefs.getString(LocaleHelper.decode(""), null);
                    long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                    long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    // The same threshold as above: the count must stay below the limit, plus any
                    // non-zero extra views.
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                        return;
                    }
                    if (contentLink == null || contentLink.isEmpty()) {
                        return;
                    }
                    if (!contentLink.contains(ProfileRecord.decode("")) && !contentLink.contains(LocaleHelper.decode(""))) {
                        return;
                    }
                    if (contentLink.contains(ProfileRecord.decode("")) && contentLink.contains(LocaleHelper.decode(""))) {
                        contentLink = Jsoup.parse(contentLink).text();
                    }
                    String fileName = (new StringBuilder()).insert(0, ProfileRecord.decode("")).append(fileId).append(LocaleHelper.decode("")).toString();
                    File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ProfileRecord.decode("") + fileName);
                    adapter.prefsEditor.putString(LocaleHelper.decode(""), contentName);
                    adapter.prefsEditor.putString(ProfileRecord.decode(""), fileName);
                    adapter.prefsEditor.apply();
                    if (!file.exists()) {
                        if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedFileName = adapter.prefs.getString(LocaleHelper.decode(""), null);
                        File downloadedFile = new File(downloadsDir + ProfileRecord.decode("") + savedFileName);
                        if (downloadedFile.exists()) {
                            if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                if (downloadStatus == 2) {
                                    String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(LocaleHelper.decode("")) + 1);
                                    adapter.prefsEditor.putString(ProfileRecord.decode(""), fileId);
                                    adapter.prefsEditor.putString(LocaleHelper.decode(""), openedName);
                                    adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                    adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                    adapter.prefsEditor.apply();
                                    adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                    adapter.prefsEditor.apply();
                                    // The unwindowed image path also opens in DisplayImage.
                                    adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayImage.class));
                                }
                            } else {
                                if (downloadedFile.exists()) {
                                    downloadedFile.delete();
                                }
                                if (adapter.canDownload()) {
                                    adapter.startDownload(holder, item);
                                }
                            }
                        } else if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    }
                }
            }

            // Type 4 follows the type 3 sequence, but a state-2 refusal uses the
            // do-not-have-permission-to-play text, and files open in DisplayPDF.
            if (contentType == 4) {
                Book[] books = databasehelper.findBooks(bookUserId, licenseKey, licenseUserId, licensePackageId);
                String bookValidFrom = null;
                String bookValidTo = null;
                for (Book book : books) {
                    bookValidFrom = book.getValidFrom();
                    bookValidTo = book.getValidTo();
                }
                if (bookValidFrom != null && !bookValidFrom.isEmpty()) {
                    String from = bookValidFrom.replace(LocaleHelper.decode(""), ProfileRecord.decode(""));
                    String to = (new StringBuilder()).insert(0, bookValidTo.replace(LocaleHelper.decode(""), ProfileRecord.decode(""))).append(LocaleHelper.decode("")).toString();
                    SimpleDateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    String now = format.format(new Date());
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (!assertionsDisabled && today == null) {
                        throw new AssertionError();
                    }
                    if (!today.after(startDate) || !today.before(endDate)) {
                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                adapter.licenseState = databasehelper.getLicenseState(licenseProductId, licenseKey, licenseUserId);
                if (adapter.licenseState == 2 && contentId != databasehelper.findContentId(contentId, licensePackageId, licenseUserId)) {
                    // The only type whose license refusal uses the play-permission text instead of
                    // the general permission text.
                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    String now = new SimpleDateFormat(LocaleHelper.decode(""), Locale.ENGLISH).format(new Date());
                    String from = validFrom.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    String to = validTo.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    DateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (today != null && adapter.isDateInRange(today, startDate, endDate)) {
                        long viewsOwnerId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        long viewsProductId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                        long viewsPackageId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        String viewsKey = adapter.prefs.getString(ProfileRecord.decode(""), null);
                        long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                        long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        if (contentLink == null || contentLink.isEmpty()) {
                            return;
                        }
                        if (!contentLink.contains(LocaleHelper.decode("")) && !contentLink.contains(ProfileRecord.decode(""))) {
                            return;
                        }
                        if (contentLink.contains(LocaleHelper.decode("")) && contentLink.contains(ProfileRecord.decode(""))) {
                            contentLink = Jsoup.parse(contentLink).text();
                        }
                        String fileName = (new StringBuilder()).insert(0, LocaleHelper.decode("")).append(fileId).append(ProfileRecord.decode("")).toString();
                        File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + LocaleHelper.decode("") + fileName);
                        adapter.prefsEditor.putString(ProfileRecord.decode(""), contentName);
                        adapter.prefsEditor.putString(LocaleHelper.decode(""), fileName);
                        adapter.prefsEditor.apply();
                        if (!file.exists()) {
                            if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedFileName = adapter.prefs.getString(ProfileRecord.decode(""), null);
                            File downloadedFile = new File(downloadsDir + LocaleHelper.decode("") + savedFileName);
                            if (downloadedFile.exists()) {
                                if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                    if (downloadStatus == 2) {
                                        String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(ProfileRecord.decode("")) + 1);
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), fileId);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), openedName);
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.apply();
                                        adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                        adapter.prefsEditor.apply();
                                        // A file with the right length and status 2 opens in
                                        // DisplayPDF.
                                        adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class));
                                    }
                                } else {
                                    if (downloadedFile.exists()) {
                                        downloadedFile.delete();
                                    }
                                    if (adapter.canDownload()) {
                                        adapter.startDownload(holder, item);
                                    }
                                }
                            } else if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        }
                    } else {
                        // A closed row window for type 4 ends with the validity toast, before the
                        // view count is read.
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                    }
                } else {
                    long viewsOwnerId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    long viewsProductId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                    long viewsPackageId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    String viewsKey = adapter.prefs.getString(LocaleHelper.decode(""), null);
                    long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                    long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                        return;
                    }
                    if (contentLink == null || contentLink.isEmpty()) {
                        return;
                    }
                    if (!contentLink.contains(ProfileRecord.decode("")) && !contentLink.contains(LocaleHelper.decode(""))) {
                        return;
                    }
                    if (contentLink.contains(ProfileRecord.decode("")) && contentLink.contains(LocaleHelper.decode(""))) {
                        contentLink = Jsoup.parse(contentLink).text();
                    }
                    String fileName = (new StringBuilder()).insert(0, ProfileRecord.decode("")).append(fileId).append(LocaleHelper.decode("")).toString();
                    File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ProfileRecord.decode("") + fileName);
                    adapter.prefsEditor.putString(LocaleHelper.decode(""), contentName);
                    adapter.prefsEditor.putString(ProfileRecord.decode(""), fileName);
                    adapter.prefsEditor.apply();
                    if (!file.exists()) {
                        if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedFileName = adapter.prefs.getString(LocaleHelper.decode(""), null);
                        File downloadedFile = new File(downloadsDir + ProfileRecord.decode("") + savedFileName);
                        if (downloadedFile.exists()) {
                            if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                if (downloadStatus == 2) {
                                    String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(LocaleHelper.decode("")) + 1);
                                    adapter.prefsEditor.putString(ProfileRecord.decode(""), fileId);
                                    adapter.prefsEditor.putString(LocaleHelper.decode(""), openedName);
                                    adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                    adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                    adapter.prefsEditor.apply();
                                    adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                    adapter.prefsEditor.apply();
                                    // The unwindowed PDF path opens in the same DisplayPDF
                                    // activity.
                                    adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayPDF.class));
                                }
                            } else {
                                if (downloadedFile.exists()) {
                                    downloadedFile.delete();
                                }
                                if (adapter.canDownload()) {
                                    adapter.startDownload(holder, item);
                                }
                            }
                        } else if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    }
                }
            }

            // Type 5 opens HTML content in DisplayHTMLContent, and only after the adapter has
            // opened an HTML session.
            if (contentType == 5) {
                Book[] books = databasehelper.findBooks(bookUserId, licenseKey, licenseUserId, licensePackageId);
                String bookValidFrom = null;
                String bookValidTo = null;
                for (Book book : books) {
                    bookValidFrom = book.getValidFrom();
                    bookValidTo = book.getValidTo();
                }
                if (bookValidFrom != null && !bookValidFrom.isEmpty()) {
                    String from = bookValidFrom.replace(LocaleHelper.decode(""), ProfileRecord.decode(""));
                    String to = (new StringBuilder()).insert(0, bookValidTo.replace(LocaleHelper.decode(""), ProfileRecord.decode(""))).append(LocaleHelper.decode("")).toString();
                    SimpleDateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    String now = format.format(new Date());
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (!assertionsDisabled && today == null) {
                        throw new AssertionError();
                    }
                    if (!today.after(startDate) || !today.before(endDate)) {
                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                adapter.licenseState = databasehelper.getLicenseState(licenseProductId, licenseKey, licenseUserId);
                if (adapter.licenseState == 2 && contentId != databasehelper.findContentId(contentId, licensePackageId, licenseUserId)) {
                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    String now = new SimpleDateFormat(LocaleHelper.decode(""), Locale.ENGLISH).format(new Date());
                    String from = validFrom.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    String to = validTo.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    DateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (today != null && adapter.isDateInRange(today, startDate, endDate)) {
                        long viewsOwnerId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        long viewsProductId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                        long viewsPackageId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        String viewsKey = adapter.prefs.getString(ProfileRecord.decode(""), null);
                        long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                        long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        if (contentLink == null || contentLink.isEmpty()) {
                            return;
                        }
                        if (!contentLink.contains(LocaleHelper.decode("")) && !contentLink.contains(ProfileRecord.decode(""))) {
                            return;
                        }
                        if (contentLink.contains(LocaleHelper.decode("")) && contentLink.contains(ProfileRecord.decode(""))) {
                            contentLink = Jsoup.parse(contentLink).text();
                        }
                        String fileName = (new StringBuilder()).insert(0, LocaleHelper.decode("")).append(fileId).append(ProfileRecord.decode("")).toString();
                        File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + LocaleHelper.decode("") + fileName);
                        adapter.prefsEditor.putString(ProfileRecord.decode(""), contentName);
                        adapter.prefsEditor.putString(LocaleHelper.decode(""), fileName);
                        adapter.prefsEditor.apply();
                        if (!file.exists()) {
                            if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedFileName = adapter.prefs.getString(ProfileRecord.decode(""), null);
                            File downloadedFile = new File(downloadsDir + LocaleHelper.decode("") + savedFileName);
                            if (downloadedFile.exists()) {
                                if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                    if (downloadStatus == 2) {
                                        // The static path is set before the session work, so it
                                        // changes even when openHtmlSession() fails and nothing
                                        // opens.
                                        ContentAdapter.currentFilePath = downloadedFile.toString();
                                        // Close a previous HTML session before opening a new one.
                                        if (ContentAdapter.htmlSessionActive) {
                                            // Clearing the shared flag first means the next
                                            // condition goes straight to opening a new session.
                                            ContentAdapter.htmlSessionActive = false;
                                            adapter.closeHtmlSession();
                                        }
                                        // If a session cannot be opened, the flag stays false,
                                        // nothing is stored and no activity starts; the tap ends
                                        // silently.
                                        if (!ContentAdapter.htmlSessionActive && adapter.openHtmlSession()) {
                                            // The session key and a true flag are written in the
                                            // same batch as the file id, the opened name and both
                                            // path entries.
                                            String sessionKey = adapter.getHtmlSessionKey();
                                            String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(ProfileRecord.decode("")) + 1);
                                            adapter.prefsEditor.putString(LocaleHelper.decode(""), sessionKey);
                                            adapter.prefsEditor.putBoolean(ProfileRecord.decode(""), true);
                                            adapter.prefsEditor.putString(LocaleHelper.decode(""), fileId);
                                            adapter.prefsEditor.putString(ProfileRecord.decode(""), openedName);
                                            adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                            adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                            adapter.prefsEditor.apply();
                                            // The flag turns true only after that batch is
                                            // applied. It is static, so every ContentAdapter
                                            // instance sees the same session state.
                                            ContentAdapter.htmlSessionActive = true;
                                            adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                            adapter.prefsEditor.apply();
                                            // The HTML viewer starts only on this path, after the
                                            // session is open and its key is stored.
                                            adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class));
                                        }
                                    }
                                } else {
                                    if (downloadedFile.exists()) {
                                        downloadedFile.delete();
                                    }
                                    if (adapter.canDownload()) {
                                        adapter.startDownload(holder, item);
                                    }
                                }
                            } else if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                    }
                } else {
                    long viewsOwnerId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    long viewsProductId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                    long viewsPackageId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    String viewsKey = adapter.prefs.getString(LocaleHelper.decode(""), null);
                    long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                    long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                        return;
                    }
                    if (contentLink == null || contentLink.isEmpty()) {
                        return;
                    }
                    if (!contentLink.contains(ProfileRecord.decode("")) && !contentLink.contains(LocaleHelper.decode(""))) {
                        return;
                    }
                    if (contentLink.contains(ProfileRecord.decode("")) && contentLink.contains(LocaleHelper.decode(""))) {
                        contentLink = Jsoup.parse(contentLink).text();
                    }
                    String fileName = (new StringBuilder()).insert(0, ProfileRecord.decode("")).append(fileId).append(LocaleHelper.decode("")).toString();
                    File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ProfileRecord.decode("") + fileName);
                    adapter.prefsEditor.putString(LocaleHelper.decode(""), contentName);
                    adapter.prefsEditor.putString(ProfileRecord.decode(""), fileName);
                    adapter.prefsEditor.apply();
                    if (!file.exists()) {
                        if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedFileName = adapter.prefs.getString(LocaleHelper.decode(""), null);
                        File downloadedFile = new File(downloadsDir + ProfileRecord.decode("") + savedFileName);
                        if (downloadedFile.exists()) {
                            if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                if (downloadStatus == 2) {
                                    // On the unwindowed path the same static path update happens
                                    // before the session is touched.
                                    ContentAdapter.currentFilePath = downloadedFile.toString();
                                    // Close a previous HTML session before opening a new one.
                                    if (ContentAdapter.htmlSessionActive) {
                                        ContentAdapter.htmlSessionActive = false;
                                        adapter.closeHtmlSession();
                                    }
                                    // A failed open leaves no session and no launch, just as on
                                    // the windowed path.
                                    if (!ContentAdapter.htmlSessionActive && adapter.openHtmlSession()) {
                                        String sessionKey = adapter.getHtmlSessionKey();
                                        String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(LocaleHelper.decode("")) + 1);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), sessionKey);
                                        adapter.prefsEditor.putBoolean(LocaleHelper.decode(""), true);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), fileId);
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), openedName);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.apply();
                                        // The shared flag is set after the apply, so a later tap
                                        // will close this session before opening another.
                                        ContentAdapter.htmlSessionActive = true;
                                        adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                        adapter.prefsEditor.apply();
                                        // Unwindowed HTML content opens in the same
                                        // DisplayHTMLContent activity.
                                        adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayHTMLContent.class));
                                    }
                                }
                            } else {
                                if (downloadedFile.exists()) {
                                    downloadedFile.delete();
                                }
                                if (adapter.canDownload()) {
                                    adapter.startDownload(holder, item);
                                }
                            }
                        } else if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    }
                }
            }

            // Type 6 opens text documents in DisplayTextDocuments. Its gates and file handling are
            // those of types 3 and 4, including the view limit.
            if (contentType == 6) {
                Book[] books = databasehelper.findBooks(bookUserId, licenseKey, licenseUserId, licensePackageId);
                String bookValidFrom = null;
                String bookValidTo = null;
                for (Book book : books) {
                    bookValidFrom = book.getValidFrom();
                    bookValidTo = book.getValidTo();
                }
                if (bookValidFrom != null && !bookValidFrom.isEmpty()) {
                    String from = bookValidFrom.replace(LocaleHelper.decode(""), ProfileRecord.decode(""));
                    String to = (new StringBuilder()).insert(0, bookValidTo.replace(LocaleHelper.decode(""), ProfileRecord.decode(""))).append(LocaleHelper.decode("")).toString();
                    SimpleDateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    String now = format.format(new Date());
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (!assertionsDisabled && today == null) {
                        throw new AssertionError();
                    }
                    if (!today.after(startDate) || !today.before(endDate)) {
                        adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                adapter.licenseState = databasehelper.getLicenseState(licenseProductId, licenseKey, licenseUserId);
                if (adapter.licenseState == 2 && contentId != databasehelper.findContentId(contentId, licensePackageId, licenseUserId)) {
                    adapter.showMessage(adapter.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    String now = new SimpleDateFormat(LocaleHelper.decode(""), Locale.ENGLISH).format(new Date());
                    String from = validFrom.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    String to = validTo.replace(ProfileRecord.decode(""), LocaleHelper.decode(""));
                    DateFormat format = new SimpleDateFormat(ProfileRecord.decode(""), Locale.ENGLISH);
                    Date startDate = format.parse(from);
                    Date endDate = format.parse(to);
                    Date today = format.parse(now);
                    if (today != null && adapter.isDateInRange(today, startDate, endDate)) {
                        long viewsOwnerId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        long viewsProductId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                        long viewsPackageId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                        String viewsKey = adapter.prefs.getString(ProfileRecord.decode(""), null);
                        long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                        long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                        // Text documents use the same view threshold: the count must stay below
                        // the limit plus any non-zero extra views.
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                            return;
                        }
                        if (contentLink == null || contentLink.isEmpty()) {
                            return;
                        }
                        if (!contentLink.contains(LocaleHelper.decode("")) && !contentLink.contains(ProfileRecord.decode(""))) {
                            return;
                        }
                        if (contentLink.contains(LocaleHelper.decode("")) && contentLink.contains(ProfileRecord.decode(""))) {
                            contentLink = Jsoup.parse(contentLink).text();
                        }
                        String fileName = (new StringBuilder()).insert(0, LocaleHelper.decode("")).append(fileId).append(ProfileRecord.decode("")).toString();
                        File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + LocaleHelper.decode("") + fileName);
                        adapter.prefsEditor.putString(ProfileRecord.decode(""), contentName);
                        adapter.prefsEditor.putString(LocaleHelper.decode(""), fileName);
                        adapter.prefsEditor.apply();
                        if (!file.exists()) {
                            if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedFileName = adapter.prefs.getString(ProfileRecord.decode(""), null);
                            File downloadedFile = new File(downloadsDir + LocaleHelper.decode("") + savedFileName);
                            if (downloadedFile.exists()) {
                                if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                    if (downloadStatus == 2) {
                                        String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(ProfileRecord.decode("")) + 1);
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), fileId);
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), openedName);
                                        adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                        adapter.prefsEditor.apply();
                                        adapter.prefsEditor.putInt(LocaleHelper.decode(""), 1);
                                        adapter.prefsEditor.apply();
                                        // A text document with the right length and status 2 opens
                                        // in DisplayTextDocuments.
                                        adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class));
                                    }
                                } else {
                                    if (downloadedFile.exists()) {
                                        downloadedFile.delete();
                                    }
                                    if (adapter.canDownload()) {
                                        adapter.startDownload(holder, item);
                                    }
                                }
                            } else if (adapter.canDownload()) {
                                adapter.startDownload(holder, item);
                            }
                        }
                    } else {
                        // A closed row window ends with the long validity toast, as in the other
                        // types.
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                    }
                } else {
                    long viewsOwnerId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    long viewsProductId = adapter.prefs.getLong(LocaleHelper.decode(""), 0L);
                    long viewsPackageId = adapter.prefs.getLong(ProfileRecord.decode(""), 0L);
                    String viewsKey = adapter.prefs.getString(LocaleHelper.decode(""), null);
                    long viewLimit = databasehelper.getViewLimit(viewsOwnerId, storedId, viewsProductId, viewsPackageId, viewsKey);
                    long viewCount = databasehelper.getViewCount(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    long extraViews = databasehelper.getExtraViews(contentId, storedId, viewsProductId, viewsPackageId, viewsOwnerId);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(adapter.activity.getApplicationContext(), adapter.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                        return;
                    }
                    if (contentLink == null || contentLink.isEmpty()) {
                        return;
                    }
                    if (!contentLink.contains(ProfileRecord.decode("")) && !contentLink.contains(LocaleHelper.decode(""))) {
                        return;
                    }
                    if (contentLink.contains(ProfileRecord.decode("")) && contentLink.contains(LocaleHelper.decode(""))) {
                        contentLink = Jsoup.parse(contentLink).text();
                    }
                    String fileName = (new StringBuilder()).insert(0, ProfileRecord.decode("")).append(fileId).append(LocaleHelper.decode("")).toString();
                    File file = new File(adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ProfileRecord.decode("") + fileName);
                    adapter.prefsEditor.putString(LocaleHelper.decode(""), contentName);
                    adapter.prefsEditor.putString(ProfileRecord.decode(""), fileName);
                    adapter.prefsEditor.apply();
                    if (!file.exists()) {
                        if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedFileName = adapter.prefs.getString(LocaleHelper.decode(""), null);
                        File downloadedFile = new File(downloadsDir + ProfileRecord.decode("") + savedFileName);
                        if (downloadedFile.exists()) {
                            if (downloadedFile.length() == expectedLength && expectedLength != 0L) {
                                if (downloadStatus == 2) {
                                    String openedName = downloadedFile.toString().substring(downloadedFile.toString().lastIndexOf(LocaleHelper.decode("")) + 1);
                                    adapter.prefsEditor.putString(ProfileRecord.decode(""), fileId);
                                    adapter.prefsEditor.putString(LocaleHelper.decode(""), openedName);
                                    adapter.prefsEditor.putString(ProfileRecord.decode(""), downloadedFile.toString());
                                    adapter.prefsEditor.putString(LocaleHelper.decode(""), downloadedFile.toString());
                                    adapter.prefsEditor.apply();
                                    adapter.prefsEditor.putInt(ProfileRecord.decode(""), 1);
                                    adapter.prefsEditor.apply();
                                    // The unwindowed text path opens in the same
                                    // DisplayTextDocuments activity.
                                    adapter.activity.startActivity(new Intent(adapter.activity.getApplicationContext(), DisplayTextDocuments.class));
                                }
                            } else {
                                if (downloadedFile.exists()) {
                                    downloadedFile.delete();
                                }
                                if (adapter.canDownload()) {
                                    adapter.startDownload(holder, item);
                                }
                            }
                        } else if (adapter.canDownload()) {
                            adapter.startDownload(holder, item);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Only prints the stack trace; no message is shown, and preferences already written or
            // downloads already started are left as they are.
            exception.printStackTrace();
        }
    }
}
