/*
 * Orders FileInfo items by getSize, smaller values first unless FileUtils.descending is set, and
 * collapses the long difference to -1, 0 or 1.
 */
package com.hj.classes.TheoryPapers.Utils;

import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.util.Comparator;

class ItemDateComparator implements Comparator<FileInfo> {
    ItemDateComparator() {
    }

    @Override
    public int compare(FileInfo o1, FileInfo o2) {
        long diff;
        long size1 = o1.getSize();
        long size2 = o2.getSize();
        if (!FileUtils.descending) {
            // Ascending: sizes 10 and 30 give a diff of -20, so -1 is returned and the size-10
            // item sorts first.
            diff = size1 - size2;
        } else {
            diff = size2 - size1;
        }
        if (diff < 0) {
            return -1;
        }
        if (diff > 0) {
            return 1;
        }
        return 0;
    }
}
