package com.hj.classes.TheoryPapers.Utils;

public interface ProgressListener {
    void showProgress(int total);

    void updateProgress(int progress, int total);
}
