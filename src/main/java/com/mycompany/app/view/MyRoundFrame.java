/*
 * Everything is done in dispatchDraw. It clips the canvas to a rounded rectangle of the current
 * size, fills the background colour inside the clip, then draws the children inside the same clip.
 * The clip path is rebuilt on every frame, so size and radius changes need no other tracking.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame with a rounded background colour whose children are clipped to the same shape.
 */
public class MyRoundFrame extends FrameLayout {
    public Paint bgPaint;
    public Path clipPath;
    public RectF rect;
    public float radius;

    public MyRoundFrame(Context context) {
        super(context);
        initRound();
    }

    public MyRoundFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound();
    }

    private void initRound() {
        setWillNotDraw(false);
        // The default radius is 8 dp. setBackColor replaces it in raw pixels.
        radius = 8 * getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        rect = new RectF();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt from the current width, height and radius on each draw.
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // A colour of 0 leaves the background undrawn, so only the children show.
        if (bgPaint.getColor() != 0) {
            canvas.drawRect(rect, bgPaint);
        }
        // The children are drawn after the background and inside the clip, so their corners are
        // cut to the same shape.
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    // 배경색과 모서리 반경
    public void setBackColor(int color, int cornerRadius) {
        bgPaint.setColor(color);
        radius = cornerRadius;
        invalidate();
    }

    public void release() {
        // release only removes the children; the colour and radius stay.
        removeAllViews();
    }
}
