/*
 * Orders FileInfo items by getLastModified: larger values come first when FileUtils.descending is
 * false and smaller values first when it is true.
 */
package com.hj.classes.TheoryPapers.Utils;

import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.util.Comparator;

class ItemSizeComparator implements Comparator<FileInfo> {
    ItemSizeComparator() {
    }

    @Override
    public int compare(FileInfo o1, FileInfo o2) {
        long diff;
        if (!FileUtils.descending) {
            diff = o2.getLastModified() - o1.getLastModified();
        } else {
            diff = o1.getLastModified() - o2.getLastModified();
        }
        // Checking the sign of the long difference avoids the overflow that casting it to int
        // could cause.
        if (diff < 0) {
            return -1;
        }
        if (diff > 0) {
            return 1;
        }
        return 0;
    }
}
