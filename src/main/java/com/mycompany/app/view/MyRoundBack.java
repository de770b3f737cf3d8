package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of a list section header: a block of setBackColor with its two outer corners
 * rounded, the top ones normally and the bottom ones when the list is shown in reverse order.
 */
public class MyRoundBack extends View {
    public Paint backPaint;
    public Path backPath;
    public RectF backRect;
    public boolean reverse;

    public MyRoundBack(Context context) {
        super(context);
        initView();
    }

    public MyRoundBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPath = new Path();
        backRect = new RectF();
    }

    public void setBackColor(int color, boolean reverseOrder) {
        backPaint.setColor(color);
        reverse = reverseOrder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getResources().getDisplayMetrics().density * 16;
        float t = reverse ? 0 : r;
        float b = reverse ? r : 0;
        backRect.set(0, 0, getWidth(), getHeight());
        backPath.reset();
        backPath.addRoundRect(backRect, new float[]{t, t, t, t, b, b, b, b}, Path.Direction.CW);
        canvas.drawPath(backPath, backPaint);
    }
}
