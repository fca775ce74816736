/*
 * Glide target for preview pages. When a bitmap arrives, it wraps the bitmap in a CollageView
 * sized to one grid cell and appends it to the page layout it was created for. The cell size is
 * read from the builder's collageWidth, collageHeight, columns and rows when the bitmap arrives,
 * not when the load starts.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SizeF;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.hj.classes.TheoryPapers.TouchUtils.ScrollLockTouchListener;

class CollageImageTarget extends CustomTarget<Bitmap> {
    final CollageBuilder collageBuilder;
    final FlexboxLayout layout;

    CollageImageTarget(@NonNull CollageBuilder collageBuilder, @NonNull FlexboxLayout layout) {
        super();
        this.collageBuilder = collageBuilder;
        this.layout = layout;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    /**
     * Runs once per completed load. Loads can finish in any order, so images may be appended in a
     * different order from the page's list.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();
        CollageView collageView = new CollageView(collageBuilder.pdfCreater);
        collageView.setOnTouchListener(new ScrollLockTouchListener(collageBuilder.scrollView));
        SizeF fitSize;
        fitSize = collageBuilder.fitSize(
                bitmapWidth,
                bitmapHeight,
                (collageBuilder.collageWidth - 300) / collageBuilder.columns,
                (collageBuilder.collageHeight - 300) / collageBuilder.rows);
        // Uses the same sizing as the export path: the fitted size plus 15-pixel margins. FIT_XY
        // fills that size without distortion because its ratio already matches the bitmap.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams((int) fitSize.getWidth(), (int) fitSize.getHeight());
        layoutParams.setMargins(15, 15, 15, 15);
        collageView.setLayoutParams(layoutParams);
        collageView.setBackgroundColor(Color.RED);
        collageView.setImageBitmap(resource);
        collageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(collageView);
    }
}
