/*
 * Handles a tap on one downloadable content row. It runs a chain of device and licence gates,
 * copies the row's fields into shared preferences, and then either opens a viewer activity for a
 * fully downloaded file or asks the adapter to start a download. The gates run in a fixed order:
 * automatic time setting, developer options, extra displays, the device identifier match against
 * the database, free storage, product dates, licence count, the row's own dates and, for statuses
 * 3 to 6, a view count. The item's status code picks one of six parallel branches, each opening a
 * different viewer. The Intents built here carry no extras, so every preference write is applied
 * before an activity starts. Any exception is caught and printed, and the tap then ends silently.
 */
package com.hj.classes.ModuleDownload;

import static com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.TextDecoder.decrypt;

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
import com.hj.classes.Models.Book;
import com.hj.classes.Models.Cell;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Click listener bound to one adapter row. It keeps the adapter that owns all shared state, the
 * row index used to look the item up, and the holder and task pair that startDownload receives.
 */
class ContentClickListener implements View.OnClickListener {
    /**
     * Adapter whose members are used throughout: activity, resources, prefs, prefsEditor, items,
     * LicenseState, and the dialog, message, network, range and download helpers.
     */
    final ModuleDownloadAdapter controller;
    /**
     * Row index used for every lookup in controller.items. It is fixed when the listener is built,
     * so a tap reads whatever item sits at that index at click time.
     */
    final int position;
    /**
     * View holder passed unchanged to controller.startDownload whenever a download is requested
     * from this row.
     */
    final DownloadItemViewHolder holder;
    /**
     * Task passed to startDownload together with the holder. The fields used for the licence and
     * file checks are read from controller.items at position, not from this object.
     */
    final DownloadTask item;

