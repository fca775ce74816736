/*
 * Handles a tap on one row of the download list. It checks device settings and attached displays,
 * confirms this device is registered for the current product, checks free space, then runs checks
 * that depend on the content type: validity dates, a device-count rule and, for some types, a view
 * limit. If a complete file is already present it opens a viewer; otherwise it starts a download.
 * Values pass from the row's item through SharedPreferences, via the adapter's prefs and
 * prefsEditor, into DatabaseHelper queries, and many are written with apply() and read back a few
 * lines later, so the order of writes and reads matters. Any exception ends the tap quietly after
 * a stack trace.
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
import com.app.classes.Activities.NewRioActivity;
import com.app.classes.Activities.NewRioActivity_Audio;
import com.hj.classes.R;
import com.hj.classes.Models.ContentModel;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.ZoomRio.util.text.FormatKeys;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Listener bound to one row. It keeps the adapter that holds the shared state and helpers, the row
 * position, and the view holder and task that are passed on to startDownload.
 */
class DownloadClickListener3 implements View.OnClickListener {
    /**
     * Supplies the activity, resources, preferences, the item list and the dialog, message and
     * download helpers that every part of onClick uses.
     */
    final ModuleDownloadAdapter owner;
    /**
     * Row index used by every owner.items.get call in onClick, so item data is read from the list
     * at the moment of the tap.
     */
    final int position;
    /**
     * Handed unchanged to owner.startDownload together with item on every path that starts a
     * download.
     */
    final DownloadItemViewHolder callback;
    /**
     * Passed with callback to each owner.startDownload call; the values onClick checks are read
     * from owner.items, not from this object.
     */
    final DownloadTask item;

