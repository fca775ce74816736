/*
 * Orders files by length, smallest first, or largest first when the shared static
 * FileUtils.descending flag is set; the long difference is reduced to -1, 0 or 1.
 */
package com.hj.classes.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileSizeComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {
        long diff;
        if (!FileUtils.descending) {
            diff = f1.length() - f2.length();
        } else diff = f2.length() - f1.length();

        if (diff < 0.0) return -1;
        if (diff > 0.0) return 1;
        return 0;
    }
}
