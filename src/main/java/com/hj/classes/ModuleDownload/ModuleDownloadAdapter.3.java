package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ModuleDownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

    int retryCount;
    String currentUrl = null;
    String currentMessage = null;
    List<DownloadTask> items;
    EditText inputField;
    TextView titleView;
    String contentId = null;
    Resources resources;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Activity activity;
    String lastKey2;
    String contentUrl = null;
    int licenseState;

    // Opens an already downloaded file, or checks licence, validity, views and free space before a download.
    public void bindItem(DownloadTask model, DownloadViewHolder holder, int position) {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            long accountId = this.prefs.getLong(AesCipher.decrypt(""), 0L);

            if (isOnline()) {
                long packageId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                long displayId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                long sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                int recordCount = databaseHelper.queryIntValue(accountId, displayId, sessionId);
                if (recordCount == 0) {
                    DisplayManager displayManager = (DisplayManager) this.activity.getSystemService(AesCipher.decrypt(""));
                    Display[] displays = displayManager.getDisplays();
                    int count = displays.length;
                    if (count == 0) {
                        return;
                    } else if (count > 1) {
                        onExternalDisplayDetected();
                        return;
                    } else if (count == 1) {
                        Display display = displays[0];
                        int displayId1 = display.getDisplayId();
                        String displayName = display.toString();
                        if (displayId1 != 0 || !displayName.contains(ViewAnimator.decode(""))) {
                            onExternalDisplayDetected();
                            return;
                        }
                    }

                    String itemId = this.items.get(position).getId();
                    String fileSizeString = this.items.get(position).getFileSizeText();
                    if (fileSizeString != null && !fileSizeString.isEmpty() && fileSizeString.contains(AesCipher.decrypt(""))) {
                        fileSizeString = fileSizeString.replaceAll(ViewAnimator.decode(""), AesCipher.decrypt(""));
                    }

                    long fileSizeLong;
                    int delfullPathFile = this.items.get(position).getDownloadState();
                    long fileId = this.items.get(position).getFileId();

                    try {
                        fileSizeLong = databaseHelper.getLongByRange(fileId, accountId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileSizeLong = 0;
                    }


                    String pathDel = new StringBuilder().insert(0, ViewAnimator.decode("")).append(itemId).append(AesCipher.decrypt("")).toString();
                    String filePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ViewAnimator.decode("") + pathDel;
                    File file = new File(filePath);
                    if (file.exists()) {
                        if (file.length() == fileSizeLong && fileSizeLong != 0L) {
                            // file exists and valid
                            switch (delfullPathFile) {
                                case 2: {
                                    openContent(model, holder, position);
                                    return;
                                }
                                default: {
                                    {
                                        String title = this.items.get(position).getId();
                                        String downloadUrl = this.items.get(position).getValidFrom();
                                        String description = this.items.get(position).getValidTo();
                                        this.contentId = this.items.get(position).getContentId();
                                        this.currentUrl = this.items.get(position).getUrl();
                                        this.currentMessage = this.items.get(position).getMessage();
                                        long zipSize = this.items.get(position).getZipSize();
                                        this.lastKey2 = this.items.get(position).getKey();
                                        this.editor.putString(AesCipher.decrypt(""), title);
                                        this.editor.apply();
                                        long contentIdL = 0L;
                                        if (title != null && !title.isEmpty()) {
                                            contentIdL = Long.parseLong(title);
                                            this.editor.putLong(ViewAnimator.decode(""), contentIdL);
                                            this.editor.apply();
                                        }

                                        long ptmId = this.items.get(position).getFileId();
                                        this.editor.putLong(AesCipher.decrypt(""), zipSize);
                                        this.editor.putLong(ViewAnimator.decode(""), ptmId);
                                        this.editor.apply();
                                        this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(AesCipher.decrypt(""), null), packageId);
                                        if (this.licenseState == 2) {
                                            if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                                String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                                this.showMessageDialog(message);
                                                return;
                                            }
                                        }

                                        if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                            Date currentDate = new Date(System.currentTimeMillis());
                                            String currentTime = (new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH)).format(currentDate);
                                            String startDateStr = downloadUrl.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                            assert description != null;

                                            String endDateStr = description.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                            SimpleDateFormat dateFormat = new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH);
                                            Date startDate = dateFormat.parse(startDateStr);
                                            Date endDate = dateFormat.parse(endDateStr);
                                            Date currentDt = dateFormat.parse(currentTime);
                                            boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                            boolean remove = false;
                                            String message;
                                            if (!isWithinValidity) {
                                                message = this.resources.getString(R.string.Content_Adapter_Validity);
                                                Toast.makeText(this.activity, message, 1).show();
                                                remove = true;
                                            }

                                            if (remove) {
                                                return;
                                            }

                                            long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                            {
                                String title = this.items.get(position).getId();
                                String downloadUrl = this.items.get(position).getValidFrom();
                                String description = this.items.get(position).getValidTo();
                                this.contentId = this.items.get(position).getContentId();
                                this.currentUrl = this.items.get(position).getUrl();
                                this.currentMessage = this.items.get(position).getMessage();
                                long zipSize = this.items.get(position).getZipSize();
                                this.lastKey2 = this.items.get(position).getKey();
                                this.editor.putString(ViewAnimator.decode(""), title);
                                this.editor.apply();
                                long contentIdL = 0L;
                                if (title != null && !title.isEmpty()) {
                                    contentIdL = Long.parseLong(title);
                                    this.editor.putLong(AesCipher.decrypt(""), contentIdL);
                                    this.editor.apply();
                                }

                                long ptmId = this.items.get(position).getFileId();
                                this.editor.putLong(ViewAnimator.decode(""), zipSize);
                                this.editor.putLong(AesCipher.decrypt(""), ptmId);
                                this.editor.apply();
                                this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(ViewAnimator.decode(""), null), packageId);
                                if (this.licenseState == 2) {
                                    if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                        String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                        this.showMessageDialog(message);
                                        return;
                                    }
                                }

                                if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                    Date currentDate = new Date(System.currentTimeMillis());
                                    String currentTime = (new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH)).format(currentDate);
                                    String startDateStr = downloadUrl.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                    assert description != null;

                                    String endDateStr = description.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                                    Date startDate = dateFormat.parse(startDateStr);
                                    Date endDate = dateFormat.parse(endDateStr);
                                    Date currentDt = dateFormat.parse(currentTime);
                                    boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                    boolean remove = false;
                                    String message;
                                    if (!isWithinValidity) {
                                        message = this.resources.getString(R.string.Content_Adapter_Validity);
                                        Toast.makeText(this.activity, message, 1).show();
                                        remove = true;
                                    }

                                    if (remove) {
                                        return;
                                    }

                                    long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                } else {
                                    long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                }
                            }
                            return;
                        }
                    } else {
                        {
                            String title = this.items.get(position).getId();
                            String downloadUrl = this.items.get(position).getValidFrom();
                            String description = this.items.get(position).getValidTo();
                            this.contentId = this.items.get(position).getContentId();
                            this.currentUrl = this.items.get(position).getUrl();
                            this.currentMessage = this.items.get(position).getMessage();
                            long zipSize = this.items.get(position).getZipSize();
                            this.lastKey2 = this.items.get(position).getKey();
                            this.editor.putString(AesCipher.decrypt(""), title);
                            this.editor.apply();
                            long contentIdL = 0L;
                            if (title != null && !title.isEmpty()) {
                                contentIdL = Long.parseLong(title);
                                this.editor.putLong(ViewAnimator.decode(""), contentIdL);
                                this.editor.apply();
                            }

                            long ptmId = this.items.get(position).getFileId();
                            this.editor.putLong(AesCipher.decrypt(""), zipSize);
                            this.editor.putLong(ViewAnimator.decode(""), ptmId);
                            this.editor.apply();
                            this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(AesCipher.decrypt(""), null), packageId);
                            if (this.licenseState == 2) {
                                if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                    String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                    this.showMessageDialog(message);
                                    return;
                                }
                            }

                            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                Date currentDate = new Date(System.currentTimeMillis());
                                String currentTime = (new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH)).format(currentDate);
                                String startDateStr = downloadUrl.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                assert description != null;

                                String endDateStr = description.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                SimpleDateFormat dateFormat = new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH);
                                Date startDate = dateFormat.parse(startDateStr);
                                Date endDate = dateFormat.parse(endDateStr);
                                Date currentDt = dateFormat.parse(currentTime);
                                boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                boolean remove = false;
                                String message;
                                if (!isWithinValidity) {
                                    message = this.resources.getString(R.string.Content_Adapter_Validity);
                                    Toast.makeText(this.activity, message, 1).show();
                                    remove = true;
                                }

                                if (remove) {
                                    return;
                                }

                                long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            } else {
                                long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            }
                        }

                        return;
                    }
                } else {
                    String itemId = this.items.get(position).getId();
                    String fileSizeString = this.items.get(position).getFileSizeText();
                    if (fileSizeString != null && !fileSizeString.isEmpty() && fileSizeString.contains(ViewAnimator.decode(""))) {
                        fileSizeString = fileSizeString.replaceAll(AesCipher.decrypt(""), ViewAnimator.decode(""));
                    }

                    long fileSizeLong;
                    int delfullPathFile = this.items.get(position).getDownloadState();
                    long fileId = this.items.get(position).getFileId();
                    try {
                        fileSizeLong = databaseHelper.getLongByRange(fileId, accountId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileSizeLong = 0;
                    }

                    String pathDel = new StringBuilder().insert(0, AesCipher.decrypt("")).append(itemId).append(ViewAnimator.decode("")).toString();
                    String filePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AesCipher.decrypt("") + pathDel;
                    File file = new File(filePath);
                    if (file.exists()) {
                        if (file.length() == fileSizeLong && fileSizeLong != 0L) {
                            // file exists and valid
                            switch (delfullPathFile) {
                                case 2: {
                                    openContent(model, holder, position);
                                    return;
                                }
                                default: {
                                    {
                                        String title = this.items.get(position).getId();
                                        String downloadUrl = this.items.get(position).getValidFrom();
                                        String description = this.items.get(position).getValidTo();
                                        this.contentId = this.items.get(position).getContentId();
                                        this.currentUrl = this.items.get(position).getUrl();
                                        this.currentMessage = this.items.get(position).getMessage();
                                        long zipSize = this.items.get(position).getZipSize();
                                        this.lastKey2 = this.items.get(position).getKey();
                                        this.editor.putString(ViewAnimator.decode(""), title);
                                        this.editor.apply();
                                        long contentIdL = 0L;
                                        if (title != null && !title.isEmpty()) {
                                            contentIdL = Long.parseLong(title);
                                            this.editor.putLong(AesCipher.decrypt(""), contentIdL);
                                            this.editor.apply();
                                        }

                                        long ptmId = this.items.get(position).getFileId();
                                        this.editor.putLong(ViewAnimator.decode(""), zipSize);
                                        this.editor.putLong(AesCipher.decrypt(""), ptmId);
                                        this.editor.apply();
                                        this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(ViewAnimator.decode(""), null), packageId);
                                        if (this.licenseState == 2) {
                                            if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                                String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                                this.showMessageDialog(message);
                                                return;
                                            }
                                        }

                                        if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                            Date currentDate = new Date(System.currentTimeMillis());
                                            String currentTime = (new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH)).format(currentDate);
                                            String startDateStr = downloadUrl.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                            assert description != null;

                                            String endDateStr = description.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                            SimpleDateFormat dateFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                                            Date startDate = dateFormat.parse(startDateStr);
                                            Date endDate = dateFormat.parse(endDateStr);
                                            Date currentDt = dateFormat.parse(currentTime);
                                            boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                            boolean remove = false;
                                            String message;
                                            if (!isWithinValidity) {
                                                message = this.resources.getString(R.string.Content_Adapter_Validity);
                                                Toast.makeText(this.activity, message, 1).show();
                                                remove = true;
                                            }

                                            if (remove) {
                                                return;
                                            }

                                            long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        }
                                    }

                                    return;
                                }
                            }
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                            {
                                String title = this.items.get(position).getId();
                                String downloadUrl = this.items.get(position).getValidFrom();
                                String description = this.items.get(position).getValidTo();
                                this.contentId = this.items.get(position).getContentId();
                                this.currentUrl = this.items.get(position).getUrl();
                                this.currentMessage = this.items.get(position).getMessage();
                                long zipSize = this.items.get(position).getZipSize();
                                this.lastKey2 = this.items.get(position).getKey();
                                this.editor.putString(AesCipher.decrypt(""), title);
                                this.editor.apply();
                                long contentIdL = 0L;
                                if (title != null && !title.isEmpty()) {
                                    contentIdL = Long.parseLong(title);
                                    this.editor.putLong(ViewAnimator.decode(""), contentIdL);
                                    this.editor.apply();
                                }

                                long ptmId = this.items.get(position).getFileId();
                                this.editor.putLong(AesCipher.decrypt(""), zipSize);
                                this.editor.putLong(ViewAnimator.decode(""), ptmId);
                                this.editor.apply();
                                this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(AesCipher.decrypt(""), null), packageId);
                                if (this.licenseState == 2) {
                                    if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                        String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                        this.showMessageDialog(message);
                                        return;
                                    }
                                }

                                if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                    Date currentDate = new Date(System.currentTimeMillis());
                                    String currentTime = (new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH)).format(currentDate);
                                    String startDateStr = downloadUrl.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                    assert description != null;

                                    String endDateStr = description.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH);
                                    Date startDate = dateFormat.parse(startDateStr);
                                    Date endDate = dateFormat.parse(endDateStr);
                                    Date currentDt = dateFormat.parse(currentTime);
                                    boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                    boolean remove = false;
                                    String message;
                                    if (!isWithinValidity) {
                                        message = this.resources.getString(R.string.Content_Adapter_Validity);
                                        Toast.makeText(this.activity, message, 1).show();
                                        remove = true;
                                    }

                                    if (remove) {
                                        return;
                                    }

                                    long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                } else {
                                    long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                }
                            }

                            return;
                        }
                    } else {
                        {
                            String title = this.items.get(position).getId();
                            String downloadUrl = this.items.get(position).getValidFrom();
                            String description = this.items.get(position).getValidTo();
                            this.contentId = this.items.get(position).getContentId();
                            this.currentUrl = this.items.get(position).getUrl();
                            this.currentMessage = this.items.get(position).getMessage();
                            long zipSize = this.items.get(position).getZipSize();
                            this.lastKey2 = this.items.get(position).getKey();
                            this.editor.putString(ViewAnimator.decode(""), title);
                            this.editor.apply();
                            long contentIdL = 0L;
                            if (title != null && !title.isEmpty()) {
                                contentIdL = Long.parseLong(title);
                                this.editor.putLong(AesCipher.decrypt(""), contentIdL);
                                this.editor.apply();
                            }

                            long ptmId = this.items.get(position).getFileId();
                            this.editor.putLong(ViewAnimator.decode(""), zipSize);
                            this.editor.putLong(AesCipher.decrypt(""), ptmId);
                            this.editor.apply();
                            this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(ViewAnimator.decode(""), null), packageId);
                            if (this.licenseState == 2) {
                                if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                    String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                    this.showMessageDialog(message);
                                    return;
                                }
                            }

                            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                Date currentDate = new Date(System.currentTimeMillis());
                                String currentTime = (new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH)).format(currentDate);
                                String startDateStr = downloadUrl.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                assert description != null;

                                String endDateStr = description.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                SimpleDateFormat dateFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                                Date startDate = dateFormat.parse(startDateStr);
                                Date endDate = dateFormat.parse(endDateStr);
                                Date currentDt = dateFormat.parse(currentTime);
                                boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                boolean remove = false;
                                String message;
                                if (!isWithinValidity) {
                                    message = this.resources.getString(R.string.Content_Adapter_Validity);
                                    Toast.makeText(this.activity, message, 1).show();
                                    remove = true;
                                }

                                if (remove) {
                                    return;
                                }

                                long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            } else {
                                long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            }
                        }

                    }
                }
            } else {
                // Offline: a complete file can only be opened, anything else is deleted
                String itemId = this.items.get(position).getId();
                String fileSizeString = this.items.get(position).getFileSizeText();
                if (fileSizeString != null && !fileSizeString.isEmpty() && fileSizeString.contains(AesCipher.decrypt(""))) {
                    fileSizeString = fileSizeString.replaceAll(ViewAnimator.decode(""), AesCipher.decrypt(""));
                }

                long fileSizeLong;
                int delfullPathFile = this.items.get(position).getDownloadState();
                long fileId = this.items.get(position).getFileId();
                try {
                    fileSizeLong = databaseHelper.getLongByRange(fileId, accountId);
                } catch (Exception e) {
                    e.printStackTrace();
                    fileSizeLong = 0;
                }

                String pathDel = new StringBuilder().insert(0, ViewAnimator.decode("")).append(itemId).append(AesCipher.decrypt("")).toString();
                String filePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ViewAnimator.decode("") + pathDel;
                File file = new File(filePath);
                if (file.exists()) {
                    if (file.length() == fileSizeLong && fileSizeLong != 0L) {
                        if (delfullPathFile == 2) {
                            openContent(model, holder, position);
                            return;
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                        this.showMessageDialog(this.resources.getString(R.string.Content_Adapter_File_Download));
                        return;
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    this.showMessageDialog(this.resources.getString(R.string.Content_Adapter_File_Download));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
