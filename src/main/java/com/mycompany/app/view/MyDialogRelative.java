package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Content layout of a dialog that can draw a border around itself (setBorder). The code is the
 * layout variant of its dialog; 0 is the default one.
 */
public class MyDialogRelative extends RelativeLayout {
    // 테마 변경 시 색상 재적용
    public interface DialogUpdateListener {
        void onSensorUpdate();
    }

    public Paint borderPaint;
    public int code;

    public MyDialogRelative(Context context) {
        this(context, 0);
    }

    public MyDialogRelative(Context context, int code) {
        super(context);
        this.code = code;
        setWillNotDraw(false);
    }

    public MyDialogRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    // 0 두께는 테두리 없음
    public void setBorder(int color, int width) {
        if (width <= 0 || color == 0) {
            borderPaint = null;
        } else {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(width);
            borderPaint.setColor(color);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderPaint != null) {
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    public void release() {
        removeAllViews();
        borderPaint = null;
    }
}
