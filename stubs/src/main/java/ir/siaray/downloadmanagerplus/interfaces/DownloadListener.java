// Stand-in for the unserved DownloadManagerPlus library: progress callbacks of one download.
package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

public interface DownloadListener {
    void onPending(int percent, int totalBytes, int downloadedBytes, DownloadItem item);

    void onRunning(int percent, int totalBytes, int downloadedBytes, float speed, DownloadItem item);

    void onPause(int percent, DownloadReason reason, int totalBytes, int downloadedBytes, DownloadItem item);

    void onComplete(int totalBytes, DownloadItem item);

    void onCancel(int totalBytes, int downloadedBytes, DownloadItem item);

    void onFail(int percent, DownloadReason reason, int totalBytes, int downloadedBytes, DownloadItem item);
}
