// Stand-in for the unserved MPAndroidChart library: a view drawing the data set as pie slices with formatted values, a legend and a description.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Takes no touch input, so the library's default drag rotation and tap highlighting are absent.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description = "";
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        float textSize = sp(12f);
        paint.setTextSize(textSize);
        if (description != null && !description.isEmpty()) {
            paint.setColor(0xFF000000);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - textSize, getHeight() - textSize, paint);
        }
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> values = set.getValues();
        float total = 0f;
        for (Entry e : values) {
            total += Math.max(0f, e.getVal());
        }
        float legendHeight = legend.isEnabled() ? textSize * 2f : 0f;
        float radius = Math.min(getWidth(), getHeight() - legendHeight) / 2f * 0.9f;
        float cx = getWidth() / 2f, cy = (getHeight() - legendHeight) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // Slices form a full pie without a centre hole and without x-value labels on them, unlike
        // the library's PieChart, which draws both by default.
        float start = 270f;
        for (int i = 0; i < values.size() && total > 0f; i++) {
            float sweep = Math.max(0f, values.get(i).getVal()) / total * 360f * phase;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            String label = data.getValueFormatter().getFormattedValue(values.get(i).getVal(), values.get(i), 0, viewPortHandler);
            if (label != null && !label.isEmpty() && sweep > 0f) {
                double mid = Math.toRadians(start + sweep / 2f);
                paint.setColor(0xFFFFFFFF);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(sp(set.getValueTextSize()));
                canvas.drawText(label, cx + (float) Math.cos(mid) * radius * 0.6f, cy + (float) Math.sin(mid) * radius * 0.6f, paint);
                paint.setTextSize(textSize);
            }
            start += sweep;
        }
        if (legend.isEnabled() && data.getXVals() != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = textSize;
            for (int i = 0; i < data.getXVals().size(); i++) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, getHeight() - textSize * 1.5f, x + textSize, getHeight() - textSize * 0.5f, paint);
                paint.setColor(0xFF000000);
                String label = String.valueOf(data.getXVals().get(i));
                canvas.drawText(label, x + textSize * 1.5f, getHeight() - textSize * 0.6f, paint);
                x += textSize * 3f + paint.measureText(label);
            }
        }
    }
}
