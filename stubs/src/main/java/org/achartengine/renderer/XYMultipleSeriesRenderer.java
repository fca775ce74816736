// Stand-in for the unserved AChartEngine library: titles, axis ranges, labels, grid and legend settings of a chart.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer implements Serializable {
    private final List<XYSeriesRenderer> renderers = new ArrayList<>();
    private final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    private final TreeMap<Double, String> yTextLabels = new TreeMap<>();
    private String chartTitle = "", yTitle = "";
    private boolean showLegend = true, showGridX, showGridY, panX = true, panY = true;
    /**
     * Unset axis limits are NaN here, while AChartEngine marks them with Double.MAX_VALUE.
     */
    private double barSpacing, xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;

    public void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }

    public XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }

    public int getSeriesRendererCount() { return renderers.size(); }

    public void setChartTitle(String title) { this.chartTitle = title; }

    public String getChartTitle() { return chartTitle; }

    public void setYTitle(String title) { this.yTitle = title; }

    public String getYTitle() { return yTitle; }

    public void setShowLegend(boolean show) { this.showLegend = show; }

    public boolean isShowLegend() { return showLegend; }

    public void setShowGridX(boolean show) { this.showGridX = show; }

    public boolean isShowGridX() { return showGridX; }

    public void setShowGridY(boolean show) { this.showGridY = show; }

    public boolean isShowGridY() { return showGridY; }

    public void setBarSpacing(double spacing) { this.barSpacing = spacing; }

    public double getBarSpacing() { return barSpacing; }

    public void setXAxisMin(double min) { this.xMin = min; }

    public double getXAxisMin() { return xMin; }

    public void setXAxisMax(double max) { this.xMax = max; }

    public double getXAxisMax() { return xMax; }

    public void setYAxisMin(double min) { this.yMin = min; }

    public double getYAxisMin() { return yMin; }

    public void setYAxisMax(double max) { this.yMax = max; }

    public double getYAxisMax() { return yMax; }

    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }

    public TreeMap<Double, String> getXTextLabels() { return xTextLabels; }

    public void addYTextLabel(double y, String text) { yTextLabels.put(y, text); }

    public TreeMap<Double, String> getYTextLabels() { return yTextLabels; }

    /**
     * Only stored: this stub has no isPanXEnabled or isPanYEnabled, unlike the AChartEngine
     * renderer.
     */
    public void setPanEnabled(boolean x, boolean y) {
        this.panX = x;
        this.panY = y;
    }
}
