/*
 * Keeps each finished stroke in drawPaths with a frozen copy of its paint, while curPath holds the
 * stroke in progress. editor must be set before touches are handled, and its editMode decides
 * whether a drag draws or marks a crop. drawLayer renders every stroke into an offscreen layer;
 * onDraw uses it and adds the dashed crop rectangle. Pen and eraser settings start from the stored
 * preferences and can be changed later without affecting strokes already made.
 */
package com.mycompany.app.editor.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer over the image. A finger draws a stroke with drawPaint (pen) or clears the
 * strokes under it (eraser, erasePaint); each finished stroke is handed to the editor as one
 * step to undo. In crop mode (the editor's editMode 1) a drag marks the crop rectangle instead.
 */
public class PhotoDrawView extends View
{
    /**
     * One stroke: its path and a copy of the paint it was drawn with.
     */
    public static class DrawPath {
        public final Path path;
        public final Paint paint;

        public DrawPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public final Context context;
    public PhotoEditor editor;

    public Paint drawPaint;
    public Paint erasePaint;
    // drawSize and eraseSize are in dp; the paints hold them in pixels
    public float drawSize;
    public int drawColor;
    public int drawAlpha;
    public int eraseSize;
    public boolean eraseMode;

    public final List<DrawPath> drawPaths = new ArrayList<>();
    public Path curPath;
    public float lastX;
    public float lastY;

    public final RectF cropRect = new RectF();
    public Paint cropPaint;
    public float cropX;
    public float cropY;

    public PhotoDrawView(Context context) {
        super(context);
        this.context = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        drawSize = PrefRead.penSize;
        drawColor = PrefRead.penColor;
        drawAlpha = PrefRead.penAlpha;
        drawPaint = newStrokePaint();
        // Sizes are kept in dp, so they are converted to pixels for the paint.
        drawPaint.setStrokeWidth(MainUtil.dpToPx(context, drawSize));
        drawPaint.setColor(drawColor);
        // Alpha goes through getAlphaValue before it reaches the paint.
        drawPaint.setAlpha(MainUtil.getAlphaValue(drawAlpha));

        erasePaint = newStrokePaint();
        // CLEAR makes eraser strokes wipe pixels to transparent instead of painting colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setEraseSize(PrefRead.mEraseSize);

        cropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cropPaint.setStyle(Paint.Style.STROKE);
        cropPaint.setColor(Color.WHITE);
        cropPaint.setStrokeWidth(MainUtil.dpToPx(context, 2));
        // Dashes of 20 px drawn, then 10 px left empty, starting at phase 0.
        cropPaint.setPathEffect(new DashPathEffect(new float[]{20.0f, 10.0f}, 0.0f));
    }

    private static Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public void setEraseMode(boolean erase) {
        eraseMode = erase;
    }

    public void setEraseSize(int size) {
        eraseSize = size;
        erasePaint.setStrokeWidth(MainUtil.dpToPx(context, size));
    }

    public boolean isCropMode() {
        return editor != null && editor.editMode == 1;
    }

    /**
     * Draws the strokes onto canvas in this view's coordinates, in a layer of their own so the
     * eraser clears strokes only.
     */
    public void drawLayer(Canvas canvas) {
        // Null bounds make the layer cover the whole canvas; after restoreToCount, pixels cleared
        // by the eraser let the image beneath show through.
        int count = canvas.saveLayer(null, null);
        for (DrawPath item : drawPaths) {
            canvas.drawPath(item.path, item.paint);
        }
        if (curPath != null) {
            // The unfinished stroke uses the live paint for the current mode.
            canvas.drawPath(curPath, eraseMode ? erasePaint : drawPaint);
        }
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLayer(canvas);
        if (isCropMode() && !cropRect.isEmpty()) {
            canvas.drawRect(cropRect, cropPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an editor, touches are not consumed and pass to the views below.
        if (editor == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (isCropMode()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cropX = x;
                    cropY = y;
                    cropRect.setEmpty();
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // min and max normalise a drag in any direction: from (300,200) to (100,50)
                    // the rectangle is left 100, top 50, right 300, bottom 200. intersect then
                    // clamps it to the view's bounds.
                    cropRect.set(Math.min(cropX, x), Math.min(cropY, y), Math.max(cropX, x), Math.max(cropY, y));
                    cropRect.intersect(0, 0, getWidth(), getHeight());
                    break;
            }
            invalidate();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                curPath = new Path();
                curPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (curPath != null) {
                    // Each move adds a quadratic curve with the previous point as control and the
                    // midpoint to the new point as end, which smooths the line; with last (0,0)
                    // and new (10,20), the curve ends at (5,10).
                    curPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (curPath != null) {
                    // Closes the gap from the last midpoint to the lift point; a tap with no moves
                    // leaves a zero-length path that the round cap draws as a dot.
                    curPath.lineTo(x, y);
                    // The paint is copied, so later size or colour changes leave this stroke as it
                    // was drawn.
                    DrawPath item = new DrawPath(curPath, new Paint(eraseMode ? erasePaint : drawPaint));
                    curPath = null;
                    drawPaths.add(item);
                    // The stroke is kept here for drawing and also handed to the editor as one
                    // undo step.
                    editor.addPathStep(item);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without recording it.
                curPath = null;
                break;
        }
        invalidate();
        return true;
    }
}
