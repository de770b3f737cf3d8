/*
 * Paints the background of a RelativeLayout button in onDraw, so child views such as an image stay
 * on top of it. Setters store a colour, radius or border colour and invalidate.
 * drawableStateChanged invalidates on each state change, so every press and release repaints with
 * the colour that isPressed picks at that moment.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainUtil;

/**
 * Button made of a layout, so it can hold an image or a preview. It paints its own background in
 * the normal colour, or the pressed colour while pressed, with rounded corners (setBgRadius; fully
 * round when round is set) and, after setColors, a border line.
 */
public class MyButtonRelative extends RelativeLayout {
    public Paint bgPaint;
    public Paint linePaint;
    public RectF bgRect;
    public int bgNorColor;
    public int bgPreColor;
    public int lineColor;
    public float bgRadius;
    public boolean roundBg;

    public MyButtonRelative(Context context) {
        super(context);
        initView();
    }

    public MyButtonRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        bgRect = new RectF();
        // The default pressed colour comes from MainUtil. After setBgPreColor(0), onDraw keeps the
        // normal colour even while pressed.
        bgPreColor = MainUtil.getPressColor(0, 0);
        // A ViewGroup skips onDraw by default; without this line the background and border would
        // never be painted.
        setWillNotDraw(false);
        // Clickable, so that touches set the pressed state that onDraw reads.
        setClickable(true);
    }

    public void setBgRadius(int radius, boolean round) {
        bgRadius = radius;
        roundBg = round;
        invalidate();
    }

    public void setBgNorColor(int color) {
        bgNorColor = color;
        invalidate();
    }

    public void setBgPreColor(int color) {
        bgPreColor = color;
        invalidate();
    }

    // 배경색과 테두리 색
    public void setColors(int backColor, int line) {
        bgNorColor = backColor;
        lineColor = line;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bgPaint == null) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // round replaces bgRadius with half the shorter side, so a 100 x 40 button gets r = 20, a
        // pill shape.
        float r = roundBg ? Math.min(w, h) / 2 : bgRadius;
        bgRect.set(0, 0, w, h);
        int color = isPressed() && bgPreColor != 0 ? bgPreColor : bgNorColor;
        if (color != 0) {
            bgPaint.setColor(color);
            canvas.drawRoundRect(bgRect, r, r, bgPaint);
        }
        if (lineColor != 0) {
            // The border is one dp wide and at least one pixel. The rect is shrunk by half of it
            // so the stroke, which is centred on the edge, stays inside the bounds. The inset
            // comes after the fill, which needs the full rect.
            float size = Math.max(1, getResources().getDisplayMetrics().density);
            linePaint.setStrokeWidth(size);
            linePaint.setColor(lineColor);
            bgRect.inset(size / 2, size / 2);
            canvas.drawRoundRect(bgRect, r, r, linePaint);
        }
    }

    public void release() {
        removeAllViews();
        setOnClickListener(null);
    }
}
