/*
 * Fills its bounds with a rounded rectangle in the normal colour, lays a translucent overlay on it
 * while pressed, and can stroke a border inside the edge. drawableStateChanged invalidates so that
 * press changes repaint.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain clickable view that fills itself with its normal colour and a darker shade while pressed.
 */
public class MyButtonView extends View {
    public int bgNorColor;
    public int borderColor;
    public float radius;
    public android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    public android.graphics.RectF rect = new android.graphics.RectF();

    public MyButtonView(Context context) {
        super(context);
    }

    public MyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgNorColor(int color) {
        bgNorColor = color;
        invalidate();
    }

    // 테두리 색상
    public void setBorder(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBgNorRadius(int r) {
        radius = r;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        // The fill and the border share one paint, and the border step leaves it in STROKE style,
        // so every draw resets the style first.
        paint.setStyle(android.graphics.Paint.Style.FILL);
        if (bgNorColor != 0) {
            paint.setColor(bgNorColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // The pressed overlay is drawn only over a normal fill; with bgNorColor 0 a press
            // shows nothing.
            if (isPressed()) {
                paint.setColor(0x20000000);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
        if (borderColor != 0) {
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
            paint.setColor(borderColor);
            // Inset by half the stroke so the line, centred on the path, stays within the view. At
            // density 3 the stroke is 3 px and the rect shrinks by 1.5 px on each side.
            float half = paint.getStrokeWidth() / 2;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
