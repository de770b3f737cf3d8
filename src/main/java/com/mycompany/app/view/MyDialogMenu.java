/*
 * Fills its area with one rounded path built from the current width and height, and keeps that
 * path between draws. A size change drops the cached path so the next draw rebuilds it. A colour
 * change only repaints with the path it already has.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Menu panel of a bottom sheet: a vertical layout that paints setBackColor with its top corners
 * rounded.
 */
public class MyDialogMenu extends LinearLayout {
    public Paint backPaint;
    public Path backPath;

    public MyDialogMenu(Context context) {
        super(context);
        initView();
    }

    public MyDialogMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A ViewGroup skips onDraw by default, so without this the background path would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setBackColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path makes the next onDraw rebuild it from the new width and height.
        backPath = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backPath == null) {
            // The radius is 16dp in pixels; at density 2 it is 32 px.
            float r = getResources().getDisplayMetrics().density * 16;
            backPath = MyDialogLinear.newRoundPath(0, 0, getWidth(), getHeight(), r, 0);
        }
        canvas.drawPath(backPath, backPaint);
    }
}
