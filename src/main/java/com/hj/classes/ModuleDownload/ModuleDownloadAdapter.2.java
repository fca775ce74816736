package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.hj.classes.Activities.DisplayHTMLContent;
import com.app.classes.Activities.DisplayImage;
import com.app.classes.Activities.DisplayPDF;
import com.app.classes.Activities.DisplayTextDocuments;
import com.app.classes.Activities.NewRioActivity;
import com.hj.classes.Activities.NewRioActivity_Audio;
import com.hj.classes.Activities.PlayYoutubeContents;
import com.hj.classes.R;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.TheoryPapers.Utils.KeyDecoder;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.strings.TextDecoder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.jsoup.Jsoup;

public class ModuleDownloadAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {

    public static String currentFilePath;
    public static boolean downloadActive;
    int position;
    Resources resources;
    TextView statusView;
    ArrayList<HashMap<String, String>> contentItems;
    TextView titleView;
    TextView dateView;
    EditText inputField;
    TextView attemptedView;
    int licenseState;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    String contentUrl = null;
    Activity activity;
    List<DownloadTask> items;

    public void openContent(DownloadTask item, DownloadItemViewHolder holder, int index) {
        try {
            DatabaseHelper database = new DatabaseHelper(activity);
            long deviceKey = prefs.getLong(KeyDecoder.decode(""), 0L);
            long classKey = prefs.getLong(TextDecoder.decode(""), 0L);
            long subjectKey = prefs.getLong(KeyDecoder.decode(""), 0L);

            // Checks the attached displays before the content may be opened
            if (database.queryIntValue(deviceKey, classKey, subjectKey) == 0) {
                Display[] displays = ((DisplayManager) activity.getApplicationContext()
                        .getSystemService(TextDecoder.decode(""))).getDisplays();
                int length = displays.length;
                if (length == 0) {
                    return;
                }
                if (length > 1) {
                    showCastDialog();
                    return;
                }
                if (length != 1) {
                    return;
                }
                Display display = displays[0];
                if (display.getDisplayId() != 0 || !display.toString().contains(KeyDecoder.decode(""))) {
                    showCastDialog();
                    return;
                }
            }

            String deviceId = prefs.getString(TextDecoder.decode(""), null);
            if (deviceId == null || deviceId.matches(KeyDecoder.decode(""))) {
                deviceId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(),
                        TextDecoder.decode(""));
            }
            String registeredId = database.findStringByThreeColumns(deviceKey, classKey, subjectKey);
            if (registeredId == null || !deviceId.matches(registeredId)) {
                if (registeredId != null && !registeredId.isEmpty()) {
                    String registeredTitle = database.queryTitle(deviceKey, classKey, subjectKey);
                    showMessage(new StringBuilder()
                            .insert(0, resources.getString(R.string.Content_Adapter_DeRegister))
                            .append(registeredTitle)
                            .append(resources.getString(R.string.Content_Adapter_Register))
                            .toString());
                    return;
                }
                showMessage(resources.getString(R.string.Content_Adapter_Detail_Page));
                return;
            }

            long contentId = items.get(index).getCreatedTime();
            String contentText = items.get(index).getFileName();
            String title = items.get(index).getTitle();
            long size = items.get(index).getSize();
            String limit2 = items.get(index).getLimit2();
            String mime = items.get(index).getMime();
            String edition = items.get(index).getEdition();
            String validFrom = items.get(index).getUrl();
            String validTo = items.get(index).getComment();
            String category = items.get(index).getCategory();
            String contentKey = items.get(index).getPath();
            prefsEditor.putLong(KeyDecoder.decode(""), contentId);
            prefsEditor.putString(TextDecoder.decode(""), contentKey);
            prefsEditor.apply();
            String uuid = items.get(index).getUuid();
            String region = items.get(index).getRegion();
            String keywords = items.get(index).getKeywords();
            String description = items.get(index).getDescription();
            int contentType = items.get(index).getCode();
            int priority = items.get(index).getPriority();
            long lastAccess = items.get(index).getLastAccess();
            int sequence = items.get(index).getSequence();
            int readCount = items.get(index).getReadCount();
            int flagCount = items.get(index).getFlagCount();
            int tabIndex = items.get(index).getTabIndex();
            int accessMode = items.get(index).getStars();
            int level = items.get(index).getLevel();
            int allowedCopies = items.get(index).getCopies();
            int lastRead = items.get(index).getLastRead();
            long lastOpened = items.get(index).getLastOpened();
            int openMode = items.get(index).getRetryCount();
            prefsEditor.putLong(KeyDecoder.decode(""), lastOpened);
            prefsEditor.putInt(TextDecoder.decode(""), lastRead);
            prefsEditor.putInt(KeyDecoder.decode(""), allowedCopies);
            prefsEditor.putString(TextDecoder.decode(""), category);
            prefsEditor.apply();

            File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs fs = new StatFs(externalFilesDir.getPath());
            long availableBytes = fs.getBlockSizeLong() * fs.getAvailableBlocksLong();
            if (size != 0L && size >= availableBytes) {
                FancyToast.makeText(activity.getApplicationContext(),
                        resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG,
                        FancyToast.WARNING, true).show();
                return;
            }
            long downloadTime = prefs.getLong(KeyDecoder.decode(""), 0L);

            long expectedSize;
            try {
                expectedSize = database.getLongByRange(contentId, downloadTime);
            } catch (Exception e) {
                e.printStackTrace();
                expectedSize = 0L;
            }
            if (contentType == 0) {
                FancyToast.makeText(activity.getApplicationContext(),
                        resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG,
                        FancyToast.DEFAULT, true).show();
                return;
            }
            if (title != null && !title.isEmpty() && title.contains(TextDecoder.decode(""))) {
                title = title.replaceAll(KeyDecoder.decode(""), TextDecoder.decode(""));
            }

            prefsEditor.putInt(KeyDecoder.decode(""), accessMode);
            prefsEditor.putInt(TextDecoder.decode(""), level);
            prefsEditor.putString(KeyDecoder.decode(""), mime);
            prefsEditor.putString(TextDecoder.decode(""), edition);
            prefsEditor.putString(KeyDecoder.decode(""), limit2);
            prefsEditor.putInt(TextDecoder.decode(""), tabIndex);
            prefsEditor.putInt(KeyDecoder.decode(""), sequence);
            prefsEditor.putInt(TextDecoder.decode(""), readCount);
            prefsEditor.putLong(KeyDecoder.decode(""), contentId);
            prefsEditor.putString(TextDecoder.decode(""), contentText);
            prefsEditor.putString(KeyDecoder.decode(""), title);
            prefsEditor.apply();
            if (contentKey != null && !contentKey.isEmpty()) {
                long parsedKey = Long.parseLong(contentKey);
                prefsEditor.putLong(TextDecoder.decode(""), parsedKey);
                prefsEditor.apply();
            }
            long userKey = prefs.getLong(KeyDecoder.decode(""), 0L);
            long sessionKey = prefs.getLong(TextDecoder.decode(""), 0L);
            long accountKey = prefs.getLong(KeyDecoder.decode(""), 0L);
            String accountName = prefs.getString(TextDecoder.decode(""), null);
            long periodKey = prefs.getLong(KeyDecoder.decode(""), 0L);

            if (contentType == 1) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        if (contentText != null && !contentText.isEmpty()) {
                            if (!contentText.contains(TextDecoder.decode(""))
                                    && !contentText.contains(KeyDecoder.decode(""))) {
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            } else {
                                if (contentText.contains(TextDecoder.decode(""))
                                        && contentText.contains(KeyDecoder.decode(""))) {
                                    contentText = Jsoup.parse(contentText).text();
                                }
                                String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                        .append(contentKey).append(KeyDecoder.decode("")).toString();
                                String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                        + TextDecoder.decode("") + localName;
                                File file = new File(localPath);
                                prefsEditor.putString(KeyDecoder.decode(""), title);
                                prefsEditor.putString(TextDecoder.decode(""), localName);
                                prefsEditor.apply();
                                if (!file.exists()) {
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                } else {
                                    File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = prefs.getString(KeyDecoder.decode(""), null);
                                    File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                                    if (!savedFile.exists()) {
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, item);
                                        }
                                    } else if (savedFile.length() != expectedSize || expectedSize == 0L) {
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        startDownload(holder, item);
                                    } else if (openMode == 2) {
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), NewRioActivity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else if (contentText != null && !contentText.isEmpty()) {
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentText.contains(KeyDecoder.decode(""))
                                && contentText.contains(TextDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                                .append(contentKey).append(TextDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + KeyDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(TextDecoder.decode(""), title);
                        prefsEditor.putString(KeyDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(TextDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), NewRioActivity.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    }
                } else {
                    showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                }
            }

            if (contentType == 2) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        if (contentText != null && !contentText.isEmpty()) {
                            if (!contentText.contains(TextDecoder.decode(""))
                                    && !contentText.contains(KeyDecoder.decode(""))) {
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            } else {
                                if (contentText.contains(TextDecoder.decode(""))
                                        && contentText.contains(KeyDecoder.decode(""))) {
                                    contentText = Jsoup.parse(contentText).text();
                                }
                                String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                        .append(contentKey).append(KeyDecoder.decode("")).toString();
                                String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                        + TextDecoder.decode("") + localName;
                                File file = new File(localPath);
                                prefsEditor.putString(KeyDecoder.decode(""), title);
                                prefsEditor.putString(TextDecoder.decode(""), localName);
                                prefsEditor.apply();
                                if (!file.exists()) {
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                } else {
                                    File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = prefs.getString(KeyDecoder.decode(""), null);
                                    File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                                    if (savedFile.exists()) {
                                        if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                            if (openMode == 2) {
                                                prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                                prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                                prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                                prefsEditor.apply();
                                                prefsEditor.putInt(TextDecoder.decode(""), 1);
                                                prefsEditor.apply();
                                                Intent intent = new Intent(activity.getApplicationContext(),
                                                        NewRioActivity_Audio.class);
                                                activity.startActivity(intent);
                                            }
                                        } else {
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            startDownload(holder, item);
                                        }
                                    } else if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            }
                        } else {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else if (contentText != null && !contentText.isEmpty()) {
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentText.contains(KeyDecoder.decode(""))
                                && contentText.contains(TextDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                                .append(contentKey).append(TextDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + KeyDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(TextDecoder.decode(""), title);
                        prefsEditor.putString(KeyDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(TextDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                NewRioActivity_Audio.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    }
                } else {
                    showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                }
            }

            if (contentType == 3) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                        prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), DisplayImage.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    String savedFileName = savedFile.toString()
                                            .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                    prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                    prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                    prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                    prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                    prefsEditor.apply();
                                    prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                    prefsEditor.apply();
                                    Intent intent = new Intent(activity.getApplicationContext(), DisplayImage.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            if (contentType == 4) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                        prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), DisplayPDF.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    String savedFileName = savedFile.toString()
                                            .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                    prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                    prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                    prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                    prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                    prefsEditor.apply();
                                    prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                    prefsEditor.apply();
                                    Intent intent = new Intent(activity.getApplicationContext(), DisplayPDF.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            if (contentType == 5) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        currentFilePath = savedFile.toString();
                                        // Restart the local server before showing the HTML content
                                        if (downloadActive) {
                                            downloadActive = false;
                                            stopLocalServer();
                                        }
                                        if (!downloadActive && startLocalServer()) {
                                            String serverAddress = getLocalAddress();
                                            String savedFileName = savedFile.toString()
                                                    .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                            prefsEditor.putString(TextDecoder.decode(""), serverAddress);
                                            prefsEditor.putBoolean(KeyDecoder.decode(""), true);
                                            prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                            prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                            prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                            prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                            prefsEditor.apply();
                                            downloadActive = true;
                                            prefsEditor.putInt(TextDecoder.decode(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayHTMLContent.class);
                                            activity.startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    currentFilePath = savedFile.toString();
                                    if (downloadActive) {
                                        downloadActive = false;
                                        stopLocalServer();
                                    }
                                    if (!downloadActive && startLocalServer()) {
                                        String serverAddress = getLocalAddress();
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                        prefsEditor.putString(KeyDecoder.decode(""), serverAddress);
                                        prefsEditor.putBoolean(TextDecoder.decode(""), true);
                                        prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        downloadActive = true;
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayHTMLContent.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            if (contentType == 6) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                        prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayTextDocuments.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    String savedFileName = savedFile.toString()
                                            .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                    prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                    prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                    prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                    prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                    prefsEditor.apply();
                                    prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                    prefsEditor.apply();
                                    Intent intent = new Intent(activity.getApplicationContext(),
                                            DisplayTextDocuments.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            if (contentType == 10) {
                String priorityText = priority != 0 ? String.valueOf(priority) : null;
                prefsEditor.putInt(TextDecoder.decode(""), flagCount);
                prefsEditor.putString(KeyDecoder.decode(""), priorityText);
                prefsEditor.putString(TextDecoder.decode(""), keywords);
                prefsEditor.putString(KeyDecoder.decode(""), description);
                prefsEditor.putString(TextDecoder.decode(""), uuid);
                prefsEditor.putString(KeyDecoder.decode(""), region);
                prefsEditor.putLong(TextDecoder.decode(""), lastAccess);
                prefsEditor.apply();
                if (accessMode == 1) {
                    if (keywords != null && !keywords.isEmpty() && description != null && !description.isEmpty()) {
                        if (isNetworkAvailable()) {
                            new DownloadContentTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    } else if (database.countContentRecords(sessionKey, lastAccess, periodKey, contentId, accountKey) == 0) {
                        if (isNetworkAvailable()) {
                            DownloadItemViewHolder.progressView.setVisibility(View.VISIBLE);
                            fetchContent();
                        }
                    } else if (allowedCopies <= database.countOpenedRecords(lastAccess, sessionKey, periodKey, contentId)) {
                        if (database.getPendingRequest(lastAccess, sessionKey) != 0L) {
                            showRenewalPrompt();
                        } else if (isNetworkAvailable()) {
                            openContentViewer();
                        }
                    } else if (isNetworkAvailable()) {
                        openContentViewer();
                    }
                } else if (accessMode == 2) {
                    if (database.countAttempts(periodKey, sessionKey, lastAccess, contentId) == 0) {
                        if (isNetworkAvailable()) {
                            startTest();
                        }
                    } else if (database.countCompletedAttempts(periodKey, sessionKey, lastAccess, contentId) >= 3) {
                        if (isNetworkAvailable()) {
                            startTest();
                        }
                    } else {
                        resumeTest();
                    }
                }
                return;
            }

            if (contentType == 11) {
                if (!isNetworkAvailable()) {
                    return;
                }
                if (contentText == null || contentText.isEmpty()) {
                    showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                    return;
                }
                if (!contentText.contains(KeyDecoder.decode("")) && !contentText.contains(TextDecoder.decode(""))) {
                    showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                    return;
                }
                prefsEditor.putString(KeyDecoder.decode(""), contentText);
                prefsEditor.apply();
                if (contentText.contains(TextDecoder.decode("")) || contentText.contains(KeyDecoder.decode(""))) {
                    Intent intent = new Intent(activity.getApplicationContext(), PlayYoutubeContents.class);
                    activity.startActivity(intent);
                    return;
                }
                try {
                    Uri uri = Uri.parse(contentText);
                    Intent intent = new Intent(TextDecoder.decode(""), uri);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, KeyDecoder.decode(""), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
