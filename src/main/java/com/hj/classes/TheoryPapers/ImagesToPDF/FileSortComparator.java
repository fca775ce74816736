package com.hj.classes.TheoryPapers.ImagesToPDF;

import java.io.File;
import java.util.Comparator;

// Newest PDF first in the list of MainActivityPdf
class FileSortComparator implements Comparator<File> {
    FileSortComparator(MainActivityPdf activity) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
