/*
 * Receives the task and its result flag; PdfCreationTask calls it only from onCancelled, passing
 * false.
 */
package com.hj.classes.TheoryPapers.Utils;

public interface PdfTaskCallback {
    void onTaskFinished(PdfCreationTask pdfCreationTask, Boolean bool);
}
