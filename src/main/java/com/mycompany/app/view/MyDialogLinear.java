/*
 * Draws a LinearLayout with an optional fill below backTop, a border, and a spinner arc over its
 * children, using the arc helpers of MyCoverView. While progressShown or blockTouch is set,
 * touches are intercepted and consumed here, so children receive none. The top-corner clip path is
 * cached and rebuilt lazily after setRoundUp or a size change. setFilterColor tints the whole
 * view, children included, through a hardware layer.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Content layout of a bottom dialog. showProgress draws a spinner between the given top and bottom
 * margins and, while shown, swallows the touches of its children; setRoundUp rounds the top
 * corners; setFilterColor tints everything it draws.
 */
public class MyDialogLinear extends LinearLayout {
    public Paint arcPaint;
    public Paint filterPaint;
    public RectF arcRect;
    public Path clipPath;
    public boolean progressShown;
    public boolean dimBack;
    public boolean roundUp;
    public int progressTop;
    public int progressBottom;
    public Paint backPaint;
    public Paint borderPaint;
    public int backTop;
    public boolean blockTouch;
    /**
     * Start angle of the arc in degrees; drawArc returns it advanced by 8 and wrapped below 360.
     */
    public float angle;

    public MyDialogLinear(Context context) {
        super(context);
        initLinear();
    }

    public MyDialogLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLinear();
    }

    private void initLinear() {
        // A ViewGroup skips onDraw by default, so without this the backPaint fill would never be
        // painted.
        setWillNotDraw(false);
        arcPaint = MyCoverView.newArcPaint(this, 0xFF1E88E5);
        arcRect = new RectF();
    }

    /**
     * Shows or hides the progress spinner centred between top and bottom; dim also darkens the
     * content behind it.
     */
    public void showProgress(int top, int bottom, boolean show, boolean dim) {
        progressTop = top;
        progressBottom = bottom;
        progressShown = show;
        dimBack = dim;
        invalidate();
    }

    public void setRoundUp(boolean round) {
        roundUp = round;
        clipPath = null;
        invalidate();
    }

    // 0 이면 필터 해제
    public void setFilterColor(int color) {
        if (color == 0) {
            filterPaint = null;
            setLayerType(LAYER_TYPE_NONE, null);
            return;
        }
        filterPaint = new Paint();
        filterPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        // The layer is composited with filterPaint, so SRC_ATOP lays the colour over every drawn
        // pixel of the view and its children while keeping their alpha.
        setLayerType(LAYER_TYPE_HARDWARE, filterPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the gesture to onTouchEvent, which also returns true, so the event is
        // consumed and children see nothing.
        if (progressShown || blockTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (progressShown || blockTouch) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundUp) {
            // setRoundUp and onSizeChanged null the path, so it is rebuilt with the current size;
            // at density 2 the top corners get a 32px radius.
            if (clipPath == null) {
                float r = getResources().getDisplayMetrics().density * 16;
                clipPath = newRoundPath(0, 0, getWidth(), getHeight(), r, 0);
            }
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = null;
    }

    // 위쪽 두 모서리는 t, 아래쪽 두 모서리는 b 반경으로 둥근 사각형 경로
    static Path newRoundPath(float left, float top, float right, float bottom, float t, float b) {
        Path path = new Path();
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners round when b is 0.
        path.addRoundRect(new RectF(left, top, right, bottom), new float[]{t, t, t, t, b, b, b, b},
                Path.Direction.CW);
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backPaint != null) {
            canvas.drawRect(0, backTop, getWidth(), getHeight(), backPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the border and spinner lie on top of them.
        super.dispatchDraw(canvas);
        if (borderPaint != null) {
            // Inset by half the stroke so the whole line stays inside the bounds; a width of 4
            // draws the rectangle from 2 to width minus 2.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
        if (!progressShown || arcPaint == null) {
            return;
        }
        if (dimBack) {
            canvas.drawColor(0x40000000);
        }
        float size = getResources().getDisplayMetrics().density * 36;
        // Centre of the free band: height 600, top 100, bottom 200 gives 100 + 300 / 2 = 250.
        float cy = progressTop + (getHeight() - progressTop - progressBottom) / 2f;
        // drawArc requests another frame each time, so the spin continues until progressShown
        // turns false and the early return stops it.
        angle = MyCoverView.drawArc(this, canvas, arcPaint, arcRect, getWidth() / 2f, cy, size, angle);
    }

    // top 아래로만 배경색을 칠함 (위쪽은 비워 둠)
    public void setBackColor(int color, int top) {
        // The background is cleared so only the area below top gets colour.
        setBackground(null);
        if (backPaint == null) {
            backPaint = new Paint();
        }
        backPaint.setColor(color);
        backTop = top;
        invalidate();
    }

    // 테두리 색상과 두께
    public void setLineColor(int color, int width) {
        // A zero colour or a width of 0 or less removes the border.
        if (color == 0 || width <= 0) {
            borderPaint = null;
        } else {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(color);
            borderPaint.setStrokeWidth(width);
        }
        invalidate();
    }

    // 하위 뷰의 터치를 막음
    public void setBlockTouch(boolean block) {
        blockTouch = block;
    }

    public void release() {
        progressShown = false;
        removeAllViews();
        // With arcPaint null, dispatchDraw no longer draws the spinner even if showProgress turns
        // it on again.
        arcPaint = null;
    }
}