    /**
     * Runs a fixed chain of checks: device settings, displays, registration, free space, content
     * type, then for each type the validity dates, device count, view limit and file state. A
     * failed check either shows a message or returns silently, and nothing after it runs.
     */
    @Override
    public void onClick(View view) {
        // This single try wraps the whole method. Exceptions from settings lookups, date or number
        // parsing, file calls or database queries all reach the catch at the bottom, which shows
        // no message to the user.
        try {

            // Settings.Global.getInt without a default value throws when the setting does not
            // exist, and that exception goes to the outer catch. A stored 0 ends the tap with the
            // automatic-time prompt, so the date checks further down run only when this setting is
            // not 0.
            if (Settings.Global.getInt(owner.activity.getContentResolver(), CryptoUtils.decrypt("")) == 0) {
                owner.showAutoDateTimeMessage(owner.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // This lookup has a default of 0, so a missing secure setting passes. Only a stored
            // value of 1 stops the tap and shows the developer-option message.
            if (Settings.Secure.getInt(owner.activity.getContentResolver(), FormatKeys.decrypt(""), 0) == 1) {
                owner.showDeveloperOptionMessage(owner.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            // A new helper is created on each tap, and every query below, including those inside
            // the type branches, uses this instance.
            final DatabaseHelper db = new DatabaseHelper(owner.activity);
            // These three stored numbers together form the key for the display record, the
            // unlocking id and the status label read below. A missing preference reads as 0 and is
            // passed to the queries as 0.
            long searchEditionNo = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
            long searchDeviceType = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
            long searchCategoryNo = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);

            // Without a stored record only a single built-in display is accepted
            boolean displayChecked = db.queryIntValue(searchEditionNo, searchDeviceType, searchCategoryNo) == 0;
            // displayChecked is true when queryIntValue returned 0. The type 2 branch reads it
            // again later to choose its error text.
            if (displayChecked) {
                // The cast assumes the named system service is a DisplayManager. getDisplays()
                // lists every display the system currently knows about, so its length shows
                // whether anything beyond one screen is attached.
                DisplayManager displayManager = (DisplayManager) owner.activity.getApplicationContext().getSystemService(FormatKeys.decrypt(""));
                Display[] displays = displayManager.getDisplays();

                // An empty display list ends the tap without any message.
                if (displays.length == 0) {
                    return;
                }
                // Two or more displays, for example the device screen plus one extra display, give
                // a length of at least 2 and open the cast dialog instead of continuing.
                if (displays.length > 1) {
                    owner.showCastDialog();
                    return;
                }
                // With exactly one display, it must have the default display id and its toString
                // text must contain a fixed marker. Failing either test also opens the cast
                // dialog.
                Display display = displays[0];
                if (display.getDisplayId() != Display.DEFAULT_DISPLAY || !display.toString().contains(CryptoUtils.decrypt(""))) {
                    owner.showCastDialog();
                    return;
                }
            }

            // A stored string is read that may act as this device's id.
            String storedKey = owner.prefs.getString(FormatKeys.decrypt(""), null);
            // If the stored string is null, or matches a fixed pattern, the id comes from a
            // secure-settings string instead; any other stored value is used directly.
            String compareDeviceId = storedKey == null || storedKey.matches(CryptoUtils.decrypt(""))
                    ? Settings.Secure.getString(owner.activity.getApplicationContext().getContentResolver(), FormatKeys.decrypt(""))
                    : storedKey;
            // This is the id stored with the current product record. String.matches treats it as a
            // regular expression, so the test passes only when the whole device id fits that
            // expression.
            String unLockingId = db.findStringByThreeColumns(searchEditionNo, searchDeviceType, searchCategoryNo);
            // A null record or a mismatch blocks the tap. A non-empty record means a different id
            // is stored, so the message shows the stored status label; a null or empty record
            // shows the detail-page message instead.
            if (unLockingId == null || !compareDeviceId.matches(unLockingId)) {
                if (unLockingId != null && !unLockingId.isEmpty()) {
                    String vpState2 = db.getStatusLabel(searchEditionNo, searchDeviceType, searchCategoryNo);
                    // insert(0, ...) on an empty builder acts like append, so the text reads:
                    // deregister text, then the status label, then the register text.
                    String message = new StringBuilder().insert(0, owner.resources.getString(R.string.Content_Adapter_DeRegister)).append(vpState2).append(owner.resources.getString(R.string.Content_Adapter_Register)).toString();
                    owner.showMessage(message);
                    return;
                }
                owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Detail_Page));
                return;
            }

            // From here on, every item value is read from owner.items at position, not from the
            // item field.
            long itemId = owner.items.get(position).getItemId();
            String itemName = owner.items.get(position).getItemName();
            String itemPath = owner.items.get(position).getItemPath();
            long itemSize = owner.items.get(position).getItemSize();
            String fileName = owner.items.get(position).getFileName();
            String lastRefreshed = owner.items.get(position).getLastRefreshed();
            String mime = owner.items.get(position).getMime();
            // validFrom and validTo take the item's edition and device-id values. Later they are
            // parsed as the start and end of the item's own validity window.
            String validFrom = owner.items.get(position).getEdition();
            String validTo = owner.items.get(position).getDeviceId();
            // code and index become strings through String.valueOf, so neither is null even if the
            // underlying value is; a null object becomes the text "null".
            String code = String.valueOf(owner.items.get(position).getCode());
            String index = String.valueOf(owner.items.get(position).getIndex());

            // itemId and index are written before the free-space and type checks, so they stay in
            // preferences even when the tap stops at one of those checks.
            owner.prefsEditor.putLong(CryptoUtils.decrypt(""), itemId);
            owner.prefsEditor.putString(FormatKeys.decrypt(""), index);
            owner.prefsEditor.apply();

            owner.items.get(position).getDescription();
            owner.items.get(position).getThumbnailUrl();
            owner.items.get(position).getAuthor();
            owner.items.get(position).getPublisher();
            // type chooses the branch below. 0 shows a notice, 1 to 6 each lead to a different
            // viewer, and any other value ends after the preference writes with nothing shown.
            int type = owner.items.get(position).getType();
            owner.items.get(position).getLanguage();
            owner.items.get(position).getCoverPath();
            // level, tier, copies, status and flags are read here and stored in the later batch of
            // preference writes.
            int level = owner.items.get(position).getLevel();
            int tier = owner.items.get(position).getTier();
            owner.items.get(position).getTags();
            int copies = owner.items.get(position).getCopies();
            int status = owner.items.get(position).getStatus();
            int flags = owner.items.get(position).getFlags();
            int offset = owner.items.get(position).getOffset();
            int generation = owner.items.get(position).getGeneration();
            // lastPosition, generation and offset are saved in the next batch, before the space
            // check.
            long lastPosition = owner.items.get(position).getLastPosition();
            // Numeric download state. Only the value 2 lets a complete file open a viewer; with
            // any other value a complete file is left alone and nothing happens.
            int downloadStatus = owner.items.get(position).getDownloadStatus().getValue();

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this method already see these values.
            owner.prefsEditor.putLong(CryptoUtils.decrypt(""), lastPosition);
            owner.prefsEditor.putInt(FormatKeys.decrypt(""), generation);
            owner.prefsEditor.putInt(CryptoUtils.decrypt(""), offset);
            owner.prefsEditor.putString(FormatKeys.decrypt(""), code);
            owner.prefsEditor.apply();

            // Free space is measured on the app's own downloads directory, the same directory in
            // which every branch later looks for the file.
            File path = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs stat = new StatFs(path.getPath());
            // Available bytes equal block size times available blocks; for example, 4096 × 250000
            // = 1,024,000,000 bytes.
            long freeSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            // An itemSize of 0 skips this test. Otherwise a size equal to or larger than the free
            // space stops the tap; for example, 2,000,000,000 against 1,024,000,000 shows the
            // warning toast.
            if (itemSize != 0L && itemSize >= freeSpace) {
                FancyToast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Content_In_Device), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                return;
            }

            // A stored long used as the second argument here and in the view-limit queries of
            // types 3 to 6. An absent value reads as 0.
            long filePartSize = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
            long expectedSize;
            try {
                // Expected byte length of a finished file for this item, looked up by item id and
                // the stored value above.
                expectedSize = db.getLongByRange(itemId, filePartSize);
            } catch (Exception e) {
                e.printStackTrace();
                expectedSize = 0L;
            }

            // Type 0 stops here with a notice. By this point the first two batches of preference
            // writes have already been applied.
            if (type == 0) {
                FancyToast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Econtent), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            // If the path contains a marker, replaceAll rewrites every match of a regular
            // expression with a replacement. A null, empty or marker-free path is kept as it is,
            // so pathValue can be null.
            String pathValue = itemPath != null && !itemPath.isEmpty() && itemPath.contains(FormatKeys.decrypt(""))
                    ? itemPath.replaceAll(CryptoUtils.decrypt(""), FormatKeys.decrypt(""))
                    : itemPath;

            // This batch stores the item's remaining details and pathValue. It runs before any
            // branch reads values back through owner.prefs.
            owner.prefsEditor.putInt(CryptoUtils.decrypt(""), status);
            owner.prefsEditor.putInt(FormatKeys.decrypt(""), flags);
            owner.prefsEditor.putString(CryptoUtils.decrypt(""), lastRefreshed);
            owner.prefsEditor.putString(FormatKeys.decrypt(""), mime);
            owner.prefsEditor.putString(CryptoUtils.decrypt(""), fileName);
            owner.prefsEditor.putInt(FormatKeys.decrypt(""), copies);
            owner.prefsEditor.putInt(CryptoUtils.decrypt(""), level);
            owner.prefsEditor.putInt(FormatKeys.decrypt(""), tier);
            owner.prefsEditor.putLong(CryptoUtils.decrypt(""), itemId);
            owner.prefsEditor.putString(FormatKeys.decrypt(""), itemName);
            owner.prefsEditor.putString(CryptoUtils.decrypt(""), pathValue);
            owner.prefsEditor.apply();
            // Long.parseLong throws on text that is not a whole number, including "null". That
            // sends the tap to the outer catch after all earlier writes have been applied.
            if (index != null && !index.isEmpty()) {
                long datelong = Long.parseLong(index);
                owner.prefsEditor.putLong(FormatKeys.decrypt(""), datelong);
                owner.prefsEditor.apply();
            }

            // These reads come right after the apply() calls above, so any key written above is
            // read back with its new value from memory.
            long currentNewContentId = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
            long searchNewCategoryNo = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
            long searchNewDeviceType = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
            // deviceName is null when the preference is missing. It is passed to the filter and
            // count queries unchanged.
            String deviceName = owner.prefs.getString(FormatKeys.decrypt(""), null);
            long searchCurrentEditionNo = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);

            // The content type decides which viewer opens the downloaded file
            if (type == 1) {
                // Type 1 ends at NewRioActivity. It first fetches the matching product rows. The
                // loop keeps only the last row's dates, and an empty result leaves both values
                // null, so the product-date test is skipped.
                ContentModel[] contentDataSet = db.queryBooksByFilter(currentNewContentId, deviceName, searchNewCategoryNo, searchCurrentEditionNo);
                String validityFromDate = null;
                String toDate = null;
                for (int i = 0; i < contentDataSet.length; i++) {
                    validityFromDate = contentDataSet[i].getValidFrom();
                    toDate = contentDataSet[i].getValidTo();
                }
                // Product window test: both strings get a text replacement, the end string gets a
                // suffix appended, and all dates, including the current one, are parsed with the
                // same pattern.
                if (validityFromDate != null && !validityFromDate.isEmpty()) {
                    String fromText = validityFromDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt(""));
                    String toText = toDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt("")) + FormatKeys.decrypt("");
                    SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    // The current time is formatted and parsed back, so it keeps only the fields
                    // the pattern holds and matches the precision of the stored dates.
                    String currentDateString = formatter.format(new Date());
                    Date validFromDate = formatter.parse(fromText);
                    Date validToDate = formatter.parse(toText);
                    Date currentDate = formatter.parse(currentDateString);
                    assert currentDate != null;
                    // The current date must be strictly after the start and strictly before the
                    // end. A value equal to either bound counts as outside and ends the tap with
                    // the expired message.
                    if (!currentDate.after(validFromDate) || !currentDate.before(validToDate)) {
                        owner.showMessage(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                // The count is also stored on the adapter. With a count of exactly 2, the tapped
                // item must be the one returned by queryLongValue, or the permission message
                // appears. Any other count skips this test.
                owner.allowedDevices = db.countFilteredRecords(searchNewDeviceType, deviceName, searchNewCategoryNo);
                if (owner.allowedDevices == 2 && itemId != db.queryLongValue(itemId, searchCurrentEditionNo, searchNewCategoryNo)) {
                    owner.showMessage(owner.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                // The item window is tested only when validFrom is non-empty. Today's date is
                // formatted and parsed back, then isWithinRange decides. A null parse result for
                // today, or a date outside the window, shows the validity toast.
                if (validFrom != null && !validFrom.isEmpty()) {
                    String today = new SimpleDateFormat(FormatKeys.decrypt(""), Locale.ENGLISH).format(new Date());
                    String fromText = validFrom.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    String toText = validTo.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    DateFormat format = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    Date fromDate = format.parse(fromText);
                    Date toDateValue = format.parse(toText);
                    Date todayDate = format.parse(today);
                    if (todayDate != null && owner.isWithinRange(todayDate, fromDate, toDateValue)) {
                        // Inside the window, the name must be non-empty and contain at least one
                        // of two markers, or the not-available message appears. When both markers
                        // are present, Jsoup reduces the name to plain text.
                        if (itemName != null && !itemName.isEmpty()) {
                            if (!itemName.contains(FormatKeys.decrypt("")) && !itemName.contains(CryptoUtils.decrypt(""))) {
                                owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            } else {
                                if (itemName.contains(FormatKeys.decrypt("")) && itemName.contains(CryptoUtils.decrypt(""))) {
                                    itemName = Jsoup.parse(itemName).text();
                                }
                                // The local name is prefix, then index, then suffix; for index 42
                                // it is the prefix, then 42, then the suffix. The full path joins
                                // the downloads directory and this name with a separator.
                                String filePartName = FormatKeys.decrypt("") + index + CryptoUtils.decrypt("");
                                String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + FormatKeys.decrypt("") + filePartName;
                                File fileDownloaded = new File(completeName);
                                // Path and name are applied before the existence check, so the
                                // preference read inside it already sees them in memory.
                                owner.prefsEditor.putString(CryptoUtils.decrypt(""), pathValue);
                                owner.prefsEditor.putString(FormatKeys.decrypt(""), filePartName);
                                owner.prefsEditor.apply();
                                // When the file exists, a second file is built from a name read
                                // back from preferences. That file is what the size test and the
                                // viewer use.
                                if (fileDownloaded.exists()) {
                                    File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String loadedName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                                    File completeFile = new File(path22 + FormatKeys.decrypt("") + loadedName);
                                    // If that second file is missing, the download starts only
                                    // when the network is available; otherwise nothing happens.
                                    if (completeFile.exists()) {
                                        // Example: expectedSize 5,242,880 and a file of 5,242,880
                                        // bytes with status 2 opens the viewer. The same file with
                                        // a different status does nothing. A 3,000,000-byte file
                                        // is deleted and downloaded again.
                                        if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                            if (downloadStatus == 2) {
                                                // The open flags and the full file path are applied
                                                // before startActivity, so the launched screen finds
                                                // them in memory if it reads these keys.
                                                owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                                owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                                owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                                owner.prefsEditor.apply();
                                                owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                                owner.prefsEditor.apply();
                                                Intent rio = new Intent(owner.activity.getApplicationContext(), NewRioActivity.class);
                                                owner.activity.startActivity(rio);
                                            }
                                        } else {
                                            // Wrong length: the file is removed, and in this dated
                                            // type 1 path the download restarts without checking
                                            // the network first.
                                            if (completeFile.exists()) {
                                                completeFile.delete();
                                            }
                                            owner.startDownload(callback, item);
                                        }
                                    } else if (owner.isNetworkAvailable()) {
                                        owner.startDownload(callback, item);
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            }
                        } else {
                            // An empty or null name inside the item window shows the not-available
                            // message; no file is checked.
                            owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        // The item window test failed, so only the validity toast is shown.
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // No item dates: the same name, file and size steps run without the window
                    // test. Here a download after a deletion also waits for the network.
                    if (itemName != null && !itemName.isEmpty()) {
                        if (!itemName.contains(CryptoUtils.decrypt("")) && !itemName.contains(FormatKeys.decrypt(""))) {
                            owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else {
                            if (itemName.contains(CryptoUtils.decrypt("")) && itemName.contains(FormatKeys.decrypt(""))) {
                                itemName = Jsoup.parse(itemName).text();
                            }
                            // Built as prefix, index and suffix, the same layout as in the dated
                            // branch.
                            String filePartName = CryptoUtils.decrypt("") + index + FormatKeys.decrypt("");
                            String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CryptoUtils.decrypt("") + filePartName;
                            File fileDownloaded = new File(completeName);
                            // Applied before the existence check so the preference read below
                            // already sees these values.
                            owner.prefsEditor.putString(FormatKeys.decrypt(""), pathValue);
                            owner.prefsEditor.putString(CryptoUtils.decrypt(""), filePartName);
                            owner.prefsEditor.apply();
                            // A missing file leads straight to a download when online and stops
                            // otherwise.
                            if (!fileDownloaded.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            } else {
                                File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                // The name read back here decides which file is measured against
                                // expectedSize.
                                String loadedName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                                File completeFile = new File(path22 + CryptoUtils.decrypt("") + loadedName);
                                if (completeFile.exists()) {
                                    // A size match with a non-zero expectedSize and status 2 opens
                                    // NewRioActivity; a size match with any other status ends with
                                    // nothing shown.
                                    if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                        if (downloadStatus == 2) {
                                            owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                            owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                            owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                            owner.prefsEditor.apply();
                                            owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                            owner.prefsEditor.apply();
                                            Intent rio = new Intent(owner.activity.getApplicationContext(), NewRioActivity.class);
                                            owner.activity.startActivity(rio);
                                        }
                                    } else {
                                        // Wrong length: delete the file, then download again only
                                        // if the network is available.
                                        if (completeFile.exists()) {
                                            completeFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.startDownload(callback, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            }
                        }
                    } else {
                        // A null or empty name in the undated path shows the not-available
                        // message.
                        owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    }
                }
            } else if (type == 2) {
                // Type 2 follows the same steps as type 1 but ends at NewRioActivity_Audio. Its
                // two early failures choose their text from displayChecked.
                ContentModel[] contentDataSet = db.queryBooksByFilter(currentNewContentId, deviceName, searchNewCategoryNo, searchCurrentEditionNo);
                String validityFromDate = null;
                String toDate = null;
                for (int i = 0; i < contentDataSet.length; i++) {
                    validityFromDate = contentDataSet[i].getValidFrom();
                    toDate = contentDataSet[i].getValidTo();
                }
                // The product window is tested exactly as in type 1: last row's dates, strict
                // bounds, and the same pattern for all three dates.
                if (validityFromDate != null && !validityFromDate.isEmpty()) {
                    String fromText = validityFromDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt(""));
                    String toText = toDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt("")) + FormatKeys.decrypt("");
                    SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    String currentDateString = formatter.format(new Date());
                    Date validFromDate = formatter.parse(fromText);
                    Date validToDate = formatter.parse(toText);
                    Date currentDate = formatter.parse(currentDateString);
                    assert currentDate != null;
                    if (!currentDate.after(validFromDate) || !currentDate.before(validToDate)) {
                        // When the display test ran (no display record), the expired-validity text
                        // is shown; otherwise the emulator text is shown.
                        owner.showMessage(owner.resources.getString(displayChecked
                                ? R.string.MainActivity_Product_Validity_Expired
                                : R.string.DisplayHTMLContent_Emulators));
                        return;
                    }
                }
                // Device count stored on the adapter and tested against the value 2, as in type 1.
                owner.allowedDevices = db.countFilteredRecords(searchNewDeviceType, deviceName, searchNewCategoryNo);
                if (owner.allowedDevices == 2 && itemId != db.queryLongValue(itemId, searchCurrentEditionNo, searchNewCategoryNo)) {
                    // For a device-count failure, the expired-validity text is shown when
                    // displayChecked is true and the permission text when it is false.
                    owner.showMessage(owner.resources.getString(displayChecked
                            ? R.string.MainActivity_Product_Validity_Expired
                            : R.string.AntVP_Activity_Permission));
                    return;
                }

                // Item window for audio, tested only when validFrom is non-empty, through
                // isWithinRange.
                if (validFrom != null && !validFrom.isEmpty()) {
                    String today = new SimpleDateFormat(FormatKeys.decrypt(""), Locale.ENGLISH).format(new Date());
                    String fromText = validFrom.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    String toText = validTo.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    DateFormat format = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    Date fromDate = format.parse(fromText);
                    Date toDateValue = format.parse(toText);
                    Date todayDate = format.parse(today);
                    if (todayDate != null && owner.isWithinRange(todayDate, fromDate, toDateValue)) {
                        // Same name rule as type 1: at least one marker is needed, and both
                        // markers trigger plain-text conversion.
                        if (itemName != null && !itemName.isEmpty()) {
                            if (!itemName.contains(FormatKeys.decrypt("")) && !itemName.contains(CryptoUtils.decrypt(""))) {
                                owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            } else {
                                if (itemName.contains(FormatKeys.decrypt("")) && itemName.contains(CryptoUtils.decrypt(""))) {
                                    itemName = Jsoup.parse(itemName).text();
                                }
                                // The local file name comes from index, so rows with the same
                                // index use the same file.
                                String filePartName = FormatKeys.decrypt("") + index + CryptoUtils.decrypt("");
                                String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + FormatKeys.decrypt("") + filePartName;
                                File fileDownloaded = new File(completeName);
                                owner.prefsEditor.putString(CryptoUtils.decrypt(""), pathValue);
                                owner.prefsEditor.putString(FormatKeys.decrypt(""), filePartName);
                                owner.prefsEditor.apply();
                                // If the file exists, the one that is measured and launched is
                                // built from a name read back from preferences.
                                if (fileDownloaded.exists()) {
                                    File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String loadedName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                                    File completeFile = new File(path22 + FormatKeys.decrypt("") + loadedName);
                                    if (completeFile.exists()) {
                                        if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                            // A complete audio file with status 2 stores the flags
                                            // and paths, then opens the audio viewer.
                                            if (downloadStatus == 2) {
                                                owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                                owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                                owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                                owner.prefsEditor.apply();
                                                owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                                owner.prefsEditor.apply();
                                                Intent audio = new Intent(owner.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                owner.activity.startActivity(audio);
                                            }
                                        } else {
                                            // Wrong length: delete, then restart the download. As
                                            // in the dated type 1 path, there is no network test
                                            // first.
                                            if (completeFile.exists()) {
                                                completeFile.delete();
                                            }
                                            owner.startDownload(callback, item);
                                        }
                                    } else if (owner.isNetworkAvailable()) {
                                        owner.startDownload(callback, item);
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            }
                        } else {
                            owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        // Item window test failed for audio: only the validity toast appears.
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Audio without item dates: the name rule and file steps run directly, and
                    // every download waits for the network.
                    if (itemName != null && !itemName.isEmpty()) {
                        if (!itemName.contains(CryptoUtils.decrypt("")) && !itemName.contains(FormatKeys.decrypt(""))) {
                            owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        } else {
                            if (itemName.contains(CryptoUtils.decrypt("")) && itemName.contains(FormatKeys.decrypt(""))) {
                                itemName = Jsoup.parse(itemName).text();
                            }
                            String filePartName = CryptoUtils.decrypt("") + index + FormatKeys.decrypt("");
                            String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CryptoUtils.decrypt("") + filePartName;
                            File fileDownloaded = new File(completeName);
                            owner.prefsEditor.putString(FormatKeys.decrypt(""), pathValue);
                            owner.prefsEditor.putString(CryptoUtils.decrypt(""), filePartName);
                            owner.prefsEditor.apply();
                            // A missing audio file leads to a download when online.
                            if (!fileDownloaded.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            } else {
                                File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String loadedName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                                File completeFile = new File(path22 + CryptoUtils.decrypt("") + loadedName);
                                if (completeFile.exists()) {
                                    // Size and status decide between opening the audio viewer,
                                    // doing nothing, or deleting and downloading again.
                                    if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                        if (downloadStatus == 2) {
                                            owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                            owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                            owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                            owner.prefsEditor.apply();
                                            owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                            owner.prefsEditor.apply();
                                            Intent audio = new Intent(owner.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                            owner.activity.startActivity(audio);
                                        }
                                    } else {
                                        if (completeFile.exists()) {
                                            completeFile.delete();
                                        }
                                        if (owner.isNetworkAvailable()) {
                                            owner.startDownload(callback, item);
                                        }
                                    }
                                } else if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            }
                        }
                    } else {
                        // A null or empty name shows the not-available message for undated audio.
                        owner.showMessage(owner.resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    }
                }
            } else if (type == 3) {
                // Type 3 ends at DisplayImage. After the product and device tests it also enforces
                // a view limit, then runs the file steps.
                ContentModel[] contentDataSet = db.queryBooksByFilter(currentNewContentId, deviceName, searchNewCategoryNo, searchCurrentEditionNo);
                String validityFromDate = null;
                String toDate = null;
                for (int i = 0; i < contentDataSet.length; i++) {
                    validityFromDate = contentDataSet[i].getValidFrom();
                    toDate = contentDataSet[i].getValidTo();
                }
                // The product window test is the same as in the earlier types; strict bounds
                // reject the exact start and end.
                if (validityFromDate != null && !validityFromDate.isEmpty()) {
                    String fromText = validityFromDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt(""));
                    String toText = toDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt("")) + FormatKeys.decrypt("");
                    SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    String currentDateString = formatter.format(new Date());
                    Date validFromDate = formatter.parse(fromText);
                    Date validToDate = formatter.parse(toText);
                    Date currentDate = formatter.parse(currentDateString);
                    assert currentDate != null;
                    if (!currentDate.after(validFromDate) || !currentDate.before(validToDate)) {
                        owner.showMessage(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                // With a device count of 2, an item id that differs from the stored one shows the
                // permission message.
                owner.allowedDevices = db.countFilteredRecords(searchNewDeviceType, deviceName, searchNewCategoryNo);
                if (owner.allowedDevices == 2 && itemId != db.queryLongValue(itemId, searchCurrentEditionNo, searchNewCategoryNo)) {
                    owner.showMessage(owner.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                // Item window test for images; outside the window the validity toast is shown at
                // the end of this block.
                if (validFrom != null && !validFrom.isEmpty()) {
                    String today = new SimpleDateFormat(FormatKeys.decrypt(""), Locale.ENGLISH).format(new Date());
                    String fromText = validFrom.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    String toText = validTo.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    DateFormat format = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    Date fromDate = format.parse(fromText);
                    Date toDateValue = format.parse(toText);
                    Date todayDate = format.parse(today);
                    if (todayDate != null && owner.isWithinRange(todayDate, fromDate, toDateValue)) {
                        // Keys for the view queries are read from preferences, which by now hold
                        // the values applied earlier in this tap.
                        long viewsContentId = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        long viewsDeviceType = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                        long viewsCategoryNo = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        String viewsDeviceName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                        // The allowed, used and extra view counts come from the database, keyed by
                        // the stored values and filePartSize.
                        long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                        long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        // The limit is allowedViews plus extraViews when the extra is non-zero.
                        // For example, 5 allowed, 2 extra and 7 used gives 7 >= 7 and the
                        // views-expired toast; 6 used continues.
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Unlike types 1 and 2, a missing name, or a name with neither marker,
                        // returns here without a message.
                        if (itemName == null || itemName.isEmpty()) {
                            return;
                        }
                        if (!itemName.contains(FormatKeys.decrypt("")) && !itemName.contains(CryptoUtils.decrypt(""))) {
                            return;
                        }
                        if (itemName.contains(FormatKeys.decrypt("")) && itemName.contains(CryptoUtils.decrypt(""))) {
                            itemName = Jsoup.parse(itemName).text();
                        }
                        // The image file name follows the same prefix, index and suffix layout.
                        String filePartName = FormatKeys.decrypt("") + index + CryptoUtils.decrypt("");
                        String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + FormatKeys.decrypt("") + filePartName;
                        File fileDownloaded = new File(completeName);
                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), pathValue);
                        owner.prefsEditor.putString(FormatKeys.decrypt(""), filePartName);
                        owner.prefsEditor.apply();
                        // A missing file leads to a download when online; otherwise nothing
                        // happens.
                        if (!fileDownloaded.exists()) {
                            if (owner.isNetworkAvailable()) {
                                owner.startDownload(callback, item);
                            }
                        } else {
                            File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String loadedName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                            File completeFile = new File(path22 + FormatKeys.decrypt("") + loadedName);
                            if (completeFile.exists()) {
                                if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                    if (downloadStatus == 2) {
                                        // Takes the text after the last separator. If there is no
                                        // separator, lastIndexOf gives -1, the +1 makes it 0, and
                                        // the whole path is kept.
                                        String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(CryptoUtils.decrypt("")) + 1);
                                        // Index, short name and full path are stored before the
                                        // image viewer opens.
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), index);
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), loadedFileName);
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.apply();
                                        owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                        owner.prefsEditor.apply();
                                        Intent image = new Intent(owner.activity.getApplicationContext(), DisplayImage.class);
                                        owner.activity.startActivity(image);
                                    }
                                } else {
                                    // An image file of the wrong length is deleted and downloaded
                                    // again when online.
                                    if (completeFile.exists()) {
                                        completeFile.delete();
                                    }
                                    if (owner.isNetworkAvailable()) {
                                        owner.startDownload(callback, item);
                                    }
                                }
                            } else if (owner.isNetworkAvailable()) {
                                owner.startDownload(callback, item);
                            }
                        }
                    } else {
                        // The image item window failed, so only the validity toast is shown.
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Images without item dates still face the view limit, read with the alternate
                    // set of keys.
                    long viewsContentId = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                    long viewsDeviceType = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                    long viewsCategoryNo = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                    String viewsDeviceName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                    long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                    long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                    long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                    // Same limit rule: used views at or above allowed plus any extra end the tap
                    // with the views-expired toast.
                    if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A missing name or one with no marker returns silently, as in the dated
                    // branch.
                    if (itemName == null || itemName.isEmpty()) {
                        return;
                    }
                    if (!itemName.contains(CryptoUtils.decrypt("")) && !itemName.contains(FormatKeys.decrypt(""))) {
                        return;
                    }
                    if (itemName.contains(CryptoUtils.decrypt("")) && itemName.contains(FormatKeys.decrypt(""))) {
                        itemName = Jsoup.parse(itemName).text();
                    }
                    String filePartName = CryptoUtils.decrypt("") + index + FormatKeys.decrypt("");
                    String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CryptoUtils.decrypt("") + filePartName;
                    File fileDownloaded = new File(completeName);
                    owner.prefsEditor.putString(FormatKeys.decrypt(""), pathValue);
                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), filePartName);
                    owner.prefsEditor.apply();
                    // Undated images: download when the file is missing and the network is
                    // available.
                    if (!fileDownloaded.exists()) {
                        if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                    } else {
                        File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String loadedName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                        File completeFile = new File(path22 + CryptoUtils.decrypt("") + loadedName);
                        if (completeFile.exists()) {
                            if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                if (downloadStatus == 2) {
                                    // The short name is the text after the last separator, or the
                                    // whole path when no separator is found.
                                    String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(FormatKeys.decrypt("")) + 1);
                                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), index);
                                    owner.prefsEditor.putString(FormatKeys.decrypt(""), loadedFileName);
                                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                    owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                    owner.prefsEditor.apply();
                                    owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                    owner.prefsEditor.apply();
                                    Intent image = new Intent(owner.activity.getApplicationContext(), DisplayImage.class);
                                    owner.activity.startActivity(image);
                                }
                            } else {
                                // A wrong length removes the image file, and it is downloaded
                                // again only when online.
                                if (completeFile.exists()) {
                                    completeFile.delete();
                                }
                                if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            }
                        } else if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                    }
                }
            } else if (type == 4) {
                // Type 4 ends at DisplayPDF. It follows the type 3 steps, including the view
                // limit, with its own text for a device-count failure.
                ContentModel[] contentDataSet = db.queryBooksByFilter(currentNewContentId, deviceName, searchNewCategoryNo, searchCurrentEditionNo);
                String validityFromDate = null;
                String toDate = null;
                for (int i = 0; i < contentDataSet.length; i++) {
                    validityFromDate = contentDataSet[i].getValidFrom();
                    toDate = contentDataSet[i].getValidTo();
                }
                // Product window test for PDF content, with the same strict bounds as the other
                // types.
                if (validityFromDate != null && !validityFromDate.isEmpty()) {
                    String fromText = validityFromDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt(""));
                    String toText = toDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt("")) + FormatKeys.decrypt("");
                    SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    String currentDateString = formatter.format(new Date());
                    Date validFromDate = formatter.parse(fromText);
                    Date validToDate = formatter.parse(toText);
                    Date currentDate = formatter.parse(currentDateString);
                    assert currentDate != null;
                    if (!currentDate.after(validFromDate) || !currentDate.before(validToDate)) {
                        owner.showMessage(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                owner.allowedDevices = db.countFilteredRecords(searchNewDeviceType, deviceName, searchNewCategoryNo);
                if (owner.allowedDevices == 2 && itemId != db.queryLongValue(itemId, searchCurrentEditionNo, searchNewCategoryNo)) {
                    // A device-count failure here shows the do-not-have-permission-to-play text
                    // rather than the permission text used by the other types.
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                }

                // Item window test for PDFs; failing it shows the validity toast.
                if (validFrom != null && !validFrom.isEmpty()) {
                    String today = new SimpleDateFormat(FormatKeys.decrypt(""), Locale.ENGLISH).format(new Date());
                    String fromText = validFrom.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    String toText = validTo.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    DateFormat format = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    Date fromDate = format.parse(fromText);
                    Date toDateValue = format.parse(toText);
                    Date todayDate = format.parse(today);
                    if (todayDate != null && owner.isWithinRange(todayDate, fromDate, toDateValue)) {
                        long viewsContentId = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        long viewsDeviceType = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                        long viewsCategoryNo = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        String viewsDeviceName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                        // View counts for the PDF are read with the keys applied earlier in this
                        // tap.
                        long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                        long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        // Example: 3 allowed, no extra and 3 used gives 3 >= 3, so the
                        // views-expired toast appears and nothing opens.
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A missing name, or one with neither marker, ends the tap silently.
                        if (itemName == null || itemName.isEmpty()) {
                            return;
                        }
                        if (!itemName.contains(FormatKeys.decrypt("")) && !itemName.contains(CryptoUtils.decrypt(""))) {
                            return;
                        }
                        if (itemName.contains(FormatKeys.decrypt("")) && itemName.contains(CryptoUtils.decrypt(""))) {
                            itemName = Jsoup.parse(itemName).text();
                        }
                        String filePartName = FormatKeys.decrypt("") + index + CryptoUtils.decrypt("");
                        String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + FormatKeys.decrypt("") + filePartName;
                        File fileDownloaded = new File(completeName);
                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), pathValue);
                        owner.prefsEditor.putString(FormatKeys.decrypt(""), filePartName);
                        owner.prefsEditor.apply();
                        // A missing PDF file leads to a download only when the network is
                        // available.
                        if (!fileDownloaded.exists()) {
                            if (owner.isNetworkAvailable()) {
                                owner.startDownload(callback, item);
                            }
                        } else {
                            File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String loadedName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                            File completeFile = new File(path22 + FormatKeys.decrypt("") + loadedName);
                            if (completeFile.exists()) {
                                // Only a length equal to a non-zero expectedSize counts as
                                // complete; status 2 then opens DisplayPDF.
                                if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                    if (downloadStatus == 2) {
                                        // Short file name is cut after the last separator and
                                        // stored with index and the full path.
                                        String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(CryptoUtils.decrypt("")) + 1);
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), index);
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), loadedFileName);
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.apply();
                                        owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                        owner.prefsEditor.apply();
                                        Intent pdf = new Intent(owner.activity.getApplicationContext(), DisplayPDF.class);
                                        owner.activity.startActivity(pdf);
                                    }
                                } else {
                                    // A PDF of the wrong length is deleted and downloaded again
                                    // when online.
                                    if (completeFile.exists()) {
                                        completeFile.delete();
                                    }
                                    if (owner.isNetworkAvailable()) {
                                        owner.startDownload(callback, item);
                                    }
                                }
                            } else if (owner.isNetworkAvailable()) {
                                owner.startDownload(callback, item);
                            }
                        }
                    } else {
                        // The PDF item window failed, so only the validity toast is shown.
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Undated PDFs: the view limit uses the alternate keys, then the same file
                    // steps follow.
                    long viewsContentId = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                    long viewsDeviceType = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                    long viewsCategoryNo = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                    String viewsDeviceName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                    long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                    long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                    long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                    if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Missing name or no marker: return without a message.
                    if (itemName == null || itemName.isEmpty()) {
                        return;
                    }
                    if (!itemName.contains(CryptoUtils.decrypt("")) && !itemName.contains(FormatKeys.decrypt(""))) {
                        return;
                    }
                    if (itemName.contains(CryptoUtils.decrypt("")) && itemName.contains(FormatKeys.decrypt(""))) {
                        itemName = Jsoup.parse(itemName).text();
                    }
                    String filePartName = CryptoUtils.decrypt("") + index + FormatKeys.decrypt("");
                    String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CryptoUtils.decrypt("") + filePartName;
                    File fileDownloaded = new File(completeName);
                    owner.prefsEditor.putString(FormatKeys.decrypt(""), pathValue);
                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), filePartName);
                    owner.prefsEditor.apply();
                    // Download when the undated PDF file is missing and the network is available.
                    if (!fileDownloaded.exists()) {
                        if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                    } else {
                        File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String loadedName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                        File completeFile = new File(path22 + CryptoUtils.decrypt("") + loadedName);
                        if (completeFile.exists()) {
                            // A complete file with status 2 opens DisplayPDF; a complete file with
                            // another status does nothing.
                            if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                if (downloadStatus == 2) {
                                    String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(FormatKeys.decrypt("")) + 1);
                                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), index);
                                    owner.prefsEditor.putString(FormatKeys.decrypt(""), loadedFileName);
                                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                    owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                    owner.prefsEditor.apply();
                                    owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                    owner.prefsEditor.apply();
                                    Intent pdf = new Intent(owner.activity.getApplicationContext(), DisplayPDF.class);
                                    owner.activity.startActivity(pdf);
                                }
                            } else {
                                // Wrong length: delete, then download again only when online.
                                if (completeFile.exists()) {
                                    completeFile.delete();
                                }
                                if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            }
                        } else if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                    }
                }
            } else if (type == 5) {
                // Type 5 ends at DisplayHTMLContent. Before launching, it coordinates with the
                // static HTML state held on DownloadController2.
                ContentModel[] contentDataSet = db.queryBooksByFilter(currentNewContentId, deviceName, searchNewCategoryNo, searchCurrentEditionNo);
                String validityFromDate = null;
                String toDate = null;
                for (int i = 0; i < contentDataSet.length; i++) {
                    validityFromDate = contentDataSet[i].getValidFrom();
                    toDate = contentDataSet[i].getValidTo();
                }
                // Product window test for HTML content, the same as in the other types.
                if (validityFromDate != null && !validityFromDate.isEmpty()) {
                    String fromText = validityFromDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt(""));
                    String toText = toDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt("")) + FormatKeys.decrypt("");
                    SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    String currentDateString = formatter.format(new Date());
                    Date validFromDate = formatter.parse(fromText);
                    Date validToDate = formatter.parse(toText);
                    Date currentDate = formatter.parse(currentDateString);
                    assert currentDate != null;
                    if (!currentDate.after(validFromDate) || !currentDate.before(validToDate)) {
                        owner.showMessage(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                // With a device count of 2, an item id that differs from the stored one shows the
                // permission message.
                owner.allowedDevices = db.countFilteredRecords(searchNewDeviceType, deviceName, searchNewCategoryNo);
                if (owner.allowedDevices == 2 && itemId != db.queryLongValue(itemId, searchCurrentEditionNo, searchNewCategoryNo)) {
                    owner.showMessage(owner.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                // Item window test for HTML content; failing it shows the validity toast.
                if (validFrom != null && !validFrom.isEmpty()) {
                    String today = new SimpleDateFormat(FormatKeys.decrypt(""), Locale.ENGLISH).format(new Date());
                    String fromText = validFrom.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    String toText = validTo.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    DateFormat format = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    Date fromDate = format.parse(fromText);
                    Date toDateValue = format.parse(toText);
                    Date todayDate = format.parse(today);
                    if (todayDate != null && owner.isWithinRange(todayDate, fromDate, toDateValue)) {
                        long viewsContentId = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        long viewsDeviceType = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                        long viewsCategoryNo = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        String viewsDeviceName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                        // View limit for HTML content, computed the same way as in types 3 and 4.
                        long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                        long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A missing name, or one with no marker, returns silently.
                        if (itemName == null || itemName.isEmpty()) {
                            return;
                        }
                        if (!itemName.contains(FormatKeys.decrypt("")) && !itemName.contains(CryptoUtils.decrypt(""))) {
                            return;
                        }
                        if (itemName.contains(FormatKeys.decrypt("")) && itemName.contains(CryptoUtils.decrypt(""))) {
                            itemName = Jsoup.parse(itemName).text();
                        }
                        String filePartName = FormatKeys.decrypt("") + index + CryptoUtils.decrypt("");
                        String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + FormatKeys.decrypt("") + filePartName;
                        File fileDownloaded = new File(completeName);
                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), pathValue);
                        owner.prefsEditor.putString(FormatKeys.decrypt(""), filePartName);
                        owner.prefsEditor.apply();
                        // A missing HTML package leads to a download only when online.
                        if (!fileDownloaded.exists()) {
                            if (owner.isNetworkAvailable()) {
                                owner.startDownload(callback, item);
                            }
                        } else {
                            File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String loadedName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                            File completeFile = new File(path22 + FormatKeys.decrypt("") + loadedName);
                            if (completeFile.exists()) {
                                // Only a length equal to a non-zero expectedSize with status 2
                                // reaches the HTML launch steps.
                                if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                    if (downloadStatus == 2) {
                                        // The static path is set before the open test, so it
                                        // changes even when the launch below does not happen.
                                        DownloadController2.htmlContentPath = completeFile.toString();
                                        // An HTML session that is still open is closed first
                                        if (DownloadController2.htmlContentOpen) {
                                            // The flag is cleared before closeHtmlContent, so the
                                            // test below sees false.
                                            DownloadController2.htmlContentOpen = false;
                                            owner.closeHtmlContent();
                                        }
                                        // Only a successful prepareHtmlContent leads on. If it
                                        // returns false, nothing launches and htmlContentOpen
                                        // stays false.
                                        if (!DownloadController2.htmlContentOpen && owner.prepareHtmlContent()) {
                                            // The directory from the adapter is stored together
                                            // with a true flag, the index, the short name and the
                                            // full path.
                                            String contentDirectory = owner.getHtmlContentDirectory();
                                            String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(CryptoUtils.decrypt("")) + 1);
                                            owner.prefsEditor.putString(FormatKeys.decrypt(""), contentDirectory);
                                            owner.prefsEditor.putBoolean(CryptoUtils.decrypt(""), true);
                                            owner.prefsEditor.putString(FormatKeys.decrypt(""), index);
                                            owner.prefsEditor.putString(CryptoUtils.decrypt(""), loadedFileName);
                                            owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                            owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                            owner.prefsEditor.apply();
                                            // The open flag is set before the activity starts, so
                                            // the next tap on an HTML row closes this session
                                            // first.
                                            DownloadController2.htmlContentOpen = true;
                                            owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                            owner.prefsEditor.apply();
                                            Intent scorm = new Intent(owner.activity.getApplicationContext(), DisplayHTMLContent.class);
                                            owner.activity.startActivity(scorm);
                                        }
                                    }
                                } else {
                                    // An HTML package of the wrong length is deleted and
                                    // downloaded again when online.
                                    if (completeFile.exists()) {
                                        completeFile.delete();
                                    }
                                    if (owner.isNetworkAvailable()) {
                                        owner.startDownload(callback, item);
                                    }
                                }
                            } else if (owner.isNetworkAvailable()) {
                                owner.startDownload(callback, item);
                            }
                        }
                    } else {
                        // The HTML item window failed, so only the validity toast is shown.
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Undated HTML content: the view limit uses the alternate keys, then the same
                    // file and session steps follow.
                    long viewsContentId = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                    long viewsDeviceType = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                    long viewsCategoryNo = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                    String viewsDeviceName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                    long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                    long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                    long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                    if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                        Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (itemName == null || itemName.isEmpty()) {
                        return;
                    }
                    if (!itemName.contains(CryptoUtils.decrypt("")) && !itemName.contains(FormatKeys.decrypt(""))) {
                        return;
                    }
                    if (itemName.contains(CryptoUtils.decrypt("")) && itemName.contains(FormatKeys.decrypt(""))) {
                        itemName = Jsoup.parse(itemName).text();
                    }
                    String filePartName = CryptoUtils.decrypt("") + index + FormatKeys.decrypt("");
                    String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CryptoUtils.decrypt("") + filePartName;
                    File fileDownloaded = new File(completeName);
                    owner.prefsEditor.putString(FormatKeys.decrypt(""), pathValue);
                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), filePartName);
                    owner.prefsEditor.apply();
                    // Download when the undated HTML package is missing and the network is
                    // available.
                    if (!fileDownloaded.exists()) {
                        if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                    } else {
                        File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String loadedName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                        File completeFile = new File(path22 + CryptoUtils.decrypt("") + loadedName);
                        if (completeFile.exists()) {
                            if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                if (downloadStatus == 2) {
                                    // As in the dated branch, the static path changes before the
                                    // session test, whether or not the launch happens.
                                    DownloadController2.htmlContentPath = completeFile.toString();
                                    if (DownloadController2.htmlContentOpen) {
                                        DownloadController2.htmlContentOpen = false;
                                        owner.closeHtmlContent();
                                    }
                                    // Launch needs the flag to be false and prepareHtmlContent to
                                    // succeed; the flag is then set to true before startActivity.
                                    if (!DownloadController2.htmlContentOpen && owner.prepareHtmlContent()) {
                                        String contentDirectory = owner.getHtmlContentDirectory();
                                        String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(FormatKeys.decrypt("")) + 1);
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), contentDirectory);
                                        owner.prefsEditor.putBoolean(FormatKeys.decrypt(""), true);
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), index);
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), loadedFileName);
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.apply();
                                        DownloadController2.htmlContentOpen = true;
                                        owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                        owner.prefsEditor.apply();
                                        Intent scorm = new Intent(owner.activity.getApplicationContext(), DisplayHTMLContent.class);
                                        owner.activity.startActivity(scorm);
                                    }
                                }
                            } else {
                                // Wrong length: delete, then download again only when online.
                                if (completeFile.exists()) {
                                    completeFile.delete();
                                }
                                if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                            }
                        } else if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                    }
                }
            } else if (type == 6) {
                // Type 6 ends at DisplayTextDocuments. It runs the same checks as types 3 to 5 but
                // ends each path with an early return instead of nested else blocks.
                ContentModel[] contentDataSet = db.queryBooksByFilter(currentNewContentId, deviceName, searchNewCategoryNo, searchCurrentEditionNo);
                String validityFromDate = null;
                String toDate = null;
                for (int i = 0; i < contentDataSet.length; i++) {
                    validityFromDate = contentDataSet[i].getValidFrom();
                    toDate = contentDataSet[i].getValidTo();
                }
                // Product window test for text documents, with strict start and end bounds.
                if (validityFromDate != null && !validityFromDate.isEmpty()) {
                    String fromText = validityFromDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt(""));
                    String toText = toDate.replace(FormatKeys.decrypt(""), CryptoUtils.decrypt("")) + FormatKeys.decrypt("");
                    SimpleDateFormat formatter = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    String currentDateString = formatter.format(new Date());
                    Date validFromDate = formatter.parse(fromText);
                    Date validToDate = formatter.parse(toText);
                    Date currentDate = formatter.parse(currentDateString);
                    assert currentDate != null;
                    if (!currentDate.after(validFromDate) || !currentDate.before(validToDate)) {
                        owner.showMessage(owner.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                // With a device count of 2, an item id that differs from the stored one shows the
                // permission message.
                owner.allowedDevices = db.countFilteredRecords(searchNewDeviceType, deviceName, searchNewCategoryNo);
                if (owner.allowedDevices == 2 && itemId != db.queryLongValue(itemId, searchCurrentEditionNo, searchNewCategoryNo)) {
                    owner.showMessage(owner.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                // Item window test. Its failure path is the toast and return after this block.
                if (validFrom != null && !validFrom.isEmpty()) {
                    String today = new SimpleDateFormat(FormatKeys.decrypt(""), Locale.ENGLISH).format(new Date());
                    String fromText = validFrom.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    String toText = validTo.replace(CryptoUtils.decrypt(""), FormatKeys.decrypt(""));
                    DateFormat format = new SimpleDateFormat(CryptoUtils.decrypt(""), Locale.ENGLISH);
                    Date fromDate = format.parse(fromText);
                    Date toDateValue = format.parse(toText);
                    Date todayDate = format.parse(today);
                    if (todayDate != null && owner.isWithinRange(todayDate, fromDate, toDateValue)) {
                        long viewsContentId = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        long viewsDeviceType = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                        long viewsCategoryNo = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                        String viewsDeviceName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                        // View limit for documents: used views at or above allowed plus any extra
                        // end the tap.
                        long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                        long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                        if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A null or empty name skips the file steps and reaches the return below
                        // with nothing shown.
                        if (itemName != null && !itemName.isEmpty()) {
                            if (!itemName.contains(FormatKeys.decrypt("")) && !itemName.contains(CryptoUtils.decrypt(""))) {
                                return;
                            }
                            if (itemName.contains(FormatKeys.decrypt("")) && itemName.contains(CryptoUtils.decrypt(""))) {
                                Jsoup.parse(itemName).text();
                            }
                            // The document file name uses the same prefix, index and suffix
                            // layout.
                            String filePartName = FormatKeys.decrypt("") + index + CryptoUtils.decrypt("");
                            String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + FormatKeys.decrypt("") + filePartName;
                            File fileDownloaded = new File(completeName);
                            owner.prefsEditor.putString(CryptoUtils.decrypt(""), pathValue);
                            owner.prefsEditor.putString(FormatKeys.decrypt(""), filePartName);
                            owner.prefsEditor.apply();
                            // Missing file: download if online, then stop.
                            if (!fileDownloaded.exists()) {
                                if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                                return;
                            }
                            File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String loadedName = owner.prefs.getString(CryptoUtils.decrypt(""), null);
                            File completeFile = new File(path22 + FormatKeys.decrypt("") + loadedName);
                            if (completeFile.exists()) {
                                // A matching length returns whether or not the viewer opened; only
                                // status 2 launches it.
                                if (completeFile.length() == expectedSize && expectedSize != 0L) {
                                    if (downloadStatus == 2) {
                                        // The short name is the text after the last separator, or
                                        // the whole path when there is none.
                                        String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(CryptoUtils.decrypt("")) + 1);
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), index);
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), loadedFileName);
                                        owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                        owner.prefsEditor.apply();
                                        owner.prefsEditor.putInt(FormatKeys.decrypt(""), 1);
                                        owner.prefsEditor.apply();
                                        Intent doc = new Intent(owner.activity.getApplicationContext(), DisplayTextDocuments.class);
                                        owner.activity.startActivity(doc);
                                    }
                                    return;
                                }
                                // Reached only with a wrong length: delete the file, then download
                                // again if online.
                                if (completeFile.exists()) {
                                    completeFile.delete();
                                }
                                if (owner.isNetworkAvailable()) {
                                    owner.startDownload(callback, item);
                                }
                                return;
                            }
                            // The file built from the stored name is absent, although the expected
                            // path exists: download if online.
                            if (owner.isNetworkAvailable()) {
                                owner.startDownload(callback, item);
                            }
                        }
                        return;
                    }
                    // Reached only when the item window test fails.
                    Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    return;
                }
                // Without item dates, the view limit runs with the alternate keys, then the same
                // file steps follow.
                long viewsContentId = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                long viewsDeviceType = owner.prefs.getLong(FormatKeys.decrypt(""), 0L);
                long viewsCategoryNo = owner.prefs.getLong(CryptoUtils.decrypt(""), 0L);
                String viewsDeviceName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                long allowedViews = db.getAllowedViews(viewsContentId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsDeviceName);
                long viewCount = db.getViewCount(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                long extraViews = db.getExtraViews(itemId, filePartSize, viewsDeviceType, viewsCategoryNo, viewsContentId);
                if (viewCount >= (extraViews != 0L ? allowedViews + extraViews : allowedViews)) {
                    Toast.makeText(owner.activity.getApplicationContext(), owner.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                    return;
                }
                // A null or empty name ends the branch with nothing shown.
                if (itemName != null && !itemName.isEmpty()) {
                    if (!itemName.contains(CryptoUtils.decrypt("")) && !itemName.contains(FormatKeys.decrypt(""))) {
                        return;
                    }
                    if (itemName.contains(CryptoUtils.decrypt("")) && itemName.contains(FormatKeys.decrypt(""))) {
                        Jsoup.parse(itemName).text();
                    }
                    String filePartName = CryptoUtils.decrypt("") + index + FormatKeys.decrypt("");
                    String completeName = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CryptoUtils.decrypt("") + filePartName;
                    File fileDownloaded = new File(completeName);
                    owner.prefsEditor.putString(FormatKeys.decrypt(""), pathValue);
                    owner.prefsEditor.putString(CryptoUtils.decrypt(""), filePartName);
                    owner.prefsEditor.apply();
                    // Missing undated document: download when online, then return.
                    if (!fileDownloaded.exists()) {
                        if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                        return;
                    }
                    File path22 = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String loadedName = owner.prefs.getString(FormatKeys.decrypt(""), null);
                    File completeFile = new File(path22 + CryptoUtils.decrypt("") + loadedName);
                    if (completeFile.exists()) {
                        // A complete file with status 2 opens DisplayTextDocuments; a complete
                        // file with another status simply returns.
                        if (completeFile.length() == expectedSize && expectedSize != 0L) {
                            if (downloadStatus == 2) {
                                String loadedFileName = completeFile.toString().substring(completeFile.toString().lastIndexOf(FormatKeys.decrypt("")) + 1);
                                owner.prefsEditor.putString(CryptoUtils.decrypt(""), index);
                                owner.prefsEditor.putString(FormatKeys.decrypt(""), loadedFileName);
                                owner.prefsEditor.putString(CryptoUtils.decrypt(""), completeFile.toString());
                                owner.prefsEditor.putString(FormatKeys.decrypt(""), completeFile.toString());
                                owner.prefsEditor.apply();
                                owner.prefsEditor.putInt(CryptoUtils.decrypt(""), 1);
                                owner.prefsEditor.apply();
                                Intent doc = new Intent(owner.activity.getApplicationContext(), DisplayTextDocuments.class);
                                owner.activity.startActivity(doc);
                            }
                            return;
                        }
                        // Wrong length: delete the document and download again only when online.
                        if (completeFile.exists()) {
                            completeFile.delete();
                        }
                        if (owner.isNetworkAvailable()) {
                            owner.startDownload(callback, item);
                        }
                        return;
                    }
                    // The file built from the stored name is missing: download when online.
                    if (owner.isNetworkAvailable()) {
                        owner.startDownload(callback, item);
                    }
                }
            }

        } catch (Exception e) {
            // Every failure in the tap ends here. The stack trace is printed and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * Stores the adapter, row position, view holder and task when the listener is created; none of
     * them is checked here.
     */
    DownloadClickListener3(ModuleDownloadAdapter owner, int position, DownloadItemViewHolder callback, DownloadTask item) {
        this.owner = owner;
        this.position = position;
        this.callback = callback;
        this.item = item;
    }
}
