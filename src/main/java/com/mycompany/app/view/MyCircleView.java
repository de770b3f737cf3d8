package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mycompany.app.main.MainApp;

/**
 * A circle in the middle of the view: filled with setColor over the whole view, or, once
 * setCircle has given a size, a preview of a brush of that many dp (the eraser size), drawn as a
 * ring when no colour is set.
 */
public class MyCircleView extends View {
    public Paint circlePaint;
    public int circleColor;
    public int lineColor;
    public int circleSize;

    public MyCircleView(Context context) {
        super(context);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setColor(int color) {
        circleColor = color;
        invalidate();
    }

    // color/line 이 0 이면 테마 기본색
    public void setCircle(int color, int line, int size, boolean redraw) {
        circleColor = color;
        lineColor = line;
        circleSize = size;
        if (redraw || isLaidOut()) {
            invalidate();
        }
    }

    public void setSize(int size) {
        if (circleSize != size) {
            circleSize = size;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        float radius = circleSize > 0 ? Math.min(max, circleSize * getResources().getDisplayMetrics().density / 2) : max;
        if (circleColor != 0 || circleSize == 0) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(circleColor);
            canvas.drawCircle(cx, cy, radius, circlePaint);
        }
        if (circleSize > 0) {
            float stroke = Math.max(1, getResources().getDisplayMetrics().density);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(stroke);
            circlePaint.setColor(lineColor != 0 ? lineColor : (MainApp.isDarkMode ? 0xFFDCDCDC : 0xFF303030));
            canvas.drawCircle(cx, cy, Math.max(stroke, radius - stroke / 2), circlePaint);
        }
    }
}
