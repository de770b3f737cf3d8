package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of a list section header: a block of setBackColor with its two outer corners
 * rounded, the top ones normally and the bottom ones when the list is shown in reverse order.
 */
public class MyRoundBack extends View {
    public Paint backPaint;
    public Path backPath;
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
    }

    public void setBackColor(int color, boolean reverseOrder) {
        backPaint.setColor(color);
        reverse = reverseOrder;
        backPath = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        backPath = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backPath == null) {
            float r = getResources().getDisplayMetrics().density * 16;
            float t = reverse ? 0 : r;
            float b = reverse ? r : 0;
            backPath = MyDialogLinear.newRoundPath(0, 0, getWidth(), getHeight(), t, b);
        }
        canvas.drawPath(backPath, backPaint);
    }
}
