/*
 * Orders File objects by last-modified time, reading the shared FileUtils.descending flag on every
 * comparison to pick the direction.
 */
package com.hj.classes.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {
    FileDateComparator() {
    }

    @Override
    public int compare(File o1, File o2) {
        long diff;
        if (!FileUtils.descending) {
            // With descending false, the larger timestamp sorts first: times 200 and 100 give a
            // diff of -100, so -1 is returned and the newer file leads.
            diff = o2.lastModified() - o1.lastModified();
        } else {
            diff = o1.lastModified() - o2.lastModified();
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
