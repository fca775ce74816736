// Stand-in for the unserved AChartEngine library: draws the dataset as bars with axes, labels, grid, values, title and legend.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.io.Serializable;
import java.util.Map;

public class BarChart implements Serializable {
    public enum Type {
        DEFAULT
    }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    /**
     * The type argument is ignored and Type has only DEFAULT here, whereas in AChartEngine this
     * argument also selects stacked bar charts.
     */
    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public String getTitle() {
        return renderer.getChartTitle();
    }

    public void draw(Canvas canvas, int width, int height, Paint paint, float textSize) {
        double xMin = renderer.getXAxisMin(), xMax = renderer.getXAxisMax();
        double yMin = renderer.getYAxisMin(), yMax = renderer.getYAxisMax();
        if (Double.isNaN(xMin) || Double.isNaN(xMax) || Double.isNaN(yMin) || Double.isNaN(yMax)) {
            double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE, 0, -Double.MAX_VALUE};
            for (int s = 0; s < dataset.getSeriesCount(); s++) {
                XYSeries series = dataset.getSeriesAt(s);
                for (int i = 0; i < series.getItemCount(); i++) {
                    range[0] = Math.min(range[0], series.getX(i) - 1);
                    range[1] = Math.max(range[1], series.getX(i) + 1);
                    range[2] = Math.min(range[2], series.getY(i));
                    range[3] = Math.max(range[3], series.getY(i));
                }
            }
            xMin = Double.isNaN(xMin) ? range[0] : xMin;
            xMax = Double.isNaN(xMax) ? range[1] : xMax;
            yMin = Double.isNaN(yMin) ? range[2] : yMin;
            yMax = Double.isNaN(yMax) ? range[3] : yMax;
        }
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        paint.setTextSize(textSize);
        float left = textSize * 4, top = textSize * 3, right = width - textSize;
        float bottom = height - textSize * (renderer.isShowLegend() ? 5 : 3);
        float xScale = (float) ((right - left) / (xMax - xMin)), yScale = (float) ((bottom - top) / (yMax - yMin));

        // Titles, labels and axes are always black here, whereas AChartEngine takes their colors
        // from the renderer.
        paint.setColor(0xFF000000);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(renderer.getChartTitle(), width / 2f, textSize * 1.5f, paint);
        canvas.save();
        canvas.rotate(-90, textSize, (top + bottom) / 2f);
        canvas.drawText(renderer.getYTitle(), textSize, (top + bottom) / 2f, paint);
        canvas.restore();

        for (int i = 0; i <= 5; i++) {
            double y = yMin + (yMax - yMin) * i / 5;
            float py = bottom - (float) (y - yMin) * yScale;
            // Grid lines are always light grey here, whereas AChartEngine draws them in the
            // renderer's grid color.
            paint.setColor(0xFFCCCCCC);
            if (renderer.isShowGridY()) canvas.drawLine(left, py, right, py, paint);
            paint.setColor(0xFF000000);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf(Math.round(y)), left - textSize / 3, py + textSize / 3, paint);
        }
        for (Map.Entry<Double, String> label : renderer.getYTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), left - textSize / 3, bottom - (float) (label.getKey() - yMin) * yScale + textSize / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            float px = left + (float) (label.getKey() - xMin) * xScale;
            paint.setColor(0xFFCCCCCC);
            if (renderer.isShowGridX()) canvas.drawLine(px, top, px, bottom, paint);
            paint.setColor(0xFF000000);
            canvas.drawText(label.getValue(), px, bottom + textSize * 1.5f, paint);
        }
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        int count = dataset.getSeriesCount();
        float barWidth = (float) (xScale / (1 + renderer.getBarSpacing())) / Math.max(1, count);
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s % renderer.getSeriesRendererCount());
            for (int i = 0; i < series.getItemCount(); i++) {
                float px = left + (float) (series.getX(i) - xMin) * xScale - barWidth * count / 2 + barWidth * s;
                float py = bottom - (float) (Math.min(yMax, Math.max(yMin, series.getY(i))) - yMin) * yScale;
                paint.setColor(seriesRenderer.getColor());
                canvas.drawRect(px, py, px + barWidth, bottom, paint);
                if (seriesRenderer.isDisplayChartValues()) {
                    double value = series.getY(i);
                    canvas.drawText(value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value),
                            px + barWidth / 2, py - seriesRenderer.getChartValuesSpacing(), paint);
                }
            }
            if (renderer.isShowLegend()) {
                float lx = left + s * (right - left) / Math.max(1, count);
                canvas.drawRect(lx, height - textSize * 2, lx + textSize, height - textSize, paint);
                paint.setColor(0xFF000000);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(String.valueOf(series.getTitle()), lx + textSize * 1.5f, height - textSize * 1.1f, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }
}
