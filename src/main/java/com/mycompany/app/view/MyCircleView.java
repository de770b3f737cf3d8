/*
 * Draws one circle centred in the view, sized to the whole view or to circleSize dp. It has a
 * filled body, a check pattern under colours that are not fully opaque, and a ring outline when a
 * size is set. initPaints builds the paints and the check tile once, and onDraw calls it too so
 * they exist before use.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mycompany.app.main.MainApp;

/**
 * A circle in the middle of the view: filled with setColor over the whole view, or, once
 * setCircle has given a size, a preview of a brush of that many dp (the eraser size), drawn as a
 * ring when no colour is set. A colour that is not opaque shows a check pattern behind it.
 */
public class MyCircleView extends View {
    public boolean isInit;
    public Paint circlePaint;
    public Paint linePaint;
    // 반투명 색 뒤에 보이는 체크 무늬
    public Paint backPaint;
    public Bitmap backBitmap;
    public BitmapShader backShader;
    public int circleColor;
    public int lineColor;
    public int circleSize;

    public MyCircleView(Context context) {
        super(context);
        initPaints();
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void initPaints() {
        if (isInit) {
            return;
        }
        isInit = true;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        // The tile is two cells square, and a cell is 4 dp and at least one pixel. At density 2 a
        // cell is 8 px and the tile is 16 x 16; its top-left and bottom-right 8 x 8 quadrants get
        // the second colour, so repeating it makes a checkerboard.
        int cell = Math.max(1, Math.round(4 * getResources().getDisplayMetrics().density));
        backBitmap = Bitmap.createBitmap(cell * 2, cell * 2, Bitmap.Config.ARGB_8888);
        backBitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < cell * 2; x++) {
            for (int y = 0; y < cell * 2; y++) {
                if ((x < cell) == (y < cell)) {
                    backBitmap.setPixel(x, y, 0xFFCCCCCC);
                }
            }
        }
        backShader = new BitmapShader(backBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setShader(backShader);
    }

    public void setColor(int color) {
        circleColor = color;
        invalidate();
    }

    // color/line 이 0 이면 테마 기본색
    public void setCircle(int color, int line, int size, boolean redraw) {
        circleColor = color;
        lineColor = line;
        circleSize = size;
        // Without redraw, a view that is not yet laid out is not invalidated; its first draw uses
        // the new values anyway.
        if (redraw || isLaidOut()) {
            invalidate();
        }
    }

    public void setSize(int size) {
        // Only a changed size repaints.
        if (circleSize != size) {
            circleSize = size;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initPaints();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        // A size is converted from dp and capped at the view. In a 100 x 60 px view at density 2,
        // size 20 gives radius 20, and size 40 gives 40, capped to 30.
        float radius = circleSize > 0 ? Math.min(max, circleSize * getResources().getDisplayMetrics().density / 2) : max;
        // The body is also drawn when no size is set. So colour 0 without a size still shows the
        // check pattern, because its alpha is not opaque.
        if (circleColor != 0 || circleSize == 0) {
            if (Color.alpha(circleColor) != 0xFF && backPaint != null) {
                canvas.drawCircle(cx, cy, radius, backPaint);
            }
            if (circlePaint != null) {
                circlePaint.setColor(circleColor);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
        }
        if (circleSize > 0 && linePaint != null) {
            float stroke = Math.max(1, getResources().getDisplayMetrics().density);
            linePaint.setStrokeWidth(stroke);
            linePaint.setColor(lineColor != 0 ? lineColor : (MainApp.isDarkMode ? 0xFFDCDCDC : 0xFF303030));
            // The ring radius is pulled in by half the stroke so the ring stays inside the fill,
            // but never below one stroke width.
            canvas.drawCircle(cx, cy, Math.max(stroke, radius - stroke / 2), linePaint);
        }
    }
}
