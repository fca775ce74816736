// Stand-in for the unserved AChartEngine library: an activity showing the chart passed by ChartFactory.
package org.achartengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import org.achartengine.chart.BarChart;

public class GraphicalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarChart chart = (BarChart) getIntent().getSerializableExtra(ChartFactory.CHART);
        setTitle(chart.getTitle());
        setContentView(new ChartView(this, chart));
    }

    static class ChartView extends View {
        final BarChart chart;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ChartView(Context context, BarChart chart) {
            super(context);
            this.chart = chart;
            setBackgroundColor(0xFFFFFFFF);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // All text is drawn at a fixed 12sp here, whereas AChartEngine takes chart title, axis
            // title and label text sizes from the renderer.
            chart.draw(canvas, getWidth(), getHeight(), paint,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }
    }
}
