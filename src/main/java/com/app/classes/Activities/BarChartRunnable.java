/*
 * Runnable that opens an AChartEngine bar chart for the MCQ report. It clears the report web
 * view's history and cache, then builds a chart intent from the supplied dataset and renderer and
 * starts it as a new activity.
 */
package com.app.classes.Activities;

import android.content.Intent;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

class BarChartRunnable implements Runnable {
    final MCQReportActivity activity;
    final XYMultipleSeriesDataset dataset;
    final XYMultipleSeriesRenderer renderer;

    BarChartRunnable(MCQReportActivity activity, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.activity = activity;
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        activity.reportView.clearHistory();
        activity.reportView.clearCache(true);
        final Intent intent = ChartFactory.getBarChartIntent(activity, dataset, renderer, BarChart.Type.DEFAULT);
        activity.startActivity(intent);
    }
}
