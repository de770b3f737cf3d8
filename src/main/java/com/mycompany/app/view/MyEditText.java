/*
 * Draws a filled bar along the bottom edge after the normal text drawing. Its thickness is fixed
 * at construction, and its colour can change later. A colour of 0 hides the bar just as
 * setDrawEline(false) does.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that draws its own underline (the edit line) in a settable colour; setDrawEline turns
 * the line off.
 */
public class MyEditText extends AppCompatEditText {
    public Paint elinePaint;
    public boolean drawEline = true;

    public MyEditText(Context context) {
        super(context);
        initEdit();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdit();
    }

    private void initEdit() {
        elinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The thickness is 2dp but never below 1 px; at density 0.75 it is 1.5 px, and at density
        // 0.4 it would be 0.8, so it becomes 1.
        elinePaint.setStrokeWidth(Math.max(1, 2 * getResources().getDisplayMetrics().density));
        elinePaint.setColor(0xFF1E66C8);
    }

    public void setElineColor(int color) {
        if (elinePaint != null) {
            elinePaint.setColor(color);
        }
        invalidate();
    }

    public void setDrawEline(boolean draw) {
        drawEline = draw;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawEline || elinePaint == null || elinePaint.getColor() == 0) {
            return;
        }
        float width = elinePaint.getStrokeWidth();
        // The canvas is shifted by the scroll, so adding the scroll offsets keeps the bar on the
        // visible bottom; with height 100, scrollY 40 and width 4, the bar covers y 136 to 140.
        int y = getScrollY() + getHeight();
        int x = getScrollX();
        canvas.drawRect(x, y - width, x + getWidth(), y, elinePaint);
    }

    public void release() {
        setOnEditorActionListener(null);
        setOnFocusChangeListener(null);
        // With the paint gone, onDraw and setElineColor both skip the bar.
        elinePaint = null;
    }
}
