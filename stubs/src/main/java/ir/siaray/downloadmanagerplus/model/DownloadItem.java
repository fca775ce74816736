// Stand-in for the unserved DownloadManagerPlus library: one download as reported to listeners.
package ir.siaray.downloadmanagerplus.model;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;

public class DownloadItem {
    private String token;
    private String uri;
    private int percent;
    private DownloadStatus downloadStatus = DownloadStatus.NONE;
    protected String fileExt;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