    /**
     * Re-runs every gate on each tap and caches nothing locally. State that lasts past the tap
     * lives only in preferences, in the adapter's LicenseState and in the static HTML session
     * fields on ContentAdapter.
     */
    @Override
    public void onClick(View v) {
        // One catch covers the whole handler. A missing global setting, a NumberFormatException
        // from the id or position, a ParseException from any date, a null downloads directory or a
        // failed cast all end here, and the tap stops with no message. Preference batches already
        // applied before the failure stay written.
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent, and the outer catch swallows it. A value of 0 stops the tap with
            // the automatic-time dialog before any date comparison further down is reached.
            if (Settings.Global.getInt(controller.activity.getContentResolver(), decrypt("")) == 0) {
                controller.showAutoDateTimeDialog(controller.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // Unlike the read above, this one supplies a default of 0, so a missing setting
            // passes. Only the value 1 stops the tap with the developer-options dialog.
            if (Settings.Secure.getInt(controller.activity.getContentResolver(), Cell.decrypt(""), 0) == 1) {
                controller.showDeveloperOptionDialog(controller.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // One helper instance serves every database query in this tap. The three longs read
            // next are the key for the first three lookups, and each defaults to 0 when its
            // preference is missing.
            DatabaseHelper zone = new DatabaseHelper(controller.activity);
            long profileId = controller.prefs.getLong(decrypt(""), 0);
            long product_id = controller.prefs.getLong(Cell.decrypt(""), 0);
            long concord_id = controller.prefs.getLong(decrypt(""), 0);

            // The display check below runs only when this lookup returns 0. Any other value skips
            // straight to the identifier check.
            int int_value = zone.queryIntValue(profileId, product_id, concord_id);
            if (int_value == 0) {
                // The service name comes from Cell.decrypt and the result is cast to
                // DisplayManager. If the returned service is of another type, the
                // ClassCastException lands in the outer catch.
                DisplayManager mDisplayManager = (DisplayManager) controller.activity.getApplicationContext().getSystemService(Cell.decrypt(""));
                Display[] displays = mDisplayManager.getDisplays();

                // Zero displays ends the tap with no message at all. Two or more, for example the
                // built-in screen plus a cast or wireless target, shows the cast dialog and
                // returns.
                if (displays.length == 0) {
                    return;
                } else if (displays.length > 1) {
                    controller.showCastDialog();
                    return;
                } else {
                    // Only the built-in display may be present
                    Display display = displays[0];
                    // A lone display still fails when its id differs from Display.DEFAULT_DISPLAY
                    // or when its toString text lacks the marker from decrypt. In either case the
                    // cast dialog is shown, just as for several displays.
                    if (display.getDisplayId() != Display.DEFAULT_DISPLAY || !display.toString().contains(decrypt(""))) {
                        controller.showCastDialog();
                        return;
                    }
                }
            }

            // The device identifier is taken from preferences first. When it is absent, or when it
            // matches the regular expression from decrypt, the string read from Settings.Secure
            // replaces it.
            String LOG_TAG = controller.prefs.getString(Cell.decrypt(""), null);
            if (LOG_TAG == null || LOG_TAG.matches(decrypt(""))) {
                LOG_TAG = Settings.Secure.getString(controller.activity.getApplicationContext().getContentResolver(), Cell.decrypt(""));
            }

            // Identifier stored in the database for the same profile, product and concord triple.
            // The current identifier has to match it before any content work begins.
            String res_c_uuid = zone.findStringByThreeColumns(profileId, product_id, concord_id);

            // String.matches treats res_c_uuid as a regular expression that must cover the whole
            // identifier, so a partial overlap does not pass.
            if (!LOG_TAG.matches(res_c_uuid)) {
                // A non-empty stored identifier means the content is tied to another registration.
                // The message is then built as the de-register text, followed by the secondary
                // string from the database, followed by the register text. When nothing is stored,
                // the generic detail-page text is shown instead.
                if (res_c_uuid != null && !res_c_uuid.isEmpty()) {
                    String secondaryString = zone.findSecondaryString(profileId, product_id, concord_id);
                    String res_Msg = controller.resources.getString(R.string.Content_Adapter_DeRegister) + secondaryString
                            + controller.resources.getString(R.string.Content_Adapter_Register);
                    controller.showMessage(res_Msg);
                } else {
                    String res_Msg = controller.resources.getString(R.string.Content_Adapter_Detail_Page);
                    controller.showMessage(res_Msg);
                }
                return;
            }

            // Long.parseLong rejects a non-numeric id with NumberFormatException, which aborts the
            // tap before any preference is written.
            long id1 = Long.parseLong(controller.items.get(position).getId());
            // All row fields are read up front. Only url is reassigned later, by HTML text
            // extraction; the others keep these values for the rest of the handler.
            String url = controller.items.get(position).getUrl();
            String local_path = controller.items.get(position).getLocalPath();
            long lesson_size = controller.items.get(position).getRequiredBytes();
            String file_name = controller.items.get(position).getDirectory();
            String ext = controller.items.get(position).getExtension();
            String crc = controller.items.get(position).getChecksum();
            String st_date = controller.items.get(position).getStartDate();
            String ed_date = controller.items.get(position).getEndDate();
            String d_type = controller.items.get(position).getCategory();
            String audio_pos = controller.items.get(position).getPosition();
            // The content id and its position string are committed as the first batch. apply
            // updates the in-memory preferences at once and writes to disk later, so reads further
            // down in this method already see these values.
            controller.prefsEditor.putLong(decrypt(""), id1);
            controller.prefsEditor.putString(Cell.decrypt(""), audio_pos);
            controller.prefsEditor.apply();

            // These calls act on the row's item before its status code is read, so whatever state
            // they leave is what selects the branch below. The value returned by getPriority is
            // not used.
            controller.items.get(position).markCompleted();
            controller.items.get(position).refreshState();
            controller.items.get(position).getPriority();
            controller.items.get(position).clearError();
            // status chooses the handling. 0 shows the e-content toast, 1 to 6 each lead to their
            // own viewer, and any other value ends the tap after the preference writes below
            // without a message.
            int status = controller.items.get(position).getStatusCode();
            // markStarted, resetAttempts and markUpdated run after status has been captured, so
            // they cannot change which branch is taken.
            controller.items.get(position).markStarted();
            controller.items.get(position).resetAttempts();
            int playMode = controller.items.get(position).getPlayMode();
            int quality = controller.items.get(position).getQuality();
            controller.items.get(position).markUpdated();
            int bitrate = controller.items.get(position).getBitrate();
            int sortOrder = controller.items.get(position).getSortOrder();
            int duration = controller.items.get(position).getDuration();
            int level = controller.items.get(position).getLevel();
            int progress = controller.items.get(position).getProgress();
            long lesson_time = controller.items.get(position).getTimestamp();
            // int_type is the item state. Only the value 2 lets a complete local file open its
            // viewer; with any other value a complete file leaves the tap doing nothing.
            int int_type = controller.items.get(position).getState();
            // Timestamp, progress, level and category are committed as a second batch. This
            // happens before the storage check, so they are written even when the check then
            // refuses the tap.
            controller.prefsEditor.putLong(decrypt(""), lesson_time);
            controller.prefsEditor.putInt(Cell.decrypt(""), progress);
            controller.prefsEditor.putInt(decrypt(""), level);
            controller.prefsEditor.putString(Cell.decrypt(""), d_type);
            controller.prefsEditor.apply();

            // getExternalFilesDir returns null when external storage is unavailable. StatFs then
            // fails on path.getPath() and the outer catch ends the tap.
            File path = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs stat = new StatFs(path.getPath());
            // Get the available space in bytes.
            long availableSpaceInBytes = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

            // A required size of 0 skips this check. Example: with 4096-byte blocks and 250000
            // free blocks, 1024000000 bytes are free. A lesson of 1024000000 bytes or more gets
            // the storage warning, while one of 1023999999 bytes passes.
            if (lesson_size != 0 && lesson_size >= availableSpaceInBytes) {
                String res_Msg = controller.resources.getString(R.string.Content_Adapter_Content_In_Device);
                FancyToast.makeText(controller.activity.getApplicationContext(), res_Msg, FancyToast.LENGTH_LONG,
                        FancyToast.WARNING, true).show();
                return;
            }

            // This stored value is the second key for the expected-size lookup and for all three
            // view-count queries in statuses 3 to 6.
            long l = controller.prefs.getLong(decrypt(""), 0);

            // The default of 0 matters. If getLongByRange throws, i stays 0, and the length test
            // later never counts a local file as complete, so an existing file is deleted and
            // fetched again.
            long i = 0;
            try {
                i = zone.getLongByRange(id1, l);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Status 0 is refused only after the storage check, so on a full device such an item
            // shows the storage warning rather than this toast.
            if (status == 0) {
                String res_Msg = controller.resources.getString(R.string.Content_Adapter_Econtent);
                FancyToast.makeText(controller.activity.getApplicationContext(), res_Msg, FancyToast.LENGTH_LONG,
                        FancyToast.DEFAULT, true).show();
                return;
            }
            // When the path contains the Cell.decrypt marker, replaceAll substitutes every match
            // of the regular expression from decrypt. A null, empty or unmarked path passes
            // through unchanged.
            String filePath = local_path != null && !local_path.isEmpty() && local_path.contains(Cell.decrypt(""))
                    ? local_path.replaceAll(decrypt(""), Cell.decrypt("")) : local_path;

            // Eleven playback and source fields go out as one batch. It is applied before any
            // branch starts an activity, because the Intents built below carry no extras.
            controller.prefsEditor.putInt(decrypt(""), sortOrder);
            controller.prefsEditor.putInt(Cell.decrypt(""), duration);
            controller.prefsEditor.putString(decrypt(""), ext);
            controller.prefsEditor.putString(Cell.decrypt(""), crc);
            controller.prefsEditor.putString(decrypt(""), file_name);
            controller.prefsEditor.putInt(Cell.decrypt(""), bitrate);
            controller.prefsEditor.putInt(decrypt(""), playMode);
            controller.prefsEditor.putInt(Cell.decrypt(""), quality);
            controller.prefsEditor.putLong(decrypt(""), id1);
            controller.prefsEditor.putString(Cell.decrypt(""), url);
            controller.prefsEditor.putString(decrypt(""), filePath);
            controller.prefsEditor.apply();
            // A null or empty position skips this write. A non-numeric one throws
            // NumberFormatException after the earlier batches have already been applied.
            if (audio_pos != null && !audio_pos.isEmpty()) {
                long audio_pos_value = Long.parseLong(audio_pos);
                controller.prefsEditor.putLong(Cell.decrypt(""), audio_pos_value);
                controller.prefsEditor.apply();
            }

            // These five values come from preferences written earlier, whether by other screens or
            // by previous taps. Missing keys give 0 or null, and those defaults flow straight into
            // the book and licence queries.
            long uuid = controller.prefs.getLong(decrypt(""), 0);
            long productId = controller.prefs.getLong(Cell.decrypt(""), 0);
            long acc_id = controller.prefs.getLong(decrypt(""), 0);
            String r_book_uuid = controller.prefs.getString(Cell.decrypt(""), null);
            long book_licence = controller.prefs.getLong(decrypt(""), 0);

            // Status 1 branch, which ends in NewRioActivity. It shares the product, licence and
            // row-date gates with every other branch but, like status 2, enforces no view-count
            // limit.
            if (status == 1) {
                // Only the last Book in the returned array counts, because each loop pass
                // overwrites both strings. An empty array leaves them null, which skips the
                // product-validity window.
                Book[] book = zone.queryBooks(uuid, r_book_uuid, productId, book_licence);
                String LocText = null;
                String validate = null;
                for (Book value : book) {
                    LocText = value.getDescription();
                    validate = value.getFormat();
                }
                if (LocText != null && !LocText.isEmpty()) {
                    // Start and end texts get the same replacement, and the end gets a suffix
                    // appended. Both are then parsed with one formatter, so they share a single
                    // pattern.
                    String StartOfDate = LocText.replace(Cell.decrypt(""), decrypt(""));
                    String EndOfDate = validate.replace(Cell.decrypt(""), decrypt(""));
                    String ValidationRange = EndOfDate + Cell.decrypt("");
                    // Formatting the current time and parsing it back through the same pattern
                    // drops any fields that the pattern lacks. The three dates compared below
                    // therefore share one precision.
                    Date currentDate = new Date();
                    SimpleDateFormat ft = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    String CurrentTime = ft.format(currentDate);
                    Date st_lic_date = ft.parse(StartOfDate);
                    Date ed_lice_date = ft.parse(ValidationRange);
                    Date current_date = ft.parse(CurrentTime);
                    assert current_date != null;
                    // The current time must fall strictly between start and end. If it equals the
                    // start, after() is false; if it equals the end, before() is false. Either
                    // case shows the expired message and returns.
                    if (!current_date.after(st_lic_date) || !current_date.before(ed_lice_date)) {
                        controller.showMessage(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }

                // The count is stored on the adapter rather than locally, so any other reader of
                // LicenseState sees the value from the most recent tap.
                controller.LicenseState = zone.countFilteredRecords(acc_id, r_book_uuid, productId);
                // When the count is 2, this content's id must equal the id returned for the
                // content, licence and product triple. Any other id is refused with the permission
                // message.
                if (controller.LicenseState == 2 && id1 != zone.queryLongValue(id1, book_licence, productId)) {
                    controller.showMessage(controller.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                // Second window, built from the row's own start and end dates. An empty start date
                // skips it, and the undated path further down runs instead.
                if (st_date != null && !st_date.isEmpty()) {
                    Date currentDate = new Date();
                    // Here the current time is formatted with one pattern but parsed with another.
                    // The comparison therefore uses whatever fields the parsing pattern reads back
                    // from that text.
                    String CurrentTime = new SimpleDateFormat(Cell.decrypt(""), Locale.ENGLISH).format(currentDate);
                    String st_lic_date = st_date.replace(decrypt(""), Cell.decrypt(""));
                    String ed_lice_date = ed_date.replace(decrypt(""), Cell.decrypt(""));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    Date st_lic_date1 = simpleDateFormat.parse(st_lic_date);
                    Date ed_lice_date1 = simpleDateFormat.parse(ed_lice_date);
                    Date current_date = simpleDateFormat.parse(CurrentTime);

                    // controller.isWithinRange decides this window. A null current date or a false
                    // result shows the validity toast instead of the content.
                    if (current_date != null && controller.isWithinRange(current_date, st_lic_date1, ed_lice_date1)) {
                        // In statuses 1 and 2, an empty url, or one with neither marker, shows the
                        // content-not-available message. Statuses 3 to 6 return silently in the
                        // same situation.
                        if (url != null && !url.isEmpty()) {
                            if (url.contains(Cell.decrypt("")) || url.contains(decrypt(""))) {
                                if (url.contains(Cell.decrypt("")) && url.contains(decrypt(""))) {
                                    // When both markers are present, Jsoup.parse(url).text() keeps
                                    // only the text content of the url, dropping tags and decoding
                                    // HTML entities.
                                    url = Jsoup.parse(url).text();
                                }
                                // Local file name: the position string sits between a prefix and a
                                // suffix. String concatenation writes a null position into the
                                // name as the text null.
                                String res_local = Cell.decrypt("") + audio_pos + decrypt("");
                                File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Cell.decrypt("") + res_local);
                                // The adjusted source path and the built name are applied before
                                // the existence test, so both are in preferences whichever path
                                // follows.
                                controller.prefsEditor.putString(decrypt(""), filePath);
                                controller.prefsEditor.putString(Cell.decrypt(""), res_local);
                                controller.prefsEditor.apply();
                                // With no local file, a download starts only when the network is
                                // available. Offline, the tap ends with no message.
                                if (!file2.exists()) {
                                    if (controller.isNetworkAvailable())
                                        controller.startDownload(holder, item);
                                } else {
                                    File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    // Completeness is judged on a second file, rebuilt from the
                                    // location read back from preferences rather than on file2. A
                                    // missing location gives the text null in that path, and the
                                    // file then does not exist.
                                    String file_c_loaction = controller.prefs.getString(decrypt(""), null);
                                    File file = new File(fileDir + Cell.decrypt("") + file_c_loaction);
                                    if (file.exists()) {
                                        // A complete download has the expected length
                                        if (file.length() == i && i != 0) {
                                            // A complete file whose state is not 2 does nothing
                                            // further and shows no message.
                                            if (int_type == 2) {
                                                // Two batches are applied: first a flag and the file
                                                // path under two keys, then a second flag set to 1.
                                                // Both land before NewRioActivity starts.
                                                controller.prefsEditor.putInt(decrypt(""), 1);
                                                controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                                controller.prefsEditor.putString(decrypt(""), file.toString());
                                                controller.prefsEditor.apply();
                                                controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                                controller.prefsEditor.apply();
                                                // The Intent is built from the application context
                                                // with no extras, so nothing but the preferences
                                                // applied above is set for this open.
                                                Intent intent = new Intent(controller.activity.getApplicationContext(), NewRioActivity.class);
                                                controller.activity.startActivity(intent);
                                            }
                                        } else {
                                            // Reached when the length check fails. Example: i is
                                            // 5242880 but the file holds 3000000 bytes, or i is 0.
                                            // The stale file is removed and a new download is
                                            // requested.
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            controller.startDownload(holder, item);
                                        }
                                    } else {
                                        if (controller.isNetworkAvailable())
                                            controller.startDownload(holder, item);
                                    }
                                }
                            } else {
                                String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                                controller.showMessage(Content_Adapter_Content_Not_Available);
                            }
                        } else {
                            String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                            controller.showMessage(Content_Adapter_Content_Not_Available);
                        }
                    } else {
                        String Content_Adapter_Validity = controller.resources.getString(R.string.Content_Adapter_Validity);
                        Toast.makeText(controller.activity.getApplicationContext(), Content_Adapter_Validity, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without a row start date, the same file handling runs with no row date
                    // window, after the product and licence gates have already passed.
                    if (url != null && !url.isEmpty()) {
                        if (url.contains(decrypt("")) || url.contains(Cell.decrypt(""))) {
                            if (url.contains(decrypt("")) && url.contains(Cell.decrypt(""))) {
                                url = Jsoup.parse(url).text();
                            }
                            // Same naming rule as the dated path, but the prefix, separator and
                            // suffix come from decrypt and Cell.decrypt in the other order.
                            String res_local = decrypt("") + audio_pos + Cell.decrypt("");
                            File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + decrypt("") + res_local);
                            controller.prefsEditor.putString(Cell.decrypt(""), filePath);
                            controller.prefsEditor.putString(decrypt(""), res_local);
                            controller.prefsEditor.apply();
                            if (!file2.exists()) {
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            } else {
                                File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String file_c_loaction = controller.prefs.getString(Cell.decrypt(""), null);
                                File file = new File(fileDir + decrypt("") + file_c_loaction);
                                if (file.exists()) {
                                    // Example: with i at 5242880, a file of exactly 5242880 bytes
                                    // counts as complete and opens NewRioActivity when the state
                                    // is 2. A file of 5242881 bytes is deleted.
                                    if (file.length() == i && i != 0) {
                                        if (int_type == 2) {
                                            controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                            controller.prefsEditor.putString(decrypt(""), file.toString());
                                            controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                            controller.prefsEditor.apply();
                                            controller.prefsEditor.putInt(decrypt(""), 1);
                                            controller.prefsEditor.apply();
                                            Intent intent = new Intent(controller.activity.getApplicationContext(), NewRioActivity.class);
                                            controller.activity.startActivity(intent);
                                        }
                                    } else {
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        // On this undated path the download after deletion waits
                                        // for network availability, like the missing-file cases
                                        // around it.
                                        if (controller.isNetworkAvailable())
                                            controller.startDownload(holder, item);
                                    }
                                } else {
                                    if (controller.isNetworkAvailable())
                                        controller.startDownload(holder, item);
                                }
                            }
                        } else {
                            String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                            controller.showMessage(Content_Adapter_Content_Not_Available);
                        }
                    } else {
                        String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                        controller.showMessage(Content_Adapter_Content_Not_Available);
                    }
                }
            } else if (status == 2) {
                Book[] book = zone.queryBooks(uuid, r_book_uuid, productId, book_licence);
                String LocText = null;
                String validate = null;
                for (Book value : book) {
                    LocText = value.getDescription();
                    validate = value.getFormat();
                }
                // A non-empty description from the last Book turns on the product window. Its end
                // date comes from the same Book's format field.
                if (LocText != null && !LocText.isEmpty()) {
                    String StartOfDate = LocText.replace(Cell.decrypt(""), decrypt(""));
                    String EndOfDate = validate.replace(Cell.decrypt(""), decrypt(""));
                    String ValidationRange = EndOfDate + Cell.decrypt("");
                    Date currentDate = new Date();
                    SimpleDateFormat ft = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    String CurrentTime = ft.format(currentDate);
                    Date st_lic_date = ft.parse(StartOfDate);
                    Date ed_lice_date = ft.parse(ValidationRange);
                    Date current_date = ft.parse(CurrentTime);
                    assert current_date != null;
                    if (!current_date.after(st_lic_date) || !current_date.before(ed_lice_date)) {
                        controller.showMessage(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }

                // The licence count is queried again on every tap; nothing from an earlier tap is
                // reused.
                controller.LicenseState = zone.countFilteredRecords(acc_id, r_book_uuid, productId);
                if (controller.LicenseState == 2 && id1 != zone.queryLongValue(id1, book_licence, productId)) {
                    controller.showMessage(controller.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                // Row dates act as a gate only when a start date is present. Otherwise the undated
                // path at the end of this branch takes over.
                if (st_date != null && !st_date.isEmpty()) {
                    Date currentDate = new Date();
                    String CurrentTime = new SimpleDateFormat(Cell.decrypt(""), Locale.ENGLISH).format(currentDate);
                    String st_lic_date = st_date.replace(decrypt(""), Cell.decrypt(""));
                    String ed_lice_date = ed_date.replace(decrypt(""), Cell.decrypt(""));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    Date st_lic_date1 = simpleDateFormat.parse(st_lic_date);
                    Date ed_lice_date1 = simpleDateFormat.parse(ed_lice_date);
                    Date current_date = simpleDateFormat.parse(CurrentTime);

                    if (current_date != null && controller.isWithinRange(current_date, st_lic_date1, ed_lice_date1)) {
                        if (url != null && !url.isEmpty()) {
                            if (url.contains(Cell.decrypt("")) || url.contains(decrypt(""))) {
                                if (url.contains(Cell.decrypt("")) && url.contains(decrypt(""))) {
                                    url = Jsoup.parse(url).text();
                                }
                                String res_local = Cell.decrypt("") + audio_pos + decrypt("");
                                File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Cell.decrypt("") + res_local);
                                controller.prefsEditor.putString(decrypt(""), filePath);
                                controller.prefsEditor.putString(Cell.decrypt(""), res_local);
                                controller.prefsEditor.apply();
                                // A missing local file with no network ends the tap silently.
                                // Nothing is queued for later.
                                if (!file2.exists()) {
                                    if (controller.isNetworkAvailable())
                                        controller.startDownload(holder, item);
                                } else {
                                    File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String file_c_loaction = controller.prefs.getString(decrypt(""), null);
                                    File file = new File(fileDir + Cell.decrypt("") + file_c_loaction);
                                    if (file.exists()) {
                                        // Example: the stored location exists with 8000000 bytes,
                                        // i is 8000000 and the state is 2, so the audio viewer
                                        // opens. With state 1, the same tap does nothing.
                                        if (file.length() == i && i != 0) {
                                            if (int_type == 2) {
                                                controller.prefsEditor.putInt(decrypt(""), 1);
                                                controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                                controller.prefsEditor.putString(decrypt(""), file.toString());
                                                controller.prefsEditor.apply();
                                                controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                                controller.prefsEditor.apply();
                                                // The audio activity opens only after both
                                                // preference batches above have been applied.
                                                Intent intent = new Intent(controller.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                                controller.activity.startActivity(intent);
                                            }
                                        } else {
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            controller.startDownload(holder, item);
                                        }
                                    } else {
                                        if (controller.isNetworkAvailable())
                                            controller.startDownload(holder, item);
                                    }
                                }
                            } else {
                                String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                                controller.showMessage(Content_Adapter_Content_Not_Available);
                            }
                        } else {
                            String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                            controller.showMessage(Content_Adapter_Content_Not_Available);
                        }
                    } else {
                        String Content_Adapter_Validity = controller.resources.getString(R.string.Content_Adapter_Validity);
                        Toast.makeText(controller.activity.getApplicationContext(), Content_Adapter_Validity, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Undated path for status 2. The url checks, naming and length test match the
                    // dated path, and the same messages are shown.
                    if (url != null && !url.isEmpty()) {
                        if (url.contains(decrypt("")) || url.contains(Cell.decrypt(""))) {
                            if (url.contains(decrypt("")) && url.contains(Cell.decrypt(""))) {
                                url = Jsoup.parse(url).text();
                            }
                            String res_local = decrypt("") + audio_pos + Cell.decrypt("");
                            File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + decrypt("") + res_local);
                            controller.prefsEditor.putString(Cell.decrypt(""), filePath);
                            controller.prefsEditor.putString(decrypt(""), res_local);
                            controller.prefsEditor.apply();
                            if (!file2.exists()) {
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            } else {
                                File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                String file_c_loaction = controller.prefs.getString(Cell.decrypt(""), null);
                                File file = new File(fileDir + decrypt("") + file_c_loaction);
                                if (file.exists()) {
                                    if (file.length() == i && i != 0) {
                                        if (int_type == 2) {
                                            controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                            controller.prefsEditor.putString(decrypt(""), file.toString());
                                            controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                            controller.prefsEditor.apply();
                                            controller.prefsEditor.putInt(decrypt(""), 1);
                                            controller.prefsEditor.apply();
                                            // Both the dated and undated paths of status 2 end in
                                            // NewRioActivity_Audio.
                                            Intent intent = new Intent(controller.activity.getApplicationContext(), NewRioActivity_Audio.class);
                                            controller.activity.startActivity(intent);
                                        }
                                    } else {
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        if (controller.isNetworkAvailable())
                                            controller.startDownload(holder, item);
                                    }
                                } else {
                                    if (controller.isNetworkAvailable())
                                        controller.startDownload(holder, item);
                                }
                            }
                        } else {
                            String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                            controller.showMessage(Content_Adapter_Content_Not_Available);
                        }
                    } else {
                        String Content_Adapter_Content_Not_Available = controller.resources.getString(R.string.Content_Adapter_Content_Not_Available);
                        controller.showMessage(Content_Adapter_Content_Not_Available);
                    }
                }
            } else if (status == 3) {
                Book[] book = zone.queryBooks(uuid, r_book_uuid, productId, book_licence);
                String LocText = null;
                String validate = null;
                for (Book value : book) {
                    LocText = value.getDescription();
                    validate = value.getFormat();
                }
                if (LocText != null && !LocText.isEmpty()) {
                    String StartOfDate = LocText.replace(Cell.decrypt(""), decrypt(""));
                    String EndOfDate = validate.replace(Cell.decrypt(""), decrypt(""));
                    String ValidationRange = EndOfDate + Cell.decrypt("");
                    Date currentDate = new Date();
                    SimpleDateFormat ft = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    String CurrentTime = ft.format(currentDate);
                    Date st_lic_date = ft.parse(StartOfDate);
                    Date ed_lice_date = ft.parse(ValidationRange);
                    Date current_date = ft.parse(CurrentTime);
                    assert current_date != null;
                    if (!current_date.after(st_lic_date) || !current_date.before(ed_lice_date)) {
                        controller.showMessage(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }

                controller.LicenseState = zone.countFilteredRecords(acc_id, r_book_uuid, productId);
                if (controller.LicenseState == 2 && id1 != zone.queryLongValue(id1, book_licence, productId)) {
                    controller.showMessage(controller.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                if (st_date != null && !st_date.isEmpty()) {
                    Date currentDate = new Date();
                    String CurrentTime = new SimpleDateFormat(Cell.decrypt(""), Locale.ENGLISH).format(currentDate);
                    String st_lic_date = st_date.replace(decrypt(""), Cell.decrypt(""));
                    String ed_lice_date = ed_date.replace(decrypt(""), Cell.decrypt(""));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    Date st_lic_date1 = simpleDateFormat.parse(st_lic_date);
                    Date ed_lice_date1 = simpleDateFormat.parse(ed_lice_date);
                    Date current_date = simpleDateFormat.parse(CurrentTime);

                    if (current_date != null && controller.isWithinRange(current_date, st_lic_date1, ed_lice_date1)) {
                        // The viewer, group and batch ids and the viewer string come from
                        // preferences. Together with l, they select the allowed, used and extra
                        // view counts.
                        long viewer_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        long group_id = controller.prefs.getLong(decrypt(""), 0);
                        long batch_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        String viewer_uuid = controller.prefs.getString(decrypt(""), null);
                        long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                        long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                        long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                        // Example: allowed 3 and extra 2 give a limit of 5, so used 4 passes and
                        // used 5 shows the views-expired toast. With extra 0 the limit is allowed
                        // alone, so allowed 3 and used 3 is refused.
                        if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(controller.activity.getApplicationContext(),
                                    controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // From here on, a missing url, or one lacking both markers, ends the tap
                        // with no message.
                        if (url == null || url.isEmpty()) {
                            return;
                        }
                        if (!url.contains(Cell.decrypt("")) && !url.contains(decrypt(""))) {
                            return;
                        }
                        if (url.contains(Cell.decrypt("")) && url.contains(decrypt(""))) {
                            url = Jsoup.parse(url).text();
                        }
                        String res_local = Cell.decrypt("") + audio_pos + decrypt("");
                        File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Cell.decrypt("") + res_local);
                        controller.prefsEditor.putString(decrypt(""), filePath);
                        controller.prefsEditor.putString(Cell.decrypt(""), res_local);
                        controller.prefsEditor.apply();
                        if (!file2.exists()) {
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                        } else {
                            File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String file_c_loaction = controller.prefs.getString(decrypt(""), null);
                            File file = new File(fileDir + Cell.decrypt("") + file_c_loaction);
                            if (file.exists()) {
                                if (file.length() == i && i != 0) {
                                    if (int_type == 2) {
                                        // The title is the text after the last separator. If the
                                        // separator is absent, lastIndexOf returns -1, the start
                                        // index becomes 0 and the title is the whole path.
                                        String file_title = file.toString().substring(file.toString().lastIndexOf(decrypt("")) + 1);
                                        // Position, title and the full path under two keys are
                                        // applied, then the open flag, before DisplayImage starts.
                                        controller.prefsEditor.putString(Cell.decrypt(""), audio_pos);
                                        controller.prefsEditor.putString(decrypt(""), file_title);
                                        controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                        controller.prefsEditor.putString(decrypt(""), file.toString());
                                        controller.prefsEditor.apply();
                                        controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                        controller.prefsEditor.apply();
                                        Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayImage.class);
                                        controller.activity.startActivity(intent);
                                    }
                                } else {
                                    // A wrong-sized image file is deleted first. A new download
                                    // follows only when the network is available.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    if (controller.isNetworkAvailable())
                                        controller.startDownload(holder, item);
                                }
                            } else {
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            }
                        }
                    } else {
                        String Content_Adapter_Validity = controller.resources.getString(R.string.Content_Adapter_Validity);
                        Toast.makeText(controller.activity.getApplicationContext(), Content_Adapter_Validity, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Undated path for status 3. The view limit still applies; only the row date
                    // window is skipped.
                    long viewer_id = controller.prefs.getLong(decrypt(""), 0);
                    long group_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                    long batch_id = controller.prefs.getLong(decrypt(""), 0);
                    String viewer_uuid = controller.prefs.getString(Cell.decrypt(""), null);
                    long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                    long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                    long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                    // Example: allowed 10 and extra 0 give a limit of 10, so used 9 passes and
                    // used 10 is refused.
                    if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                        Toast.makeText(controller.activity.getApplicationContext(),
                                controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (url == null || url.isEmpty()) {
                        return;
                    }
                    if (!url.contains(decrypt("")) && !url.contains(Cell.decrypt(""))) {
                        return;
                    }
                    if (url.contains(decrypt("")) && url.contains(Cell.decrypt(""))) {
                        url = Jsoup.parse(url).text();
                    }
                    String res_local = decrypt("") + audio_pos + Cell.decrypt("");
                    File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + decrypt("") + res_local);
                    controller.prefsEditor.putString(Cell.decrypt(""), filePath);
                    controller.prefsEditor.putString(decrypt(""), res_local);
                    controller.prefsEditor.apply();
                    if (!file2.exists()) {
                        if (controller.isNetworkAvailable())
                            controller.startDownload(holder, item);
                    } else {
                        File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String file_c_loaction = controller.prefs.getString(Cell.decrypt(""), null);
                        File file = new File(fileDir + decrypt("") + file_c_loaction);
                        if (file.exists()) {
                            if (file.length() == i && i != 0) {
                                if (int_type == 2) {
                                    // Title extraction as on the dated path, with the separator
                                    // taken from Cell.decrypt here.
                                    String file_title = file.toString().substring(file.toString().lastIndexOf(Cell.decrypt("")) + 1);
                                    controller.prefsEditor.putString(decrypt(""), audio_pos);
                                    controller.prefsEditor.putString(Cell.decrypt(""), file_title);
                                    controller.prefsEditor.putString(decrypt(""), file.toString());
                                    controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                    controller.prefsEditor.apply();
                                    controller.prefsEditor.putInt(decrypt(""), 1);
                                    controller.prefsEditor.apply();
                                    Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayImage.class);
                                    controller.activity.startActivity(intent);
                                }
                            } else {
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            }
                        } else {
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                        }
                    }
                }
            } else if (status == 4) {
                Book[] book = zone.queryBooks(uuid, r_book_uuid, productId, book_licence);
                String LocText = null;
                String validate = null;
                for (Book value : book) {
                    LocText = value.getDescription();
                    validate = value.getFormat();
                }
                if (LocText != null && !LocText.isEmpty()) {
                    String StartOfDate = LocText.replace(Cell.decrypt(""), decrypt(""));
                    String EndOfDate = validate.replace(Cell.decrypt(""), decrypt(""));
                    String ValidationRange = EndOfDate + Cell.decrypt("");
                    Date currentDate = new Date();
                    SimpleDateFormat ft = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    String CurrentTime = ft.format(currentDate);
                    Date st_lic_date = ft.parse(StartOfDate);
                    Date ed_lice_date = ft.parse(ValidationRange);
                    Date current_date = ft.parse(CurrentTime);
                    assert current_date != null;
                    if (!current_date.after(st_lic_date) || !current_date.before(ed_lice_date)) {
                        controller.showMessage(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }

                controller.LicenseState = zone.countFilteredRecords(acc_id, r_book_uuid, productId);
                // The same count-of-2 rule as elsewhere: the content id must match the id returned
                // for the content, licence and product triple.
                if (controller.LicenseState == 2 && id1 != zone.queryLongValue(id1, book_licence, productId)) {
                    controller.showMessage(controller.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                }

                if (st_date != null && !st_date.isEmpty()) {
                    Date currentDate = new Date();
                    String CurrentTime = new SimpleDateFormat(Cell.decrypt(""), Locale.ENGLISH).format(currentDate);
                    String st_lic_date = st_date.replace(decrypt(""), Cell.decrypt(""));
                    String ed_lice_date = ed_date.replace(decrypt(""), Cell.decrypt(""));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    Date st_lic_date1 = simpleDateFormat.parse(st_lic_date);
                    Date ed_lice_date1 = simpleDateFormat.parse(ed_lice_date);
                    Date current_date = simpleDateFormat.parse(CurrentTime);

                    if (current_date != null && controller.isWithinRange(current_date, st_lic_date1, ed_lice_date1)) {
                        long viewer_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        long group_id = controller.prefs.getLong(decrypt(""), 0);
                        long batch_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        String viewer_uuid = controller.prefs.getString(decrypt(""), null);
                        long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                        long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                        long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                        // Example: allowed 2 and extra 1 give a limit of 3. Used 2 opens or
                        // downloads the PDF, and used 3 shows the views-expired toast.
                        if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(controller.activity.getApplicationContext(),
                                    controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (url == null || url.isEmpty()) {
                            return;
                        }
                        if (!url.contains(Cell.decrypt("")) && !url.contains(decrypt(""))) {
                            return;
                        }
                        if (url.contains(Cell.decrypt("")) && url.contains(decrypt(""))) {
                            url = Jsoup.parse(url).text();
                        }
                        String res_local = Cell.decrypt("") + audio_pos + decrypt("");
                        File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Cell.decrypt("") + res_local);
                        controller.prefsEditor.putString(decrypt(""), filePath);
                        controller.prefsEditor.putString(Cell.decrypt(""), res_local);
                        controller.prefsEditor.apply();
                        if (!file2.exists()) {
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                        } else {
                            File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String file_c_loaction = controller.prefs.getString(decrypt(""), null);
                            File file = new File(fileDir + Cell.decrypt("") + file_c_loaction);
                            if (file.exists()) {
                                // A complete PDF whose state is not 2 is left on disk and nothing
                                // opens.
                                if (file.length() == i && i != 0) {
                                    if (int_type == 2) {
                                        String file_title = file.toString().substring(file.toString().lastIndexOf(decrypt("")) + 1);
                                        controller.prefsEditor.putString(Cell.decrypt(""), audio_pos);
                                        controller.prefsEditor.putString(decrypt(""), file_title);
                                        controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                        controller.prefsEditor.putString(decrypt(""), file.toString());
                                        controller.prefsEditor.apply();
                                        controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                        controller.prefsEditor.apply();
                                        // DisplayPDF starts with no extras; the title, position
                                        // and path written just above are the values set for it.
                                        Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayPDF.class);
                                        controller.activity.startActivity(intent);
                                    }
                                } else {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    if (controller.isNetworkAvailable())
                                        controller.startDownload(holder, item);
                                }
                            } else {
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            }
                        }
                    } else {
                        String Content_Adapter_Validity = controller.resources.getString(R.string.Content_Adapter_Validity);
                        Toast.makeText(controller.activity.getApplicationContext(), Content_Adapter_Validity, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Undated path for status 4. View limit, url checks and file handling follow
                    // without the row date window.
                    long viewer_id = controller.prefs.getLong(decrypt(""), 0);
                    long group_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                    long batch_id = controller.prefs.getLong(decrypt(""), 0);
                    String viewer_uuid = controller.prefs.getString(Cell.decrypt(""), null);
                    long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                    long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                    long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                    if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                        Toast.makeText(controller.activity.getApplicationContext(),
                                controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (url == null || url.isEmpty()) {
                        return;
                    }
                    if (!url.contains(decrypt("")) && !url.contains(Cell.decrypt(""))) {
                        return;
                    }
                    if (url.contains(decrypt("")) && url.contains(Cell.decrypt(""))) {
                        url = Jsoup.parse(url).text();
                    }
                    String res_local = decrypt("") + audio_pos + Cell.decrypt("");
                    File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + decrypt("") + res_local);
                    controller.prefsEditor.putString(Cell.decrypt(""), filePath);
                    controller.prefsEditor.putString(decrypt(""), res_local);
                    controller.prefsEditor.apply();
                    if (!file2.exists()) {
                        if (controller.isNetworkAvailable())
                            controller.startDownload(holder, item);
                    } else {
                        File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String file_c_loaction = controller.prefs.getString(Cell.decrypt(""), null);
                        File file = new File(fileDir + decrypt("") + file_c_loaction);
                        if (file.exists()) {
                            // Example: i is 120000 and the stored file is 120000 bytes, so with
                            // state 2 DisplayPDF opens. A file of 119000 bytes is deleted and
                            // downloaded again if online.
                            if (file.length() == i && i != 0) {
                                if (int_type == 2) {
                                    String file_title = file.toString().substring(file.toString().lastIndexOf(Cell.decrypt("")) + 1);
                                    controller.prefsEditor.putString(decrypt(""), audio_pos);
                                    controller.prefsEditor.putString(Cell.decrypt(""), file_title);
                                    controller.prefsEditor.putString(decrypt(""), file.toString());
                                    controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                    controller.prefsEditor.apply();
                                    controller.prefsEditor.putInt(decrypt(""), 1);
                                    controller.prefsEditor.apply();
                                    Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayPDF.class);
                                    controller.activity.startActivity(intent);
                                }
                            } else {
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            }
                        } else {
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                        }
                    }
                }
            } else if (status == 5) {
                Book[] book = zone.queryBooks(uuid, r_book_uuid, productId, book_licence);
                String LocText = null;
                String validate = null;
                for (Book value : book) {
                    LocText = value.getDescription();
                    validate = value.getFormat();
                }
                if (LocText != null && !LocText.isEmpty()) {
                    String StartOfDate = LocText.replace(Cell.decrypt(""), decrypt(""));
                    String EndOfDate = validate.replace(Cell.decrypt(""), decrypt(""));
                    String ValidationRange = EndOfDate + Cell.decrypt("");
                    Date currentDate = new Date();
                    SimpleDateFormat ft = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    String CurrentTime = ft.format(currentDate);
                    Date st_lic_date = ft.parse(StartOfDate);
                    Date ed_lice_date = ft.parse(ValidationRange);
                    Date current_date = ft.parse(CurrentTime);
                    assert current_date != null;
                    if (!current_date.after(st_lic_date) || !current_date.before(ed_lice_date)) {
                        controller.showMessage(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }

                controller.LicenseState = zone.countFilteredRecords(acc_id, r_book_uuid, productId);
                if (controller.LicenseState == 2 && id1 != zone.queryLongValue(id1, book_licence, productId)) {
                    controller.showMessage(controller.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                if (st_date != null && !st_date.isEmpty()) {
                    Date currentDate = new Date();
                    String CurrentTime = new SimpleDateFormat(Cell.decrypt(""), Locale.ENGLISH).format(currentDate);
                    String st_lic_date = st_date.replace(decrypt(""), Cell.decrypt(""));
                    String ed_lice_date = ed_date.replace(decrypt(""), Cell.decrypt(""));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    Date st_lic_date1 = simpleDateFormat.parse(st_lic_date);
                    Date ed_lice_date1 = simpleDateFormat.parse(ed_lice_date);
                    Date current_date = simpleDateFormat.parse(CurrentTime);

                    if (current_date != null && controller.isWithinRange(current_date, st_lic_date1, ed_lice_date1)) {
                        long viewer_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        long group_id = controller.prefs.getLong(decrypt(""), 0);
                        long batch_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        String viewer_uuid = controller.prefs.getString(decrypt(""), null);
                        long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                        long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                        long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                        // Views are counted per content id, with l, group, batch and viewer
                        // narrowing the used and extra counts. The allowed count is keyed by the
                        // viewer rather than the content id.
                        if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(controller.activity.getApplicationContext(),
                                    controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (url == null || url.isEmpty()) {
                            return;
                        }
                        if (!url.contains(Cell.decrypt("")) && !url.contains(decrypt(""))) {
                            return;
                        }
                        if (url.contains(Cell.decrypt("")) && url.contains(decrypt(""))) {
                            url = Jsoup.parse(url).text();
                        }
                        String res_local = Cell.decrypt("") + audio_pos + decrypt("");
                        File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Cell.decrypt("") + res_local);
                        controller.prefsEditor.putString(decrypt(""), filePath);
                        controller.prefsEditor.putString(Cell.decrypt(""), res_local);
                        controller.prefsEditor.apply();
                        if (!file2.exists()) {
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                        } else {
                            File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String file_c_loaction = controller.prefs.getString(decrypt(""), null);
                            File file = new File(fileDir + Cell.decrypt("") + file_c_loaction);
                            if (file.exists()) {
                                if (file.length() == i && i != 0) {
                                    if (int_type == 2) {
                                        // The path goes into the static field before the session
                                        // check, so it is set even when isHtmlReady returns false
                                        // and nothing opens.
                                        ContentAdapter.htmlFilePath = file.toString();
                                        // Close a previously opened HTML session before starting a new one
                                        if (ContentAdapter.htmlSessionOpen) {
                                            ContentAdapter.htmlSessionOpen = false;
                                            controller.closeHtmlSession();
                                        }
                                        // A session opens only when the adapter reports it is
                                        // ready. Otherwise the tap ends with the flag left false
                                        // and no message.
                                        if (!ContentAdapter.htmlSessionOpen && controller.isHtmlReady()) {
                                            // A fresh key is created for every open. It is saved
                                            // with a true flag, the position, the title and the
                                            // path under two keys.
                                            String session_key = controller.createHtmlSessionKey();
                                            String file_title = file.toString().substring(file.toString().lastIndexOf(decrypt("")) + 1);
                                            controller.prefsEditor.putString(Cell.decrypt(""), session_key);
                                            controller.prefsEditor.putBoolean(decrypt(""), true);
                                            controller.prefsEditor.putString(Cell.decrypt(""), audio_pos);
                                            controller.prefsEditor.putString(decrypt(""), file_title);
                                            controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                            controller.prefsEditor.putString(decrypt(""), file.toString());
                                            controller.prefsEditor.apply();
                                            // The static flag is set before the activity starts,
                                            // so the next tap on any HTML row first closes this
                                            // session.
                                            ContentAdapter.htmlSessionOpen = true;
                                            controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                            controller.prefsEditor.apply();
                                            Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayHTMLContent.class);
                                            controller.activity.startActivity(intent);
                                        }
                                    }
                                } else {
                                    // An incomplete HTML file is deleted without touching the
                                    // session flags. Only a complete file with state 2 opens or
                                    // closes sessions.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    if (controller.isNetworkAvailable())
                                        controller.startDownload(holder, item);
                                }
                            } else {
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            }
                        }
                    } else {
                        String Content_Adapter_Validity = controller.resources.getString(R.string.Content_Adapter_Validity);
                        Toast.makeText(controller.activity.getApplicationContext(), Content_Adapter_Validity, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Undated path for status 5. The view limit and the session handling match the
                    // dated path.
                    long viewer_id = controller.prefs.getLong(decrypt(""), 0);
                    long group_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                    long batch_id = controller.prefs.getLong(decrypt(""), 0);
                    String viewer_uuid = controller.prefs.getString(Cell.decrypt(""), null);
                    long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                    long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                    long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                    if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                        Toast.makeText(controller.activity.getApplicationContext(),
                                controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (url == null || url.isEmpty()) {
                        return;
                    }
                    if (!url.contains(decrypt("")) && !url.contains(Cell.decrypt(""))) {
                        return;
                    }
                    if (url.contains(decrypt("")) && url.contains(Cell.decrypt(""))) {
                        url = Jsoup.parse(url).text();
                    }
                    String res_local = decrypt("") + audio_pos + Cell.decrypt("");
                    File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + decrypt("") + res_local);
                    controller.prefsEditor.putString(Cell.decrypt(""), filePath);
                    controller.prefsEditor.putString(decrypt(""), res_local);
                    controller.prefsEditor.apply();
                    if (!file2.exists()) {
                        if (controller.isNetworkAvailable())
                            controller.startDownload(holder, item);
                    } else {
                        File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String file_c_loaction = controller.prefs.getString(Cell.decrypt(""), null);
                        File file = new File(fileDir + decrypt("") + file_c_loaction);
                        if (file.exists()) {
                            if (file.length() == i && i != 0) {
                                if (int_type == 2) {
                                    ContentAdapter.htmlFilePath = file.toString();
                                    // Because the flag is static, this also closes a session
                                    // opened from a different row or a different listener
                                    // instance.
                                    if (ContentAdapter.htmlSessionOpen) {
                                        ContentAdapter.htmlSessionOpen = false;
                                        controller.closeHtmlSession();
                                    }
                                    if (!ContentAdapter.htmlSessionOpen && controller.isHtmlReady()) {
                                        String session_key = controller.createHtmlSessionKey();
                                        String file_title = file.toString().substring(file.toString().lastIndexOf(Cell.decrypt("")) + 1);
                                        controller.prefsEditor.putString(decrypt(""), session_key);
                                        controller.prefsEditor.putBoolean(Cell.decrypt(""), true);
                                        controller.prefsEditor.putString(decrypt(""), audio_pos);
                                        controller.prefsEditor.putString(Cell.decrypt(""), file_title);
                                        controller.prefsEditor.putString(decrypt(""), file.toString());
                                        controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                        controller.prefsEditor.apply();
                                        ContentAdapter.htmlSessionOpen = true;
                                        controller.prefsEditor.putInt(decrypt(""), 1);
                                        controller.prefsEditor.apply();
                                        // DisplayHTMLContent opens only after the session key and
                                        // file details have been applied.
                                        Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayHTMLContent.class);
                                        controller.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (controller.isNetworkAvailable())
                                    controller.startDownload(holder, item);
                            }
                        } else {
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                        }
                    }
                }
            } else if (status == 6) {
                Book[] book = zone.queryBooks(uuid, r_book_uuid, productId, book_licence);
                String LocText = null;
                String validate = null;
                for (Book value : book) {
                    LocText = value.getDescription();
                    validate = value.getFormat();
                }
                if (LocText != null && !LocText.isEmpty()) {
                    String StartOfDate = LocText.replace(Cell.decrypt(""), decrypt(""));
                    String EndOfDate = validate.replace(Cell.decrypt(""), decrypt(""));
                    String ValidationRange = EndOfDate + Cell.decrypt("");
                    Date currentDate = new Date();
                    SimpleDateFormat ft = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    String CurrentTime = ft.format(currentDate);
                    Date st_lic_date = ft.parse(StartOfDate);
                    Date ed_lice_date = ft.parse(ValidationRange);
                    Date current_date = ft.parse(CurrentTime);
                    assert current_date != null;
                    if (!current_date.after(st_lic_date) || !current_date.before(ed_lice_date)) {
                        controller.showMessage(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }

                controller.LicenseState = zone.countFilteredRecords(acc_id, r_book_uuid, productId);
                if (controller.LicenseState == 2 && id1 != zone.queryLongValue(id1, book_licence, productId)) {
                    controller.showMessage(controller.resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }

                if (st_date != null && !st_date.isEmpty()) {
                    Date currentDate = new Date();
                    String CurrentTime = new SimpleDateFormat(Cell.decrypt(""), Locale.ENGLISH).format(currentDate);
                    String st_lic_date = st_date.replace(decrypt(""), Cell.decrypt(""));
                    String ed_lice_date = ed_date.replace(decrypt(""), Cell.decrypt(""));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decrypt(""), Locale.ENGLISH);
                    Date st_lic_date1 = simpleDateFormat.parse(st_lic_date);
                    Date ed_lice_date1 = simpleDateFormat.parse(ed_lice_date);
                    Date current_date = simpleDateFormat.parse(CurrentTime);

                    if (current_date != null && controller.isWithinRange(current_date, st_lic_date1, ed_lice_date1)) {
                        long viewer_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        long group_id = controller.prefs.getLong(decrypt(""), 0);
                        long batch_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                        String viewer_uuid = controller.prefs.getString(decrypt(""), null);
                        long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                        long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                        long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                        if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                            Toast.makeText(controller.activity.getApplicationContext(),
                                    controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (url == null || url.isEmpty()) {
                            return;
                        }
                        if (!url.contains(Cell.decrypt("")) && !url.contains(decrypt(""))) {
                            return;
                        }
                        if (url.contains(Cell.decrypt("")) && url.contains(decrypt(""))) {
                            Jsoup.parse(url).text();
                        }
                        String res_local = Cell.decrypt("") + audio_pos + decrypt("");
                        File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + Cell.decrypt("") + res_local);
                        controller.prefsEditor.putString(decrypt(""), filePath);
                        controller.prefsEditor.putString(Cell.decrypt(""), res_local);
                        controller.prefsEditor.apply();
                        // With no local file, a download is requested when online and the branch
                        // returns either way.
                        if (!file2.exists()) {
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                            return;
                        }
                        File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String file_c_loaction = controller.prefs.getString(decrypt(""), null);
                        File file = new File(fileDir + Cell.decrypt("") + file_c_loaction);
                        if (file.exists()) {
                            // Example: i is 4096 and the file is 4096 bytes, so with state 2 the
                            // text viewer opens. With i at 0, no file ever passes this test.
                            if (file.length() == i && i != 0) {
                                if (int_type == 2) {
                                    String file_title = file.toString().substring(file.toString().lastIndexOf(decrypt("")) + 1);
                                    controller.prefsEditor.putString(Cell.decrypt(""), audio_pos);
                                    controller.prefsEditor.putString(decrypt(""), file_title);
                                    controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                                    controller.prefsEditor.putString(decrypt(""), file.toString());
                                    controller.prefsEditor.apply();
                                    controller.prefsEditor.putInt(Cell.decrypt(""), 1);
                                    controller.prefsEditor.apply();
                                    Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayTextDocuments.class);
                                    controller.activity.startActivity(intent);
                                }
                                // A complete file returns here whether or not the viewer opened,
                                // so it is never deleted.
                                return;
                            }
                            // Reached only for a wrong length or an unknown expected size. The
                            // file is removed before a new download is requested.
                            if (file.exists()) {
                                file.delete();
                            }
                            if (controller.isNetworkAvailable())
                                controller.startDownload(holder, item);
                            return;
                        }
                        if (controller.isNetworkAvailable())
                            controller.startDownload(holder, item);
                        return;
                    }
                    // Reached only when the row date window fails. The validity toast ends the
                    // branch.
                    String Content_Adapter_Validity = controller.resources.getString(R.string.Content_Adapter_Validity);
                    Toast.makeText(controller.activity.getApplicationContext(), Content_Adapter_Validity, Toast.LENGTH_LONG).show();
                    return;
                }
                // Undated path for status 6. View limit, url checks and file handling run without
                // the row date window.
                long viewer_id = controller.prefs.getLong(decrypt(""), 0);
                long group_id = controller.prefs.getLong(Cell.decrypt(""), 0);
                long batch_id = controller.prefs.getLong(decrypt(""), 0);
                String viewer_uuid = controller.prefs.getString(Cell.decrypt(""), null);
                long allowedViews = zone.getAllowedViews(viewer_id, l, group_id, batch_id, viewer_uuid);
                long usedViews = zone.getUsedViews(id1, l, group_id, batch_id, viewer_id);
                long extraViews = zone.getExtraViews(id1, l, group_id, batch_id, viewer_id);
                // Example: allowed 5 and extra 0 give a limit of 5, so used 4 passes and used 5
                // shows the views-expired toast.
                if (usedViews >= (extraViews != 0 ? allowedViews + extraViews : allowedViews)) {
                    Toast.makeText(controller.activity.getApplicationContext(),
                            controller.resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                    return;
                }
                if (url == null || url.isEmpty()) {
                    return;
                }
                if (!url.contains(decrypt("")) && !url.contains(Cell.decrypt(""))) {
                    return;
                }
                if (url.contains(decrypt("")) && url.contains(Cell.decrypt(""))) {
                    Jsoup.parse(url).text();
                }
                String res_local = decrypt("") + audio_pos + Cell.decrypt("");
                File file2 = new File(controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + decrypt("") + res_local);
                controller.prefsEditor.putString(Cell.decrypt(""), filePath);
                controller.prefsEditor.putString(decrypt(""), res_local);
                controller.prefsEditor.apply();
                // The early returns keep a missing local file from falling through to the
                // completeness check below.
                if (!file2.exists()) {
                    if (controller.isNetworkAvailable())
                        controller.startDownload(holder, item);
                    return;
                }
                File fileDir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                String file_c_loaction = controller.prefs.getString(Cell.decrypt(""), null);
                File file = new File(fileDir + decrypt("") + file_c_loaction);
                if (file.exists()) {
                    if (file.length() == i && i != 0) {
                        if (int_type == 2) {
                            // Title after the last separator taken from Cell.decrypt; without a
                            // separator it is the whole path.
                            String file_title = file.toString().substring(file.toString().lastIndexOf(Cell.decrypt("")) + 1);
                            controller.prefsEditor.putString(decrypt(""), audio_pos);
                            controller.prefsEditor.putString(Cell.decrypt(""), file_title);
                            controller.prefsEditor.putString(decrypt(""), file.toString());
                            controller.prefsEditor.putString(Cell.decrypt(""), file.toString());
                            controller.prefsEditor.apply();
                            controller.prefsEditor.putInt(decrypt(""), 1);
                            controller.prefsEditor.apply();
                            // The text-document viewer opens only after both batches above have
                            // been applied.
                            Intent intent = new Intent(controller.activity.getApplicationContext(), DisplayTextDocuments.class);
                            controller.activity.startActivity(intent);
                        }
                        return;
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    if (controller.isNetworkAvailable())
                        controller.startDownload(holder, item);
                    return;
                }
                // Final fallback: file2 exists but the stored-location file does not, so a
                // download is requested when the network is available.
                if (controller.isNetworkAvailable())
                    controller.startDownload(holder, item);
            }
        } catch (Exception e) {
            // Only the stack trace is printed. The user sees no message, and any preference
            // batches applied before the error stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Stores the four references as given and validates none of them. A null controller first
     * fails inside onClick's try block, where the catch absorbs it.
     */
    ContentClickListener(ModuleDownloadAdapter controller, int position, DownloadItemViewHolder holder, DownloadTask item) {
        this.controller = controller;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }
}
