// Stand-in for the unserved DownloadManagerPlus library: queues a URL with android.app.DownloadManager under a token and reports its progress.
package ir.siaray.downloadmanagerplus.classes;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;

public class Downloader {
    private static final long POLL_MS = 500;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final DownloadManager manager;
    private final SharedPreferences tokens;
    private DownloadListener listener;
    private String url, token, title, description, destinationDir, fileName;
    private boolean keptAllDownload = true, allowedOverRoaming = true, allowedOverMetered = true;
    private boolean visibleInDownloadsUi = true, scanningByMediaScanner;
    private int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;
    private int allowedNetworkTypes = DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;

    private Downloader(Context context) {
        manager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        tokens = context.getApplicationContext().getSharedPreferences("downloadmanagerplus", Context.MODE_PRIVATE);
    }

    public static Downloader getInstance(Context context) {
        return new Downloader(context);
    }

    public Downloader setListener(DownloadListener listener) { this.listener = listener; return this; }

    public Downloader setUrl(String url) { this.url = url; return this; }

    public Downloader setToken(String token) { this.token = token; return this; }

    public Downloader setKeptAllDownload(boolean kept) { this.keptAllDownload = kept; return this; }

    public Downloader setAllowedOverRoaming(boolean allowed) { this.allowedOverRoaming = allowed; return this; }

    public Downloader setAllowedOverMetered(boolean allowed) { this.allowedOverMetered = allowed; return this; }

    public Downloader setVisibleInDownloadsUi(boolean visible) { this.visibleInDownloadsUi = visible; return this; }

    public Downloader setScanningByMediaScanner(boolean scanning) { this.scanningByMediaScanner = scanning; return this; }

    public Downloader setNotificationVisibility(int visibility) { this.notificationVisibility = visibility; return this; }

    public Downloader setAllowedNetworkTypes(int types) { this.allowedNetworkTypes = types; return this; }

    public Downloader setDescription(String description) { this.description = description; return this; }

    public Downloader setNotificationTitle(String title) { this.title = title; return this; }

    public Downloader setDestinationDir(String dir, String fileName) {
        this.destinationDir = dir;
        this.fileName = fileName;
        return this;
    }

    private long idOf(String token) {
        return tokens.getLong(String.valueOf(token), -1L);
    }

    @SuppressWarnings("deprecation")
    public void start() {
        long old = idOf(token);
        if (old != -1L && !keptAllDownload) {
            manager.remove(old);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setAllowedOverRoaming(allowedOverRoaming);
        request.setAllowedOverMetered(allowedOverMetered);
        request.setVisibleInDownloadsUi(visibleInDownloadsUi);
        request.setNotificationVisibility(notificationVisibility);
        request.setAllowedNetworkTypes(allowedNetworkTypes);
        if (scanningByMediaScanner) {
            request.allowScanningByMediaScanner();
        }
        if (destinationDir != null && fileName != null) {
            File dir = new File(destinationDir);
            dir.mkdirs();
            request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        }
        tokens.edit().putLong(String.valueOf(token), manager.enqueue(request)).apply();
        showProgress();
    }

    public void showProgress() {
        long id = idOf(token);
        if (id != -1L && listener != null) {
            HANDLER.post(new Poller(id, listener, token, url));
        }
    }

    private Cursor query(long id) {
        return id == -1L ? null : manager.query(new DownloadManager.Query().setFilterById(id));
    }

    private static int column(Cursor c, String name) {
        return c.getInt(c.getColumnIndexOrThrow(name));
    }

    public DownloadStatus getStatus(String token) {
        try (Cursor c = query(idOf(token))) {
            if (c == null || !c.moveToFirst()) {
                return DownloadStatus.NONE;
            }
            return statusOf(column(c, DownloadManager.COLUMN_STATUS));
        }
    }

    private static DownloadStatus statusOf(int status) {
        for (DownloadStatus s : DownloadStatus.values()) {
            if (s.getValue() == status) {
                return s;
            }
        }
        return DownloadStatus.NONE;
    }

    public String getDownloadedFilePath(String token) {
        try (Cursor c = query(idOf(token))) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            return c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
        }
    }

    public void cancel(String token) {
        long id = idOf(token);
        int total = 0, done = 0;
        try (Cursor c = query(id)) {
            if (c != null && c.moveToFirst()) {
                total = column(c, DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                done = column(c, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            }
        }
        if (id != -1L) {
            manager.remove(id);
            tokens.edit().remove(String.valueOf(token)).apply();
        }
        if (listener != null) {
            listener.onCancel(total, done, item(token, url, DownloadStatus.CANCELED, 0));
        }
    }

    public void deleteFile(String token, ActionListener actionListener) {
        long id = idOf(token);
        if (id == -1L) {
            actionListener.onFailure(Errors.DOWNLOAD_NOT_FOUND);
            return;
        }
        int removed = manager.remove(id);
        tokens.edit().remove(String.valueOf(token)).apply();
        if (removed > 0) {
            actionListener.onSuccess();
        } else {
            actionListener.onFailure(Errors.DELETE_FAILED);
        }
    }

    private static DownloadItem item(String token, String url, DownloadStatus status, int percent) {
        DownloadItem item = new DownloadItem();
        item.setToken(token);
        item.setUri(url);
        item.setDownloadStatus(status);
        item.setPercent(percent);
        return item;
    }

    private class Poller implements Runnable {
        final long id;
        final DownloadListener target;
        final String token, url;
        int lastBytes = -1;

        Poller(long id, DownloadListener target, String token, String url) {
            this.id = id;
            this.target = target;
            this.token = token;
            this.url = url;
        }

        @Override
        public void run() {
            int status, reason, total, done;
            try (Cursor c = query(id)) {
                if (c == null || !c.moveToFirst()) {
                    target.onCancel(0, Math.max(lastBytes, 0), item(token, url, DownloadStatus.CANCELED, 0));
                    return;
                }
                status = column(c, DownloadManager.COLUMN_STATUS);
                reason = column(c, DownloadManager.COLUMN_REASON);
                total = column(c, DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                done = column(c, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            }
            int percent = total > 0 ? (int) (done * 100L / total) : 0;
            DownloadStatus state = statusOf(status);
            DownloadItem item = item(token, url, state, percent);
            switch (state) {
                case PENDING:
                    target.onPending(percent, total, done, item);
                    break;
                case RUNNING:
                    float speed = lastBytes < 0 ? 0f : (done - lastBytes) / 1024f * 1000f / POLL_MS;
                    target.onRunning(percent, total, done, speed, item);
                    break;
                case PAUSED:
                    target.onPause(percent, DownloadReason.of(reason), total, done, item);
                    break;
                case SUCCESSFUL:
                    target.onComplete(total, item);
                    return;
                default:
                    target.onFail(percent, DownloadReason.of(reason), total, done, item);
                    return;
            }
            lastBytes = done;
            HANDLER.postDelayed(this, POLL_MS);
        }
    }
}
