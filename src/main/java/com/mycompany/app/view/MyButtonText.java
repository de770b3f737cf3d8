/*
 * Text button whose background is drawn under its text. onDraw fills the bounds in the chosen
 * colour, then lets the text view draw the text on top. Setters store a value and invalidate, and
 * drawableStateChanged invalidates so that pressing repaints.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that paints its own background: the normal colour, or the pressed colour while
 * pressed, as a rectangle or rounded with setRoundRect. setBgNorFixed keeps the normal colour even
 * when pressed.
 */
public class MyButtonText extends AppCompatTextView {
    public Paint bgPaint;
    public RectF bgRect;
    public int bgNorColor;
    public int bgPreColor;
    public float roundRadius;
    public boolean roundRect;
    public boolean norFixed;

    public MyButtonText(Context context) {
        super(context);
        initButton();
    }

    public MyButtonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButton();
    }

    private void initButton() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgRect = new RectF();
        // The default corner radius is 8 dp in pixels; setRoundRadius replaces it with a raw pixel
        // value.
        roundRadius = getResources().getDisplayMetrics().density * 8;
    }

    public void setBgPreColor(int color) {
        bgPreColor = color;
        invalidate();
    }

    public void setBgColors(int norColor, int preColor) {
        bgNorColor = norColor;
        bgPreColor = preColor;
        invalidate();
    }

    public void setBgNorFixed(boolean fixed) {
        norFixed = fixed;
        invalidate();
    }

    public void setRoundRect(boolean round) {
        roundRect = round;
        invalidate();
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pressed colour is used only while the button is pressed, not fixed and non-zero. A
        // resulting colour of 0 means no background is painted.
        int color = isPressed() && !norFixed && bgPreColor != 0 ? bgPreColor : bgNorColor;
        if (color != 0 && bgPaint != null) {
            bgPaint.setColor(color);
            bgRect.set(0, 0, getWidth(), getHeight());
            float r = roundRect ? roundRadius : 0;
            canvas.drawRoundRect(bgRect, r, r, bgPaint);
        }
        // Called after the fill so the text lands above the background.
        super.onDraw(canvas);
    }

    public void releaseText() {
        setOnClickListener(null);
        // With bgPaint null, onDraw skips the background from here on and draws only the text.
        bgPaint = null;
    }
}
