// Stand-in for the unserved DownloadManagerPlus library: state of a download, valued as android.app.DownloadManager's status codes.
package ir.siaray.downloadmanagerplus.enums;

import android.app.DownloadManager;

public enum DownloadStatus {
    NONE(0), PENDING(DownloadManager.STATUS_PENDING), RUNNING(DownloadManager.STATUS_RUNNING),
    PAUSED(DownloadManager.STATUS_PAUSED), SUCCESSFUL(DownloadManager.STATUS_SUCCESSFUL),
    FAILED(DownloadManager.STATUS_FAILED), CANCELED(-1);

    private final int value;

    DownloadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
