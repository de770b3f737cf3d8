package com.mycompany.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Subtitle text view. setOutlineType picks how the text stands out from the video: 0 plain,
 * 1 a drop shadow, 2 a black outline drawn under the fill.
 */
public class MyTextSub extends AppCompatTextView {
    public static final int OUTLINE_NONE = 0;
    public static final int OUTLINE_SHADOW = 1;
    public static final int OUTLINE_STROKE = 2;

    public int outlineType;
    public boolean drawingOutline;

    public MyTextSub(Context context) {
        super(context);
    }

    public MyTextSub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutlineType(int type) {
        outlineType = type;
        float density = getResources().getDisplayMetrics().density;
        if (type == OUTLINE_SHADOW) {
            setShadowLayer(2 * density, density, density, Color.BLACK);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
        invalidate();
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineType != OUTLINE_STROKE) {
            super.onDraw(canvas);
            return;
        }
        ColorStateList textColors = getTextColors();
        Paint paint = getPaint();
        drawingOutline = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setTextColor(Color.BLACK);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        drawingOutline = false;
        super.onDraw(canvas);
    }
}
