// Stand-in for the unserved DownloadManagerPlus library: why a delete request failed.
package ir.siaray.downloadmanagerplus.enums;

public enum Errors {
    DOWNLOAD_NOT_FOUND, DELETE_FAILED
}
