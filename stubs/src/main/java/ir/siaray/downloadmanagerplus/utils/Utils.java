// Stand-in for the unserved DownloadManagerPlus library: size formatting.
package ir.siaray.downloadmanagerplus.utils;

import java.text.DecimalFormat;

public class Utils {
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
