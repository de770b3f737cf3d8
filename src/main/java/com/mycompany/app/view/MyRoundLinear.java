package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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
    // path 를 만들 때의 bgPadding (bgPadding 은 밖에서 바로 바뀜)
    public int pathPadding;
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
        color = dark ? 0xFF212121 : Color.WHITE;
        invalidate();
    }

    public void setRounded(boolean top, boolean bottom) {
        roundTop = top;
        roundBottom = bottom;
        path = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outColor != 0) {
            canvas.drawColor(outColor);
        }
        if (color != 0) {
            if (path == null || pathPadding != bgPadding) {
                float t = roundTop ? radius : 0;
                float b = roundBottom ? radius : 0;
                pathPadding = bgPadding;
                path = MyDialogLinear.newRoundPath(bgPadding, bgPadding, getWidth() - bgPadding,
                        getHeight() - bgPadding, t, b);
            }
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }

    public void release() {
        removeAllViews();
    }
}
