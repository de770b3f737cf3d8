/*
 * Draws a translucent white pill across the whole view, then a white pill from the left edge whose
 * width is progress over max. The setters clamp their values and redraw.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Video overlay bar (brightness, volume, time): a rounded track with the filled part of progress
 * over max.
 */
public class MyProgressVideo extends View {
    public Paint trackPaint;
    public Paint barPaint;
    public RectF rect;
    public int max = 100;
    public int progress;

    public MyProgressVideo(Context context) {
        super(context);
        initBar();
    }

    public MyProgressVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBar();
    }

    private void initBar() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(0x60FFFFFF);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.WHITE);
        rect = new RectF();
    }

    public void setMax(int value) {
        // max is at least 1, so the division in onDraw is never by zero.
        max = Math.max(1, value);
        invalidate();
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(value, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives fully round ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // The float cast avoids integer division. A width of 200 with progress 30 of max 60 fills
        // 100 px.
        rect.right = getWidth() * (float) progress / max;
        canvas.drawRoundRect(rect, r, r, barPaint);
    }
}
