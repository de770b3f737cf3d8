/*
 * The strip, the colour a touch picks and the marker all come from the same two arrays,
 * MainConst.gradientColorsSet1 and MainConst.gradientStops. onSizeChanged builds a horizontal
 * shader from them, and getColorAt blends the same stops, so a touch at x reports the colour drawn
 * at x. A touch goes through getColorAt, then setPosColor, then the listener. onDraw reads
 * colorPos, color and borderColor. The two arrays must have equal length, with stops rising from 0
 * to 1.
 */
package com.mycompany.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;

/**
 * Colour strip over MainConst.gradientColorsSet1. Touching or dragging picks the colour at that
 * point and reports it with its position (0 to 1) to the PaletteListener; a marker shows the
 * current position. setColor with a colour alone places the marker at the stop of that colour,
 * or hides it when the colour is not on a stop.
 */
public class MyPaletteView extends View {

    public interface PaletteListener {
        void onColorChanged(float pos, int color);
    }

    public Paint barPaint;
    public Paint borderPaint;
    public Paint markPaint;
    public RectF barRect;
    public PaletteListener listener;
    /**
     * A negative position means no marker; onDraw draws the ring only when this is 0 or more.
     */
    public float colorPos = -1.0f;
    /**
     * Besides being reported, this sets the marker's contrast: a dark colour gets a white ring, a
     * light one a black ring.
     */
    public int color;
    /**
     * 0 means no border is drawn.
     */
    public int borderColor;
    public int paletteType;

    public MyPaletteView(Context context) {
        super(context);
        initView();
    }

    public MyPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setStyle(Paint.Style.STROKE);
        barRect = new RectF();
    }

    public void setListener(PaletteListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        paletteType = type;
        invalidate();
    }

    public void setBorder(int color) {
        borderColor = color;
        invalidate();
    }

    public void setPosColor(float pos, int color) {
        colorPos = pos;
        this.color = color;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        colorPos = -1.0f;
        // The match compares whole ARGB ints, so a colour that differs only in alpha is not found.
        // When a colour appears twice, the first stop wins.
        int[] colors = MainConst.gradientColorsSet1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                colorPos = MainConst.gradientStops[i];
                break;
            }
        }
        invalidate();
    }

    // 위치 0~1 의 색 (구간 사이는 섞음)
    public static int getColorAt(float pos) {
        // Finds the first stop at or above pos and blends linearly from the stop before it. With
        // stops 0, 0.5, 1 and pos 0.25, the ratio is (0.25 - 0) / (0.5 - 0) = 0.5, which gives an
        // even mix of colours 0 and 1. Equal neighbouring stops cannot divide by zero, because any
        // pos at or below them returns at the earlier index.
        int[] colors = MainConst.gradientColorsSet1;
        float[] stops = MainConst.gradientStops;
        if (pos <= stops[0]) {
            return colors[0];
        }
        for (int i = 1; i < stops.length; i++) {
            if (pos <= stops[i]) {
                float ratio = (pos - stops[i - 1]) / (stops[i] - stops[i - 1]);
                return ColorUtils.blendARGB(colors[i - 1], colors[i], ratio);
            }
        }
        // pos is past the last stop.
        return colors[colors.length - 1];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The defaults are 280 by 36 dp. resolveSize uses them unless the parent gives an exact
        // size, and caps them at an AT_MOST limit.
        int defWidth = (int) MainUtil.dpToPx(getContext(), 280);
        int defHeight = (int) MainUtil.dpToPx(getContext(), 36);
        setMeasuredDimension(resolveSize(defWidth, widthMeasureSpec), resolveSize(defHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans 0 to w in pixels, so it must be rebuilt whenever the width changes.
        // CLAMP keeps the end colours beyond the edges.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, MainConst.gradientColorsSet1,
                MainConst.gradientStops, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        barRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(barRect, radius, radius, barPaint);
        if (borderColor != 0) {
            // The stroke is at least 1 pixel, even on screens with a density below 1.
            borderPaint.setStrokeWidth(Math.max(1, density));
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(barRect, radius, radius, borderPaint);
        }
        if (colorPos >= 0) {
            // This turns the 0 to 1 position back into pixels: 0.5 on a 400 px strip is x = 200.
            // The ring radius is a third of the height.
            float x = colorPos * getWidth();
            markPaint.setStrokeWidth(2 * density);
            markPaint.setColor(MainUtil.isDarkColor(color) ? Color.WHITE : Color.BLACK);
            canvas.drawCircle(x, getHeight() / 2f, getHeight() / 3f, markPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            // A zero width would divide by zero below, so the event is taken without picking a
            // colour.
            if (getWidth() <= 0) {
                return true;
            }
            // The clamp keeps drags past either edge at the ends. x = -20 gives 0, and x = width +
            // 5 gives 1.
            float pos = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            int picked = getColorAt(pos);
            setPosColor(pos, picked);
            if (listener != null) {
                listener.onColorChanged(pos, picked);
            }
            // On the first touch, the parent is asked not to take over the gesture, so a drag
            // inside a scrolling container keeps picking colours.
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        // Other actions, such as cancel, get the default handling and pick nothing.
        return super.onTouchEvent(event);
    }

    public void release() {
        // Only the listener is dropped. Touches still move the marker but report nothing.
        listener = null;
    }
}
