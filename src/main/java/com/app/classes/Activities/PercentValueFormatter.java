/*
 * Chart value formatter that prints positive values with the given DecimalFormat and leaves zero
 * or negative values blank.
 */
package com.app.classes.Activities;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentValueFormatter extends PercentFormatter {
    public DecimalFormat decimalFormat;
    final MCQExamDetailReport report;

    public PercentValueFormatter(MCQExamDetailReport mCQExamDetailReport, DecimalFormat decimalFormat) {
        this.report = mCQExamDetailReport;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public String getFormattedValue(float f, Entry entry, int i, ViewPortHandler viewPortHandler) {
        // Slices or bars with a value of 0 get an empty label, so their text is hidden. For
        // example, 0.0 gives "" while 25 gives "25" formatted by whatever pattern decimalFormat
        // holds.
        return f > 0.0f ? this.decimalFormat.format(f) : "";
    }
}
