/*
 * Draws a white crop-area frame on every draw: a thin border around the whole view plus thicker
 * L-shaped marks at the four corners, sized from the view's current size and the screen density.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame of the crop area over the image: a white border with thicker corner marks.
 */
public class MyAreaView extends View {
    public Paint linePaint;

    public MyAreaView(Context context) {
        super(context);
        initView();
    }

    public MyAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (linePaint == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float w = getWidth();
        float h = getHeight();
        // The border is at least 1 pixel wide even on low-density screens, while the corner marks
        // scale with density.
        float thin = Math.max(1, density);
        float thick = 3 * density;
        // Each corner arm is a sixth of the shorter side; for a 600 x 300 view that is 50 pixels.
        float corner = Math.min(w, h) / 6;
        linePaint.setStrokeWidth(thin);
        // Insetting by half the stroke keeps the whole border line inside the view.
        canvas.drawRect(thin / 2, thin / 2, w - thin / 2, h - thin / 2, linePaint);
        linePaint.setStrokeWidth(thick);
        // Corner lines are drawn half their width in from each edge, so the thick stroke is not
        // clipped.
        float o = thick / 2;
        canvas.drawLine(o, o, corner, o, linePaint);
        canvas.drawLine(o, o, o, corner, linePaint);
        canvas.drawLine(w - corner, o, w - o, o, linePaint);
        canvas.drawLine(w - o, o, w - o, corner, linePaint);
        canvas.drawLine(o, h - o, corner, h - o, linePaint);
        canvas.drawLine(o, h - corner, o, h - o, linePaint);
        canvas.drawLine(w - corner, h - o, w - o, h - o, linePaint);
        canvas.drawLine(w - o, h - corner, w - o, h - o, linePaint);
    }

    /**
     * Once the paint is cleared, onDraw returns at once and draws nothing.
     */
    public void release() {
        linePaint = null;
    }
}
