package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout drawn as a rounded panel: its colour inside the rounded corners and the outer
 * colour (setBgOutColor) around them. setRounded picks which ends are rounded; bgPadding insets
 * the panel from the edges, so the outer colour shows around it.
 */
public class MyRoundLinear extends LinearLayout {
    public Paint paint;
    public Path path;
    public RectF rect;
    public int color;
    public int outColor;
    public float radius;
    public int bgPadding;
    public boolean roundTop = true;
    public boolean roundBottom = true;

    public MyRoundLinear(Context context) {
        super(context);
        initRound();
    }

    public MyRoundLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound();
    }

    public void initRound() {
        setWillNotDraw(false);
        radius = 12 * getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        rect = new RectF();
    }

    public void setColor(int bgColor) {
        color = bgColor;
        invalidate();
    }

    public void setBgOutColor(int bgColor) {
        outColor = bgColor;
        invalidate();
    }

    public void setDarkMode(boolean dark) {
        color = dark ? 0xFF212121 : 0xFFFFFFFF;
        invalidate();
    }

    public void setRounded(boolean top, boolean bottom) {
        roundTop = top;
        roundBottom = bottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outColor != 0) {
            canvas.drawColor(outColor);
        }
        if (color != 0) {
            float t = roundTop ? radius : 0;
            float b = roundBottom ? radius : 0;
            rect.set(bgPadding, bgPadding, getWidth() - bgPadding, getHeight() - bgPadding);
            path.reset();
            path.addRoundRect(rect, new float[]{t, t, t, t, b, b, b, b}, Path.Direction.CW);
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }

    public void release() {
        removeAllViews();
    }
}
