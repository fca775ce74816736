/*
 * Orders File objects by name with case-sensitive String.compareTo, swapping the operands when
 * FileUtils.descending is true to reverse the order.
 */
package com.hj.classes.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator<File> {
    FileNameComparator() {
    }

    @Override
    public int compare(File o1, File o2) {
        if (!FileUtils.descending) {
            return o1.getName().compareTo(o2.getName());
        }
        return o2.getName().compareTo(o1.getName());
    }
}
