/*
 * ImageView subclass used for every collage cell. All constructors chain to the three-argument
 * one, which calls initPaint to set up an anti-aliased red stroke Paint 8 pixels wide. onDraw only
 * calls the superclass, so the cell draws exactly as an AppCompatImageView.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CollageView extends AppCompatImageView {

    private Paint paint;
    private static final float STROKE_WIDTH = 8f;
    private static final int BORDER_WIDTH = 8;
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(STROKE_WIDTH);
    }

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
