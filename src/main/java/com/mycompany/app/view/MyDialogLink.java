package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;

/**
 * Content of the link dialog. While setLoading is on it dims itself, turns a progress arc in the
 * middle and takes every touch, so nothing can be pressed until the load ends.
 */
public class MyDialogLink extends LinearLayout {
    public boolean loading;
    public Paint dimPaint;
    public Paint arcPaint;
    public RectF arcRect;
    public float angle;

    public MyDialogLink(Context context) {
        super(context);
        initView();
    }

    public MyDialogLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        dimPaint = new Paint();
        arcPaint = MyCoverView.newArcPaint(this, 0xFF2196F3);
        arcRect = new RectF();
    }

    public void setLoading(boolean load) {
        if (loading == load) {
            return;
        }
        loading = load;
        invalidate();
    }

    /**
     * The colour of the sheet behind the header and the lists (light or dark theme).
     */
    public void setBackColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return loading || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return loading || super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!loading) {
            return;
        }
        dimPaint.setColor(MainApp.isDarkMode ? 0x80000000 : 0x80FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        float size = 32 * getResources().getDisplayMetrics().density;
        angle = MyCoverView.drawArc(this, canvas, arcPaint, arcRect, getWidth() / 2f, getHeight() / 2f, size,
                angle);
    }
}
