// Stand-in for the unserved AChartEngine library: builds the Intent that shows a chart in GraphicalActivity.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    static final String CHART = "chart";

    public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
                                           XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra(CHART, new BarChart(dataset, renderer, type));
        return intent;
    }
}
