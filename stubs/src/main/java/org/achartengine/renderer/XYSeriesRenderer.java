// Stand-in for the unserved AChartEngine library: how one series is drawn.
package org.achartengine.renderer;

import java.io.Serializable;

public class XYSeriesRenderer implements Serializable {
    private int color = 0xFF0000FF;
    private boolean displayChartValues;
    private float chartValuesSpacing = 5f;
    private float lineWidth = 1f;

    public void setColor(int color) { this.color = color; }

    public int getColor() { return color; }

    public void setDisplayChartValues(boolean display) { this.displayChartValues = display; }

    public boolean isDisplayChartValues() { return displayChartValues; }

    public void setChartValuesSpacing(float spacing) { this.chartValuesSpacing = spacing; }

    public float getChartValuesSpacing() { return chartValuesSpacing; }

    /**
     * Only stored: this stub has no getLineWidth, unlike the AChartEngine renderer.
     */
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
}
