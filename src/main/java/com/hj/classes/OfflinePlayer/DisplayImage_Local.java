/*
 * Shows one image kept inside an encrypted CBFS vault on a screen marked FLAG_SECURE, and records
 * usage rows in a local database around that viewing. onCreate applies the stored language, tags
 * Crashlytics reports, stops at a message dialog when an emulator is detected, and checks the
 * stored allowed-device list against a resource array. Only when that check passes does it write
 * or bump metrics, item-meta and media rows and then call loadVaultImage. onResume starts the
 * clock, UI, sync and heartbeat timers, and onPause or onBackPressed cancel them and call
 * flushSession and flushPendingUsage, with the resumed flag keeping start and flush paired. A
 * query dialog lets the user edit a message that submitQuery sends through Retrofit, and
 * handleServerResponse, using the httpStatus field and the reply body, stores the result as a
 * local query row.
 */
package com.hj.classes.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings2;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

import fr.maxcom.libmedia.Licensing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DisplayImage_Local extends AppCompatActivity
{
    private static final String emptyText = "";
    public static final String emptyValue = "";
    /**
     * The clock, UI, sync and heartbeat timers are created in onResume and cancelled in onPause or
     * onBackPressed, which also set each field to null. A cancelled java.util.Timer cannot take
     * new tasks, so every resume has to build fresh Timer objects rather than reuse these.
     */
    Timer clockTimer;
    Timer refreshTimer;
    Timer heartbeatTimer;
    /**
     * Started only by startImageRefresh after a bitmap has been set, and cancelled only in
     * onDestroy, so this timer keeps running across pause and resume.
     */
    Timer imageTimer;
    Timer uiTimer;
    java.util.Timer syncTimer;
    /**
     * startDate is taken once in onCreate and formatted into dateText; resumeTime is replaced on
     * every onResume.
     */
    Date startDate;
    Date resumeTime;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Dialog queryDialog;
    EditText commentInput;
    TextView messageView;
    DatabaseHelper dbHelper;
    FirebaseCrashlytics crashlytics;
    /**
     * Hold the decrypted image bytes produced by loadVaultImage; both stay null until a vault file
     * has been read.
     */
    public InputStream imageStream;
    public byte[] imageBytes;
    PhotoView photoView;
    /**
     * Identifiers loaded from preferences in onCreate and passed as lookup keys to every database
     * call in this class; each is 0 when its preference is missing.
     */
    long deviceKey = 0L, ownerId = 0L, branchId = 0L, recordId = 0L, accountId = 0L, sessionCount = 0L,
            pendingTime = 0L;
    public long pendingId = 0L;
    /**
     * dateText is fixed when onCreate runs and is reused as the start or creation stamp in rows
     * written by both flush methods, so those rows keep the activity's creation time while their
     * own new stamp holds the flush time.
     */
    String dateText, languageCode, displayName;
    /**
     * allowedDevices holds the raw list from the database and is set to null when none of the
     * configured devices matches it.
     */
    String deviceName, rawId, allowedDevices, queryKey;
    Message2[] queries;
    MediaRecord[] usageRecords;
    MetricsRecord[] records;
    /**
     * Both are overwritten inside the flush loops. pendingAmount and extraAmount are added
     * together in flushPendingUsage and reset to zero after that save succeeds.
     */
    double totalAmount, pendingAmount;
    long extraAmount;
    /**
     * True between onResume and the next onPause or onBackPressed; it stops the timers from being
     * started twice and the flush methods from running twice for one visible period.
     */
    boolean resumed = false, isEmulator;
    /**
     * Read by handleServerResponse; any value other than 200 makes it show the not-found dialog
     * without parsing the body. The methods in this class only read it.
     */
    int httpStatus = 0;
    Resources resources;
    /**
     * The vault and its streams are opened in loadVaultImage; fileStream and the vault are closed
     * in onDestroy.
     */
    CBFSStorageStream rootStream;
    public CBFSStorageStream fileStream;
    Cbvault vault;
    String vaultPath, fileTag;
    /**
     * Resources taken from this context carry the stored language, so every user-facing string
     * below is read from the resources field rather than from getResources.
     */
    private Context localizedContext;
    public Locale locale;
    public String pendingText;
    public boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The window flags are set before super.onCreate and setContentView, so the first frame is
        // already secure, which blocks screenshots and hides the content in the recents view.
        // FLAG_KEEP_SCREEN_ON keeps the display awake while the image is shown.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // All setup is inside one try. Any exception, such as a missing view or a failed parse, is
        // printed and leaves the activity with only the steps done before it.
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_image);
            // The editor and the reader open the same preferences file. Writes made through the
            // editor, including the language codes stored by the locale methods, can be read back
            // through prefs.
            prefsEditor = getSharedPreferences(emptyValue, Context.MODE_PRIVATE).edit();
            prefs = getSharedPreferences(emptyValue, Context.MODE_PRIVATE);
            languageCode = prefs.getString(UiStrings2.decode(""), null);

            // With no stored language the default is applied here, and the call that follows
            // applies it again in every case, so in this branch the same code is applied twice.
            if (languageCode == null)
            {
                languageCode = emptyValue;
                applyLocaleToResources(languageCode);
            }

            applyLocaleToResources(languageCode);
            // applyLocale also saves the code and returns a context whose resources resolve
            // strings for it. From here on, resources is the source for every dialog and toast
            // text.
            localizedContext = applyLocale(this, languageCode);
            resources = localizedContext.getResources();
            Date currentDate = new Date();
            // The English locale keeps digits and month names fixed whatever language the app
            // uses. The timestamp is sent to Crashlytics and later stored as the media record's
            // tag.
            DateFormat sessionFormat = new SimpleDateFormat(ContentItem.decode(""), Locale.ENGLISH);
            String sessionTimestamp = sessionFormat.format(currentDate);

            String playerName = prefs.getString(UiStrings2.decode(""), null);
            String playerEmail = prefs.getString(ContentItem.decode(""), null);
            deviceKey = prefs.getLong(UiStrings2.decode(""), 0);

            crashlytics = FirebaseCrashlytics.getInstance();
            // Crash reports are keyed by deviceKey. Java assert statements run only when
            // assertions are enabled, so without that a null name or email is passed to
            // setCustomKey.
            crashlytics.setUserId(String.valueOf(deviceKey));
            assert (playerName != null);
            crashlytics.setCustomKey(ContentItem.decode(""), playerName);
            assert (playerEmail != null);
            crashlytics.setCustomKey(UiStrings2.decode(""), playerEmail);
            crashlytics.setCustomKey(emptyValue, true);
            crashlytics.setCustomKey(ContentItem.decode(""), sessionTimestamp);

            Toolbar toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle(emptyValue);
            setSupportActionBar(toolbar);

            // FLAG_SECURE is set again here, and in onPause and onResume, so the window stays
            // marked after each lifecycle step.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // On a detected emulator only a non-cancelable message dialog is shown. No views are
            // bound, no database rows are written and the vault is never opened.
            isEmulator = detectEmulator();

            if (isEmulator)
            {
                String notice = resources.getString(R.string.DisplayHTMLContent_Emulators);
                showMessage(notice);
            }
            else
            {
                String deviceKeyStr = prefs.getString(UiStrings2.decode(""), null);
                String deviceFullName = prefs.getString(ContentItem.decode(""), null);
                // deviceGroupKey chooses which name parts form displayName, and displayCode turns
                // that naming on only when it is 1.
                int deviceGroupKey = prefs.getInt(UiStrings2.decode(""), 0);
                int displayCode = prefs.getInt(ContentItem.decode(""), 0);
                deviceName = prefs.getString(UiStrings2.decode(""), null);
                startDate = new Date();
                DateFormat dateFormat = new SimpleDateFormat(ContentItem.decode(""), Locale.ENGLISH);
                dateText = dateFormat.format(startDate);
                deviceKey = prefs.getLong(UiStrings2.decode(""), 0);
                ownerId = prefs.getLong(ContentItem.decode(""), 0);
                String siteKeyStr = prefs.getString(UiStrings2.decode(""), null);
                String fullName = prefs.getString(ContentItem.decode(""), null);
                branchId = prefs.getLong(UiStrings2.decode(""), 0);
                accountId = prefs.getLong(ContentItem.decode(""), 0);
                rawId = prefs.getString(UiStrings2.decode(""), null);
                recordId = prefs.getLong(ContentItem.decode(""), 0);
                sessionCount = prefs.getLong(UiStrings2.decode(""), 0);
                messageView  = findViewById(R.id.my_text);
                photoView = findViewById(R.id.image_display);
                dbHelper = new DatabaseHelper(DisplayImage_Local.this);
                // Registers the libmedia licence with the application context before any media
                // work; this runs whether or not the device check below passes.
                Licensing.allow(getApplicationContext());
                android.widget.Button btnQuery = findViewById(R.id.ask_query_btn);
                // The three buttons receive listener objects built around this activity, so the
                // listeners can call back into its public methods.
                btnQuery.setOnClickListener(new ImageToggleClickListener(this));
                android.widget.Button btnHome = findViewById(R.id.home_btn1);
                btnHome.setOnClickListener(new ReturnToMainClickListener(this));
                android.widget.Button btnBack = findViewById(R.id.back_btn1);
                btnBack.setOnClickListener(new OpenMainClickListener(this));

                DatabaseHelper dbHelper = this.dbHelper;
                String playerEmail_final = deviceName;
                // The list is looked up by account, device name and deviceKey. An empty result
                // goes to the device toast at the end. A null result would throw on length() and
                // end setup through the outer catch.
                String allowedDevicesRaw = dbHelper.fetchAllowedDevices(accountId, playerEmail_final, deviceKey);
                allowedDevices = allowedDevicesRaw;

                if (allowedDevicesRaw.length() != 0)
                {
                    String[] strArr = getResources().getStringArray(R.array.AllowedDevices_for);
                    String allowedDevicesRaw2 = allowedDevices;
                    // The split list is compared with the resource array using List.contains,
                    // which relies on String.equals, so entries must match exactly. A stored entry
                    // with a trailing space or a different letter case does not count as a match.
                    String[] allowedDevicesArray = allowedDevicesRaw2.split(ContentItem.decode(""));
                    List<String> allowedDevicesList = new ArrayList(Arrays.asList(strArr));
                    List<String> allowedDevicesList2 = new ArrayList(Arrays.asList(allowedDevicesArray));
                    Iterator<String> it = allowedDevicesList.iterator();
                    boolean containsDevice = false;
                    // The product is allowed when any configured device appears in the stored list
                    while (true)
                    {
                        if (it.hasNext())
                        {
                            String s = it.next();
                            if (allowedDevicesList2.contains(s))
                            {
                                containsDevice = true;
                                break;
                            }
                        }
                        else
                        {
                            break;
                        }
                    }
                    // Without a match nothing more happens: no rows are written and no image is
                    // loaded; the user only sees the not-allowed toast.
                    if (containsDevice == false)
                    {
                        allowedDevices = null;
                        android.content.Context context = getApplicationContext();
                        String message = resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed);
                        FancyToast.makeText(context, message, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    }
                    else
                    {
                        // With displayCode 1, deviceGroupKey values 1 to 6 choose the name parts;
                        // for example, 4 joins deviceName and deviceFullName with a separator. Any
                        // other group value leaves displayName null, and any displayCode other
                        // than 1 sets it to emptyText.
                        if (displayCode == 1)
                        {
                            if (deviceGroupKey == 1)
                            {
                                displayName = deviceName;
                            }
                            if (deviceGroupKey == 2)
                            {
                                displayName = deviceKeyStr;
                            }
                            if (deviceGroupKey == 3)
                            {
                                displayName = deviceFullName;
                            }
                            if (deviceGroupKey == 4)
                            {
                                displayName = deviceName + UiStrings2.decode("") + deviceFullName;
                            }
                            if (deviceGroupKey == 5)
                            {
                                displayName = deviceName + ContentItem.decode("") + deviceKeyStr;
                            }
                            if (deviceGroupKey == 6)
                            {
                                displayName = deviceName + UiStrings2.decode("") + deviceKeyStr + ContentItem.decode("") + deviceFullName;
                            }
                        }
                        else
                        {
                            displayName = emptyText;
                        }

                        // Zero matching rows means a first viewing, so a full metrics row is
                        // inserted with revision 1. Otherwise the stored revision is read and a
                        // row with revision one higher is written; a stored 3 gives 4.
                        long queryResult = dbHelper.countRows(recordId, branchId, deviceKey, ownerId);

                        if (queryResult == 0)
                        {
                            MetricsRecord metricsEntry = new MetricsRecord();
                            metricsEntry.setName(siteKeyStr);
                            metricsEntry.setDescription(fullName);
                            metricsEntry.setSource(UiStrings2.decode(""));
                            metricsEntry.setCount(0);
                            metricsEntry.setOffset(0);
                            metricsEntry.setLabel(ContentItem.decode(""));
                            metricsEntry.setNote(null);
                            metricsEntry.setBranchId(branchId);
                            metricsEntry.setOwnerId(ownerId);
                            metricsEntry.setDeviceKey(deviceKey);
                            metricsEntry.setDeviceName(deviceName);

                            // A null or empty rawId stores 0. A value that is not numeric makes
                            // Long.parseLong throw NumberFormatException, which ends setup in the
                            // outer catch before the vault is opened.
                            if (rawId == null || rawId.isEmpty())
                            {
                                metricsEntry.setRecordId(0);
                            }
                            else
                            {
                                metricsEntry.setRecordId(Long.parseLong(rawId));
                            }

                            metricsEntry.setRevision(1);
                            metricsEntry.setRatio(0.0);
                            metricsEntry.setSessionCount(sessionCount);
                            metricsEntry.setFlags(0);
                            metricsEntry.setDate(dateText);
                            metricsEntry.setUpdated(dateText);
                            metricsEntry.setTotal(deviceKey);
                            metricsEntry.setGroup(1);
                            metricsEntry.setAccount(accountId);
                            metricsEntry.setCreated(dateText);
                            metricsEntry.setPending(recordId);
                            metricsEntry.setFinished(dateText);
                            dbHelper.insertEntry(metricsEntry);

                            // The cast keeps only the low 32 bits of the stored long, so
                            // 4294967297L becomes 1 and values above Integer.MAX_VALUE wrap to
                            // other numbers.
                            long groupId = prefs.getLong(UiStrings2.decode(""), 0);
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setGroupId((int) groupId);
                            downloadTask.setState(1);
                            downloadTask.setSource(dateText);
                            dbHelper.updateLinks(downloadTask);
                        }
                        else
                        {
                            // Counter read for the same record, branch, device and name keys; the
                            // new row takes this value plus one.
                            int rowCount = dbHelper.getIntByNameKeys(recordId, branchId, deviceKey, deviceName);
                            int newCount = rowCount + 1;
                            MetricsRecord updatedMetric = new MetricsRecord();
                            updatedMetric.setOwnerId(ownerId);
                            updatedMetric.setRevision(newCount);
                            updatedMetric.setStarted(dateText);
                            updatedMetric.setSequence(deviceKey);

                            if (rawId == null || rawId.isEmpty())
                            {
                                updatedMetric.setRecordId(0);
                            }
                            else
                            {
                                updatedMetric.setRecordId(Long.parseLong(rawId));
                            }

                            updatedMetric.setBranchId(branchId);
                            updatedMetric.setAccount(accountId);
                            updatedMetric.setCreated(dateText);
                            updatedMetric.setDeviceName(deviceName);
                            updatedMetric.setPending(recordId);
                            dbHelper.addEntry(updatedMetric);

                            long groupIdUpdate = prefs.getLong(ContentItem.decode(""), 0);

                            DownloadTask downloadTaskUpdate = new DownloadTask();
                            downloadTaskUpdate.setGroupId((int) groupIdUpdate);
                            downloadTaskUpdate.setState(1);
                            downloadTaskUpdate.setSource(dateText);
                            dbHelper.updateLinks(downloadTaskUpdate);
                        }

                        // The item-meta table follows the same first-insert-or-increment pattern,
                        // counted with the owner id; a stored maximum of 5 gives sequence 6.
                        long queryResult2 = dbHelper.countRows2(recordId, branchId, deviceKey, ownerId);
                        if (queryResult2 == 0)
                        {
                            ItemMeta itemQueue = new ItemMeta();
                            itemQueue.setBranchId(branchId);
                            itemQueue.setOwnerId(ownerId);
                            itemQueue.setVersionNum(sessionCount);
                            itemQueue.setDeviceKey(deviceKey);
                            itemQueue.setRecordId(recordId);
                            itemQueue.setRevision(1);
                            itemQueue.setRatio(0.0);
                            itemQueue.setUpdatedAt(dateText);
                            dbHelper.addItemMeta(itemQueue);
                        }
                        else
                        {
                            int maxSequence = dbHelper.queryIntWhere(branchId, deviceKey, recordId, ownerId);
                            int sequenceNext = maxSequence + 1;

                            ItemMeta itemQueueEntry = new ItemMeta();
                            itemQueueEntry.setBranchId(branchId);
                            itemQueueEntry.setOwnerId(ownerId);
                            itemQueueEntry.setVersionNum(sessionCount);
                            itemQueueEntry.setDeviceKey(deviceKey);
                            itemQueueEntry.setRecordId(recordId);
                            itemQueueEntry.setRevision(sequenceNext);
                            itemQueueEntry.setUpdatedAt(dateText);
                            dbHelper.saveEntry(itemQueueEntry);
                        }

                        // One media row is written on every allowed opening, whichever branch ran
                        // above. Its update time, start time, rate and total start at zero.
                        long groupIdValue = prefs.getLong(UiStrings2.decode(""), 0);
                        MediaRecord mediaRecord = new MediaRecord();
                        mediaRecord.setUpdateTime(0);
                        mediaRecord.setLength(groupIdValue);
                        mediaRecord.setFileId(branchId);
                        mediaRecord.setSize(ownerId);

                        if (rawId == null || rawId.isEmpty())
                        {
                            mediaRecord.setFlags(0);
                        }
                        else
                        {
                            mediaRecord.setFlags(Long.parseLong(rawId));
                        }

                        mediaRecord.setStartDate(dateText);
                        mediaRecord.setTag(sessionTimestamp);
                        mediaRecord.setRate(0.0);
                        mediaRecord.setStartTime(0);
                        mediaRecord.setLabel(dateText);
                        mediaRecord.setTotal(0);
                        mediaRecord.setNote(dateText);
                        mediaRecord.setDuration(deviceKey);
                        mediaRecord.setAuthor(dateText);
                        mediaRecord.setOffset(deviceKey);
                        mediaRecord.setPosition(1);
                        mediaRecord.setTimestamp(accountId);
                        mediaRecord.setDescription(deviceName);
                        mediaRecord.setCount(recordId);
                        mediaRecord.setEndTime(sessionCount);
                        // The new row id is saved to preferences before the vault is opened, so it
                        // is stored even if loading the image then fails.
                        long mediaRecordId = dbHelper.insertMediaRecord(mediaRecord);

                        prefsEditor.putLong(ContentItem.decode(""), mediaRecordId);
                        prefsEditor.apply();
                        // The image is loaded only at the end of the allowed path, after all rows
                        // are written.
                        loadVaultImage();
                    }
                }
                else
                {
                    // An empty allowed-device list ends setup with this toast and no image.
                    String msg = resources.getString(R.string.DisplayHTMLContent_Device);
                    android.content.Context context = getApplicationContext();
                    FancyToast.makeText(context, msg, FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Checks build properties and a marker file on external storage for signs of an emulator
    public boolean detectEmulator()
    {
        // The flag starts false. Three checkpoints return true early, and the checks after the
        // last checkpoint only set the flag. An exception partway through, such as a null Build
        // field, is printed and the flag is returned as it stood.
        boolean emulatorDetected = false;

        try
        {
            String fingerprint = Build.FINGERPRINT;
            boolean fingerprintMatch1 = fingerprint.contains(UiStrings2.decode(""));
            boolean fingerprintMatch2 = Build.FINGERPRINT.contains(ContentItem.decode(""));
            boolean fingerprintMatch3 = Build.FINGERPRINT.contains(UiStrings2.decode(""));
            boolean fingerprintMatch4 = Build.FINGERPRINT.contains(ContentItem.decode(""));
            emulatorDetected = fingerprintMatch1 || fingerprintMatch2 || fingerprintMatch3 || fingerprintMatch4;

            // Prefix, model and manufacturer matches are joined with OR, so any single hit makes
            // the method return true at the first checkpoint.
            boolean fingerprintPrefix1 = Build.FINGERPRINT.startsWith(UiStrings2.decode(""));
            boolean fingerprintPrefix2 = Build.FINGERPRINT.startsWith(ContentItem.decode(""));
            boolean modelContainsEmpty = Build.MODEL.contains(emptyText);
            boolean modelMatch1 = Build.MODEL.contains(UiStrings2.decode(""));
            boolean modelMatch2 = Build.MODEL.contains(ContentItem.decode(""));
            String manufacturer = Build.MANUFACTURER;
            boolean manufacturerMatch = manufacturer.contains(UiStrings2.decode(""));

            boolean deviceIndicatesEmulator = fingerprintPrefix1 ||
                    fingerprintPrefix2 ||
                    modelContainsEmpty ||
                    modelMatch1 ||
                    modelMatch2 ||
                    manufacturerMatch;

            emulatorDetected = deviceIndicatesEmulator;

            if (emulatorDetected)
            {
                return true;
            }

            // The build fields are joined with no separator and lowercased, so one contains call
            // covers every field. A match can also span the end of one field and the start of the
            // next, and only lowercase search strings can ever match.
            StringBuilder builder = new StringBuilder();
            builder.append(Build.FINGERPRINT);
            builder.append(Build.DEVICE);
            builder.append(Build.MODEL);
            builder.append(Build.BRAND);
            builder.append(Build.PRODUCT);
            builder.append(Build.MANUFACTURER);
            builder.append(Build.HARDWARE);
            builder.append(Build.CPU_ABI);
            String phoneInfo = builder.toString();
            phoneInfo = phoneInfo.toLowerCase();

            boolean infoMatch1 = phoneInfo.contains(ContentItem.decode(""));
            boolean infoMatch2 = phoneInfo.contains(UiStrings2.decode(""));
            boolean infoMatch3 = phoneInfo.contains(ContentItem.decode(""));
            boolean infoMatch4 = phoneInfo.contains(UiStrings2.decode(""));
            boolean infoMatch5 = phoneInfo.contains(ContentItem.decode(""));
            boolean infoMatch6 = phoneInfo.contains(UiStrings2.decode(""));
            boolean infoMatch7 = phoneInfo.contains(ContentItem.decode(""));
            boolean infoMatch8 = phoneInfo.contains(UiStrings2.decode(""));

            boolean phoneInfoMatches = infoMatch1 ||
                    infoMatch2 ||
                    infoMatch3 ||
                    infoMatch4 ||
                    infoMatch5 ||
                    infoMatch6 ||
                    infoMatch7 ||
                    infoMatch8;

            if (phoneInfoMatches)
            {
                return true;
            }

            boolean brandPrefixMatch = Build.BRAND.startsWith(ContentItem.decode(""));
            boolean devicePrefixMatch = Build.DEVICE.startsWith(UiStrings2.decode(""));

            // Brand and device must both match their prefixes; one alone does not set the flag.
            boolean brandAndDeviceMatch = brandPrefixMatch && devicePrefixMatch;
            if (brandAndDeviceMatch)
            {
                emulatorDetected = true;
            }

            boolean productEquals = Build.PRODUCT.equals(ContentItem.decode(""));
            boolean productMatch1 = Build.PRODUCT.contains(UiStrings2.decode(""));
            boolean productMatch2 = Build.PRODUCT.contains(ContentItem.decode(""));

            // The product is tested for an exact value and for two substrings; any one of them is
            // enough.
            boolean productIndicatesEmulator = productEquals ||
                    productMatch1 ||
                    productMatch2;

            if (productIndicatesEmulator)
            {
                emulatorDetected = true;
            }

            boolean hardwareMatch = UiStrings2.decode("").equals(Build.HARDWARE);
            if (hardwareMatch)
            {
                emulatorDetected = true;
            }

            if (emulatorDetected)
            {
                return true;
            }

            boolean emptyProduct = emptyText.equals(Build.PRODUCT);
            if (emptyProduct)
            {
                emulatorDetected = true;
            }

            // The path is built from the external storage root and two named parts; the file only
            // needs to exist to set the flag.
            File markerFile = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + ContentItem.decode("") + File.separatorChar + UiStrings2.decode(""));
            boolean markerFileExists = markerFile.exists();
            if (markerFileExists)
            {
                emulatorDetected = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return emulatorDetected;
    }
    
    public void flushPendingUsage()
    {
        try
        {
            Date currentDate = new Date();
            // dateText0 is the time of this flush, while dateText keeps the activity's start, so
            // the saved row carries both times.
            DateFormat dateFormat = new SimpleDateFormat(UiStrings2.decode(""), Locale.ENGLISH);
            String dateText0 = dateFormat.format(currentDate);
            // The stored id is read as a long; intValue keeps only its low 32 bits for the record
            // index.
            Long valueLong = prefs.getLong(ContentItem.decode(""), 0);
            int recordIndex = valueLong.intValue();
            DatabaseHelper dbEngine = dbHelper;
            MediaRecord[] findings = dbEngine.queryUsageRecords(accountId, valueLong, deviceKey, branchId, recordId, deviceName);
            usageRecords = findings;

            int idx;
            // Each pass overwrites pendingAmount, so only the last record's rate remains; rates
            // 2.0 then 5.0 leave 5.0. An empty result leaves the earlier pendingAmount in place.
            for (idx = 0; idx < findings.length; idx++)
            {
                pendingAmount = findings[idx].getRate();
            }
            // The sum is what gets saved; pendingAmount 5.0 with extraAmount 3 gives a rate of
            // 8.0.
            double totalAmount = pendingAmount + extraAmount;
            MediaRecord usageRecord = new MediaRecord();
            usageRecord.setRate(totalAmount);
            usageRecord.setTag(dateText0);
            usageRecord.setAuthor(dateText);
            usageRecord.setOffset(deviceKey);
            usageRecord.setIndex(recordIndex);
            usageRecord.setFileId(branchId);
            usageRecord.setDuration(deviceKey);
            usageRecord.setSize(ownerId);

            if (rawId == null || rawId.isEmpty())
            {
                usageRecord.setFlags(0);
            }
            else
            {
                usageRecord.setFlags(Long.parseLong(rawId));
            }

            usageRecord.setTimestamp(accountId);
            usageRecord.setDescription(deviceName);
            usageRecord.setCount(recordId);
            dbEngine.saveUsageRecord(usageRecord);
            // Both amounts are cleared only after saveUsageRecord returns. If the save throws, the
            // catch skips the reset and the same amounts are added again at the next flush.
            extraAmount = 0;
            pendingAmount = 0.00;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void flushSession()
    {
        try
        {
            Date currentDate = new Date();
            DateFormat dateFormat = new SimpleDateFormat(UiStrings2.decode(""), Locale.ENGLISH);
            String dateText0 = dateFormat.format(currentDate);
            DatabaseHelper dbAgent = dbHelper;
            // Records are looked up by owner, device name, branch, record and device key. As in
            // flushPendingUsage, the loop leaves totalAmount holding the last record's amount.
            MetricsRecord[] records1 = dbAgent.queryRecords(ownerId, deviceName, branchId, recordId, deviceKey);
            records = records1;

            int idx;
            for (idx = 0; idx < records1.length; idx++)
            {
                totalAmount = records1[idx].getAmount();
            }
            MetricsRecord VoiceRecord = new MetricsRecord();
            VoiceRecord.setOwnerId(ownerId);
            VoiceRecord.setRatio(0.0);
            VoiceRecord.setStarted(dateText);
            VoiceRecord.setSequence(deviceKey);

            if (rawId == null || rawId.isEmpty())
            {
                VoiceRecord.setRecordId(0);
            }
            else
            {
                VoiceRecord.setRecordId(Long.parseLong(rawId));
            }

            VoiceRecord.setBranchId(branchId);
            VoiceRecord.setDeviceKey(deviceKey);
            VoiceRecord.setAccount(accountId);
            VoiceRecord.setDeviceName(deviceName);
            // The stamp is the flush time in milliseconds since the epoch, while the started field
            // keeps the activity's start text.
            VoiceRecord.setStamp(currentDate.getTime());
            VoiceRecord.setPending(recordId);
            Long valueLong = prefs.getLong(ContentItem.decode(""), 0);
            // Older usage for this branch, device, owner and stored id is deleted before the new
            // record and its meta row are saved together.
            dbAgent.deleteOldUsage(branchId, deviceKey, ownerId, valueLong);
            ItemMeta gestureFlush = new ItemMeta();
            gestureFlush.setBranchId(branchId);
            gestureFlush.setOwnerId(ownerId);
            gestureFlush.setDeviceKey(deviceKey);
            gestureFlush.setRecordId(valueLong);
            gestureFlush.setRatio(0.0);
            gestureFlush.setUpdatedAt(dateText0);
            dbAgent.saveRecordWithMeta(VoiceRecord, gestureFlush);
            // Reached only when every database call above succeeds; any exception skips this
            // reset.
            pendingTime = 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Opens the local vault, unlocks it with the password derived from its root data and shows the stored image
    public void loadVaultImage()
    {
        try
        {
            // A missing path leaves vaultPath null, so opening the vault fails and the outer catch
            // shows the exception's message in a dialog.
            vaultPath = prefs.getString(ContentItem.decode(""), null);
            vault = new Cbvault();
            String licenseKey = UiStrings2.decode("");
            vault.setRuntimeLicense(licenseKey);
            vault.setVaultFile(vaultPath);
            vault.setPathSeparator('/');
            // Journaling and access-time tracking are turned off before the vault is opened with
            // mode 2.
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            rootStream = vault.openRootData();
            // The full root data is read in one call. Its length is cast to int, which holds only
            // for data under 2 GB.
            long rootIdx = rootStream.getLength();
            byte[] rootData = rootStream.read((int) rootIdx);
            rootStream.close();
            // The root data text, encrypted by CryptoUtils, becomes the vault password. When
            // checkVaultPassword rejects it, the method ends with no image and no dialog.
            String emptyString = new String(rootData, "");
            CryptoUtils crypt = new CryptoUtils();
            String pin = ContentItem.decode("");
            String encryptedPin = crypt.encrypt(emptyString, pin, false);
            boolean pinMatches = vault.checkVaultPassword(encryptedPin);

            if (pinMatches)
            {
                vault.setVaultPassword(encryptedPin);
                boolean vaultActive = vault.isActive();

                // fileTag is refreshed only while the vault reports active. Otherwise openFile
                // receives the previous fileTag, which is null on the first load.
                if (vaultActive)
                {
                    String fileName = UiStrings2.decode("");
                    String tagName = ContentItem.decode("");
                    fileTag = vault.getFileTagAsString(fileName, tagName);
                }
                try
                {
                    fileStream = vault.openFile(fileTag, 2, true, false, encryptedPin);
                    CBFSStorageStream fs = fileStream;
                    long offset = fs.getLength();
                    int intOffset = (int) offset;
                    byte[] bytes = fs.read(intOffset);
                    // For a ByteArrayInputStream, available returns the unread count, so
                    // imageBytes gets the same length and content as bytes.
                    imageStream = new ByteArrayInputStream(bytes);
                    int availableCount = imageStream.available();
                    imageBytes = new byte[availableCount];
                    imageStream.read(imageBytes, 0, availableCount);
                    byte[] imgBytes = imageBytes;
                    int imgLength = imgBytes.length;
                    Bitmap bitmapImage;

                    // decodeByteArray returns null when the bytes are not a supported image, and a
                    // null bitmap leaves the view empty.
                    bitmapImage = BitmapFactory.decodeByteArray(imgBytes, 0, imgLength);
                    photoView.setImageBitmap(bitmapImage);
                    // The refresh timer starts only after the bitmap is set, so a failed open or
                    // read never starts it.
                    startImageRefresh();
                }
                catch (CBFSStorageException e)
                {
                    String msg = e.getMessage();
                    showErrorDialog(msg);
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e1)
        {
            try
            {
                String msg = e1.getMessage();
                showErrorDialog(msg);
                e1.printStackTrace();
            }
            catch (Exception e2)
            {
                String msg = e2.getMessage();
                showErrorDialog(msg);
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause()
    {
        try
        {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onPause();
            // The resumed flag makes the cancel and flush work run once per visible period. When
            // onBackPressed has already done it, the flag is false and this pause skips it.
            if (resumed)
            {
                resumed = false;
                Timer timer;
                timer = uiTimer;
                if (timer != null)
                {
                    timer.cancel();
                    uiTimer = null;
                }
                // Each timer is cancelled and nulled so onResume can create a new one; a null
                // check guards timers that were never started.
                timer = clockTimer;
                if (timer != null)
                {
                    timer.cancel();
                    clockTimer = null;
                }
                timer = refreshTimer;
                if (timer != null)
                {
                    timer.cancel();
                    refreshTimer = null;
                }
                timer = syncTimer;
                if (timer != null)
                {
                    timer.cancel();
                    syncTimer = null;
                }
                timer = heartbeatTimer;
                if (timer != null)
                {
                    timer.cancel();
                    heartbeatTimer = null;
                }
                // Session data is flushed before pending usage; the imageTimer is not touched here
                // and keeps running.
                flushSession();
                flushPendingUsage();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume()
    {
        try
        {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            super.onResume();
            // resumeTime is replaced on every resume, even when the timers are already running.
            resumeTime = new Date();
            if (resumed == false)
            {
                // The flag is set before the timers start, so a second onResume without a pause in
                // between cannot start a second set.
                resumed = true;
                startUiTimer();
                startClockTimer();
                startSyncTimer();
                startHeartbeatTimer();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public String buildDeviceName()
    {
        // The text joins model, brand, release and SDK level with separators. When it already
        // starts with the manufacturer it is only capitalised; otherwise the capitalised
        // manufacturer and a separator go in front. The startsWith test is case-sensitive, so
        // "google" does not match "Google…".
        String manufacturer = Build.MANUFACTURER;
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MODEL);
        sb.append(ContentItem.decode(""));
        sb.append(Build.BRAND);
        sb.append(UiStrings2.decode(""));
        sb.append(Build.VERSION.RELEASE);
        sb.append(ContentItem.decode(""));
        sb.append(Build.VERSION.SDK_INT);
        String model = sb.toString();

        if (model.startsWith(manufacturer))
        {
            model = capitalize(model);
        }
        else
        {
            model = capitalize(manufacturer) + UiStrings2.decode("")  + model;
        }

        return model;
    }

    private String capitalize(String s)
    {
        // Null or empty input returns emptyValue instead of throwing on charAt.
        if (s == null || s.length() == 0)
        {
            return emptyValue;
        }

        char first = s.charAt(0);

        // Only the first character changes: "pixel" gives "Pixel", and text already starting in
        // upper case comes back unchanged.
        if (Character.isUpperCase(first))
        {
            return s;
        }
        else
        {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The image timer, file stream and vault are released in that order inside one try, so an
        // exception from fileStream.close leaves the vault open.
        try
        {
            if (imageTimer != null)
            {
                imageTimer.cancel();
                imageTimer = null;
            }
            if (fileStream != null)
            {
                fileStream.close();
            }
            if (vault != null)
            {
                vault.closeVault();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // super.onDestroy sits outside the try, so it runs even when releasing the vault fails.
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // super.onBackPressed runs first; the cleanup and navigation below still run within
            // this call.
            super.onBackPressed();
            Timer timer = uiTimer;
            if (timer != null)
            {
                timer.cancel();
                uiTimer = null;
            }
            timer = clockTimer;
            if (timer != null)
            {
                timer.cancel();
                clockTimer = null;
            }
            timer = refreshTimer;
            if (timer != null)
            {
                timer.cancel();
                refreshTimer = null;
            }
            timer = syncTimer;
            if (timer != null)
            {
                timer.cancel();
                syncTimer = null;
            }
            timer = heartbeatTimer;
            if (timer != null)
            {
                timer.cancel();
                heartbeatTimer = null;
            }
            // The session and usage flushes run here because the pause that follows skips them
            // once resumed is false.
            flushSession();
            flushPendingUsage();
            // saved here, so the pause that follows has nothing left to save
            resumed = false;
            Intent mainIntent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top and finishes the
            // activities above it, instead of adding a new copy to the back stack.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showMessage(String message)
    {
        try
        {
            // The dialog cannot be cancelled, so the negative button with its listener is the only
            // way to close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message).setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new ReturnToMainDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void showQueryDialog()
    {
        try
        {
            // A new non-cancelable dialog is built on each call; the cancel and confirm buttons
            // get listeners built around this activity.
            queryDialog = new Dialog(this);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            Button cancelBtn;
            cancelBtn = queryDialog.findViewById(R.id.ratingcancel);
            Button confirmBtn;
            confirmBtn = queryDialog.findViewById(R.id.ratingconfirm);
            SharedPreferences preferences = prefs;
            long loadedRecordId = preferences.getLong(ContentItem.decode(""), 0);
            long loadedBranchId = preferences.getLong(UiStrings2.decode(""), 0);
            long loadedOwnerId = preferences.getLong(ContentItem.decode(""), 0);
            long loadedAccountId = preferences.getLong(UiStrings2.decode(""), 0);
            // Queries are looked up with four ids read from preferences, not with the fields set
            // in onCreate.
            Message2[] retrievedQueries = dbHelper.fetchQueries(loadedRecordId, loadedBranchId, loadedOwnerId, loadedAccountId);
            queries = retrievedQueries;
            String queryBody;
            queryBody = null;

            // Only the first query fills the text box and sets queryKey. With no rows the box is
            // empty and queryKey keeps any earlier value.
            if (retrievedQueries.length != 0)
            {
                queryBody = retrievedQueries[0].getBody();
                queryKey = retrievedQueries[0].getQueryKey();
            }

            if (queryBody != null)
            {
                commentInput.setText(queryBody);
            }
            else
            {
                commentInput.setText(emptyValue);
            }
            cancelBtn.setOnClickListener(new DismissDialogClickListener4(this));
            confirmBtn.setOnClickListener(new ImageDialogCloseListener(this));
            queryDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public boolean isNetworkAvailable()
    {
        // The system service is cast to ConnectivityManager. If it is null, getActiveNetworkInfo
        // throws, and that exception reaches the caller because this method has no catch.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(UiStrings2.decode(""));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        
        // The network must be both connected and available. Anything else, including no active
        // network at all, shows the warning toast and returns false.
        if ((activeNetwork != null) && (activeNetwork.isConnected() && activeNetwork.isAvailable()))
        {
            return true;
        }
        else 
        {
            String msg = resources.getString(R.string.MainActivity_No_Internet_connection);
            android.content.Context context = getApplicationContext();
            FancyToast.makeText(context, msg, FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        }
        
        return false;
    }

    public void startClockTimer()
    {
        try
        {
            // The task runs on this Timer's own background thread, once a second with no first
            // delay. At a fixed rate, late runs are caught up so the average stays at one per
            // second.
            clockTimer = new Timer();
            CounterTimerTask timerTask = new CounterTimerTask(this);
            clockTimer.scheduleAtFixedRate(timerTask, 0, 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void startHeartbeatTimer()
    {
        try
        {
            // This timer starts at once and then waits 30 seconds after each run. Fixed-delay
            // scheduling lets a late run push back all the later ones.
            heartbeatTimer = new Timer();
            DisplayTimerTask timerTask = new DisplayTimerTask(this);
            heartbeatTimer.schedule(timerTask, 0, 30000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void startImageRefresh()
    {
        try
        {
            // The first run comes one second after the image is shown, then one every three
            // seconds at a fixed rate.
            imageTimer = new Timer();
            RandomBounceTask timerTask = new RandomBounceTask(this);
            imageTimer.scheduleAtFixedRate(timerTask, 1000, 3000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void startUiTimer()
    {
        try
        {
            // This timer runs every second at a fixed rate, starting at once, on its own
            // background thread.
            uiTimer = new Timer();
            DisplayImageTimerTask uiUpdateTask = new DisplayImageTimerTask(this);
            uiTimer.scheduleAtFixedRate(uiUpdateTask, 0, 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void startSyncTimer()
    {
        try
        {
            // This timer runs at once and then 20 seconds after each run, using fixed-delay
            // scheduling.
            syncTimer = new Timer();
            RefreshTimerTask syncTask = new RefreshTimerTask(this);
            syncTimer.schedule(syncTask, 0, 20000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    
    public void submitQuery()
    {
        try
        {
            // Without a network the toast from isNetworkAvailable is the only result, and no
            // request is built.
            if (isNetworkAvailable())
            {
                SharedPreferences preferences = prefs;
                String accessToken = preferences.getString(ContentItem.decode(""), null);
                // Five-minute connect and read timeouts let a slow server answer before the call
                // fails.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(5, TimeUnit.MINUTES);
                builder.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = builder.build();
                // Retrofit uses the first converter factory that can handle a type, so String
                // bodies go out as plain text through the scalars converter and other types go
                // through Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(emptyText)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService apiService = retrofit.create(ApiService.class);
                long groupKey = preferences.getLong(UiStrings2.decode(""), 0);
                long ownerId = preferences.getLong(ContentItem.decode(""), 0);
                String qKey = preferences.getString(UiStrings2.decode(""), null);
                String qTitle = preferences.getString(ContentItem.decode(""), null);
                long recId = preferences.getLong(UiStrings2.decode(""), 0);
                long devKey = preferences.getLong(ContentItem.decode(""), 0);
                String personName = preferences.getString(UiStrings2.decode(""), null);
                Message2[] list;
                JSONObject dataObject = new JSONObject();

                // A fresh DatabaseHelper is used here, and the query lookup takes the group,
                // owner, record and device ids read just above.
                list = new DatabaseHelper(DisplayImage_Local.this).fetchQueries(groupKey, ownerId, recId, devKey);
                queries = list;

                if (list.length != 0)
                {
                    queryKey = queries[0].getQueryKey();
                }

                // An existing query key means the stored query is updated instead of created
                if (queryKey != null && !queryKey.isEmpty())
                {
                    JSONObject queryObject1;
                    String bodyText1;

                    queryObject1 = new JSONObject();
                    queryObject1.put(ContentItem.decode(""), ownerId);
                    queryObject1.put(UiStrings2.decode(""), qKey);
                    queryObject1.put(ContentItem.decode(""), devKey);
                    queryObject1.put(UiStrings2.decode(""), personName);
                    queryObject1.put(ContentItem.decode(""), groupKey);
                    bodyText1 = commentInput.getText().toString();
                    // Non-empty text is sent under one key; an empty box sends JSON null under
                    // another key instead.
                    if (!bodyText1.isEmpty())
                    {
                        queryObject1.put(UiStrings2.decode(""), bodyText1);
                    }
                    else
                    {
                        queryObject1.put(ContentItem.decode(""), JSONObject.NULL);
                    }
                    queryObject1.put(UiStrings2.decode(""), qTitle);
                    queryObject1.put(ContentItem.decode(""), recId);
                    queryObject1.put(UiStrings2.decode(""), JSONObject.NULL);
                    queryObject1.put(ContentItem.decode(""), queryKey);
                    // The update request wraps the query object and also carries queryKey at the
                    // top level; the create request in the other branch carries only the wrapped
                    // object.
                    dataObject.put(UiStrings2.decode(""), queryObject1);
                    dataObject.put(ContentItem.decode(""), queryKey);
                    String requestData1 = dataObject.toString();
                    // The authorisation value is a fixed prefix followed by the stored token; a
                    // missing token adds the text "null".
                    String authToken1 = new StringBuilder().insert(0, UiStrings2.decode("")).append(accessToken).toString();
                    Call<String> updateCall =
                            apiService.updateContentQuery(requestData1, authToken1);
                    DisplayImageCallback callback = new DisplayImageCallback(this);
                    // enqueue returns at once, and the callback object built around this activity
                    // handles the reply. On Android, Retrofit delivers callbacks on the main
                    // thread.
                    updateCall.enqueue(callback);
                }
                else
                {
                    JSONObject queryObject2;
                    String bodyText2;

                    queryObject2 = new JSONObject();
                    queryObject2.put(ContentItem.decode(""), ownerId);
                    queryObject2.put(UiStrings2.decode(""), qKey);
                    queryObject2.put(ContentItem.decode(""), devKey);
                    queryObject2.put(UiStrings2.decode(""), personName);
                    queryObject2.put(ContentItem.decode(""), groupKey);
                    bodyText2 = commentInput.getText().toString();
                    if (!bodyText2.isEmpty())
                    {
                        queryObject2.put(UiStrings2.decode(""), bodyText2);
                    }
                    else
                    {
                        queryObject2.put(ContentItem.decode(""), JSONObject.NULL);
                    }
                    queryObject2.put(UiStrings2.decode(""), qTitle);
                    queryObject2.put(ContentItem.decode(""), recId);
                    queryObject2.put(UiStrings2.decode(""), JSONObject.NULL);
                    dataObject.put(ContentItem.decode(""), queryObject2);
                    String requestData2 = dataObject.toString();
                    String authToken2 = new StringBuilder().insert(0, UiStrings2.decode(""))
                            .append(accessToken).toString();
                    Call<String> createCall =
                            apiService.createContentQuery(requestData2, authToken2);
                    // The create call uses a different callback class from the update branch, but
                    // it also receives this activity.
                    ImageResponseCallback createCallback = new ImageResponseCallback(this);
                    createCall.enqueue(createCallback);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void handleServerResponse(String body)
    {
        try
        {
            int statusCode = httpStatus;
            // Any status other than 200 shows the not-found dialog, whatever the body holds.
            if (statusCode != 200)
            {
                String msg = resources.getString(R.string.MainActivity_Record_not_found);
                showErrorDialog(msg);
            }
            else
            {
                if ((body == null) || body.isEmpty())
                {
                    String msg = resources.getString(R.string.MainActivity_Record_not_found);
                    showErrorDialog(msg);
                }
                else
                {
                    String dataBody = body;
                    // A body that is not valid JSON throws JSONException, which is printed with no
                    // dialog. optString returns an empty string for a missing key, so a reply
                    // without an id ends with no message.
                    JSONObject json = new JSONObject(dataBody);
                    String key = ContentItem.decode("");
                    String id = json.optString(key);

                    if (!id.isEmpty())
                    {
                        if (id.matches(""))
                        {
                            SharedPreferences preferences = prefs;
                            long recId = preferences.getLong(UiStrings2.decode(""), 0);
                            long siteId = preferences.getLong(ContentItem.decode(""), 0);
                            String owner = preferences.getString(UiStrings2.decode(""), null);
                            String sender = preferences.getString(ContentItem.decode(""), null);
                            long stamp = preferences.getLong(UiStrings2.decode(""), 0);
                            long account = preferences.getLong(ContentItem.decode(""), 0);
                            String subject = preferences.getString(UiStrings2.decode(""), null);
                            // The local row stores the current text box contents under queryKey,
                            // with other fields taken from preferences and an empty subject.
                            Message2 queryRow = new Message2();
                            queryRow.setBody(commentInput.getText().toString());
                            queryRow.setOwner(owner);
                            queryRow.setTag(queryKey);
                            queryRow.setOwnerId(siteId);
                            queryRow.setExpiry(account);
                            queryRow.setStamp(stamp);
                            queryRow.setSenderName(sender);
                            queryRow.setSize(recId);
                            queryRow.setTitle(subject);
                            queryRow.setSubject(emptyValue);
                            DatabaseHelper dbHandler = new DatabaseHelper(DisplayImage_Local.this);

                            // The match count decides whether the row is inserted, with the
                            // submitted dialog, or updated, with the updated dialog.
                            if (dbHandler.countMatchingQueries(queryKey, recId, siteId, account) == 0)
                            {
                                dbHandler.insertQuery(queryRow);
                                String msg = resources.getString(R.string.DisplayHTMLContent_Query_Submitted);
                                showErrorDialog(msg);
                            }
                            else
                            {
                                dbHandler.update(queryRow);
                                String msg = resources.getString(R.string.DisplayHTMLContent_Query_Updated);
                                showErrorDialog(msg);
                            }
                        }
                        else
                        {
                            // This branch reads its preference keys in a different order and tags
                            // the row with the id from the reply instead of queryKey. The match
                            // count still uses queryKey.
                            SharedPreferences preferences = prefs;
                            long recId = preferences.getLong(ContentItem.decode(""), 0);
                            long siteId = preferences.getLong(UiStrings2.decode(""), 0);
                            String owner = preferences.getString(ContentItem.decode(""), null);
                            String sender = preferences.getString(UiStrings2.decode(""), null);
                            long stamp = preferences.getLong(ContentItem.decode(""), 0);
                            long account = preferences.getLong(UiStrings2.decode(""), 0);
                            String subject = preferences.getString(ContentItem.decode(""), null);
                            Message2 queryRow = new Message2();
                            queryRow.setBody(commentInput.getText().toString());
                            queryRow.setOwner(owner);
                            // The server's id becomes the row's tag here, unlike the other branch,
                            // which stores queryKey.
                            queryRow.setTag(id);
                            queryRow.setOwnerId(siteId);
                            queryRow.setExpiry(account);
                            queryRow.setStamp(stamp);
                            queryRow.setSenderName(sender);
                            queryRow.setSize(recId);
                            queryRow.setTitle(subject);
                            queryRow.setSubject(emptyValue);
                            DatabaseHelper dbHandler = new DatabaseHelper(DisplayImage_Local.this);

                            if (dbHandler.countMatchingQueries(queryKey, recId, siteId, account) == 0)
                            {
                                dbHandler.insertQuery(queryRow);
                                String msg = resources.getString(R.string.DisplayHTMLContent_Query_Submitted);
                                showErrorDialog(msg);
                            }
                            else
                            {
                                dbHandler.update(queryRow);
                                String msg = resources.getString(R.string.DisplayHTMLContent_Query_Updated);
                                showErrorDialog(msg);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public Context applyLocaleLegacy(Context context, String languageCode)
    {
        // Locale.setDefault changes the default for the whole process, not only this activity.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Layout direction is set only on API 17 and later, where Configuration.setLayoutDirection
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            configuration.setLayoutDirection(locale);
        }

        // updateConfiguration changes the given context's resources in place, so the same context
        // is returned rather than a new one.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public void showErrorDialog(String message)
    {
        try
        {
            // Same form as showMessage, but the negative button uses DisplayImageDismissListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.MainActivity_Message)).setMessage(message).setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new DisplayImageDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Context applyLocale(Context context, String languageCode)
    {
        // The code is saved before the branch, so it is stored whichever path runs.
        prefsEditor.putString(ContentItem.decode(""), languageCode);
        prefsEditor.apply();

        // On API 24 and later a new configuration context is returned; older versions change the
        // passed context's resources in place and return that context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return createLocaleContext(context, languageCode);
        }
        else
        {
            return applyLocaleLegacy(context, languageCode);
        }
    }

    public void applyLocaleToResources(String languageCode)
    {
        try
        {
            Resources res = getResources();
            // The public locale field is replaced, and the code is saved under a separate
            // preference key from the one applyLocale uses.
            locale = new Locale(languageCode);
            prefsEditor.putString(UiStrings2.decode(""), languageCode);
            prefsEditor.apply();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
            // Updating the base context's resources affects strings read through getResources,
            // which is separate from the localizedContext built in onCreate.
            getBaseContext().getResources().updateConfiguration(config, displayMetrics);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Context createLocaleContext(Context context, String languageCode)
    {
        Locale locale = new Locale(languageCode);
        // Like the legacy path, this changes the process-wide default locale.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Strings read through the returned context follow the given locale and direction, while
        // this activity's own resources are not updated by this call.
        return context.createConfigurationContext(configuration);
    }
}
