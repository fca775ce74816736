/*
 * Orders FileInfo items by getName with case-sensitive String.compareTo, swapping the operands
 * when FileUtils.descending is true so the order reverses.
 */
package com.hj.classes.TheoryPapers.Utils;

import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.util.Comparator;

class ItemNameComparator implements Comparator<FileInfo> {
    ItemNameComparator() {
    }

    @Override
    public int compare(FileInfo o1, FileInfo o2) {
        if (!FileUtils.descending) {
            return o1.getName().compareTo(o2.getName());
        }
        return o2.getName().compareTo(o1.getName());
    }
}
