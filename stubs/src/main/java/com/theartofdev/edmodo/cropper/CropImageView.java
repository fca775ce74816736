// Stand-in for the unserved Android-Image-Cropper library: an ImageView with a crop frame moved by dragging and resized from its corners.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * In this stub CropImageView is an ImageView subclass, whereas in the library it is a FrameLayout
 * that holds its own image view and crop overlay view.
 */
public class CropImageView extends ImageView {
    private final RectF frame = new RectF();
    private final RectF image = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();
    private boolean fixAspectRatio;
    private int corner = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        border.setColor(0xFFFFFFFF);
        shade.setColor(0x88000000);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        frame.setEmpty();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        frame.setEmpty();
    }

    private boolean imageBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return false;
        }
        image.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        return image.width() > 0 && image.height() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!imageBounds()) {
            return;
        }
        if (frame.isEmpty()) {
            frame.set(image);
            frame.inset(image.width() / 10f, image.height() / 10f);
            if (fixAspectRatio) {
                float side = Math.min(frame.width(), frame.height()) / 2f;
                frame.set(frame.centerX() - side, frame.centerY() - side, frame.centerX() + side, frame.centerY() + side);
            }
        }
        canvas.drawRect(image.left, image.top, image.right, frame.top, shade);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = nearCorner(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearCorner(float x, float y) {
        float slop = 24f * getResources().getDisplayMetrics().density;
        boolean left = Math.abs(x - frame.left) < slop, right = Math.abs(x - frame.right) < slop;
        boolean top = Math.abs(y - frame.top) < slop, bottom = Math.abs(y - frame.bottom) < slop;
        if ((left || right) && (top || bottom)) {
            return (right ? 1 : 0) + (bottom ? 2 : 0);
        }
        return frame.contains(x, y) ? 4 : -1;
    }

    private void drag(float dx, float dy) {
        if (corner == 4) {
            dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
            dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if (corner < 0) {
            return;
        }
        boolean right = (corner & 1) != 0, bottom = (corner & 2) != 0;
        if (fixAspectRatio) {
            float d = Math.abs(dx) > Math.abs(dy) ? (right ? dx : -dx) : (bottom ? dy : -dy);
            dx = right ? d : -d;
            dy = bottom ? d : -d;
        }
        RectF next = new RectF(frame);
        if (right) next.right += dx; else next.left += dx;
        if (bottom) next.bottom += dy; else next.top += dy;
        float min = 48f * getResources().getDisplayMetrics().density;
        if (next.width() >= min && next.height() >= min && image.contains(next)) {
            frame.set(next);
        }
    }

    public Bitmap getCroppedImage() {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || !imageBounds()) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        RectF area = new RectF(frame.isEmpty() ? image : frame);
        area.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.postScale(bitmap.getWidth() / (float) d.getIntrinsicWidth(), bitmap.getHeight() / (float) d.getIntrinsicHeight());
        inverse.mapRect(area);
        Rect crop = new Rect();
        area.round(crop);
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
