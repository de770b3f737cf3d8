package com.mycompany.app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows an image fitted into the view with a crop frame over it. The frame starts on the whole
 * image; a touch near a corner drags that corner, a touch inside moves the frame, always within
 * the image. getCroppedImage cuts the framed part out of the image at its own pixel size.
 */
public class CropImageView extends ImageView {
    public final Paint framePaint;
    public final Paint shadePaint;
    public final float touchSize;
    public final float minSize;
    public Bitmap bitmap;
    // The frame and the image's bounds, in view pixels.
    public final RectF frameRect = new RectF();
    public final RectF imageRect = new RectF();
    // The corner being dragged (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom), 4 for a
    // move of the whole frame, -1 with no touch.
    public int touchMode = -1;
    public float lastX;
    public float lastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchSize = 24 * density;
        minSize = 3 * touchSize;
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint = new Paint();
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        frameRect.setEmpty();
        resetFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frameRect.setEmpty();
        resetFrame();
    }

    // The frame goes back to the whole image once the image is placed in the view.
    public final void resetFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = getImageMatrix();
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        if (frameRect.isEmpty()) {
            frameRect.set(imageRect);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resetFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frameRect.isEmpty()) {
            return;
        }
        // The image outside the frame is shaded.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, shadePaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, shadePaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, shadePaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frameRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = getTouchMode(x, y);
                lastX = x;
                lastY = y;
                return touchMode != -1;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == -1) {
                    return false;
                }
                moveFrame(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelTouch();
                return true;
        }
        return touchMode != -1;
    }

    public final void cancelTouch() {
        touchMode = -1;
    }

    public final int getTouchMode(float x, float y) {
        boolean nearLeft = Math.abs(x - frameRect.left) <= touchSize;
        boolean nearRight = Math.abs(x - frameRect.right) <= touchSize;
        boolean nearTop = Math.abs(y - frameRect.top) <= touchSize;
        boolean nearBottom = Math.abs(y - frameRect.bottom) <= touchSize;
        if (nearTop && nearLeft) {
            return 0;
        }
        if (nearTop && nearRight) {
            return 1;
        }
        if (nearBottom && nearLeft) {
            return 2;
        }
        if (nearBottom && nearRight) {
            return 3;
        }
        return frameRect.contains(x, y) ? 4 : -1;
    }

    // A corner stays within the image and keeps the frame at least minSize wide and high.
    public final void moveFrame(float dx, float dy) {
        RectF f = frameRect;
        switch (touchMode) {
            case 0:
                f.left = clamp(f.left + dx, imageRect.left, f.right - minSize);
                f.top = clamp(f.top + dy, imageRect.top, f.bottom - minSize);
                break;
            case 1:
                f.right = clamp(f.right + dx, f.left + minSize, imageRect.right);
                f.top = clamp(f.top + dy, imageRect.top, f.bottom - minSize);
                break;
            case 2:
                f.left = clamp(f.left + dx, imageRect.left, f.right - minSize);
                f.bottom = clamp(f.bottom + dy, f.top + minSize, imageRect.bottom);
                break;
            case 3:
                f.right = clamp(f.right + dx, f.left + minSize, imageRect.right);
                f.bottom = clamp(f.bottom + dy, f.top + minSize, imageRect.bottom);
                break;
            case 4:
                f.offset(clamp(dx, imageRect.left - f.left, imageRect.right - f.right),
                        clamp(dy, imageRect.top - f.top, imageRect.bottom - f.bottom));
                break;
        }
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The framed part of the image at the image's own pixel size, or null without an image.
     */
    public final Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty() || frameRect.isEmpty()) {
            return null;
        }
        float scaleX = bitmap.getWidth() / imageRect.width();
        float scaleY = bitmap.getHeight() / imageRect.height();
        int left = Math.round((frameRect.left - imageRect.left) * scaleX);
        int top = Math.round((frameRect.top - imageRect.top) * scaleY);
        int width = Math.min(Math.round(frameRect.width() * scaleX), bitmap.getWidth() - left);
        int height = Math.min(Math.round(frameRect.height() * scaleY), bitmap.getHeight() - top);
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
