// Stand-in for the unserved DownloadManagerPlus library: debug log of the download module.
package ir.siaray.downloadmanagerplus.utils;

public class Log {
    public static void print(String message) {
        android.util.Log.d("DownloadManagerPlus", String.valueOf(message));
    }
}
