/*
 * Fills the whole view with a rounded rectangle whose corner radius is half its shorter side, so a
 * square view becomes a circle and a longer one a pill; after release the paint is gone and onDraw
 * returns without drawing.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded rectangle filled with its back colour.
 */
public class MyRoundView extends View {
    public Paint backPaint;
    public RectF rect;

    public MyRoundView(Context context) {
        super(context);
        initRound();
    }

    public MyRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound();
    }

    private void initRound() {
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
    }

    public void setBackColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backPaint == null) {
            return;
        }
        // A 100 by 40 view gives r = 20, so both short ends are full half circles.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, backPaint);
    }

    public void release() {
        backPaint = null;
    }
}
