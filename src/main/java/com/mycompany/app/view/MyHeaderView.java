package com.mycompany.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Header bar of a list screen. It draws a divider line along its bottom edge and keeps touches on
 * its empty parts from reaching the list that scrolls under it.
 */
public class MyHeaderView extends RelativeLayout {
    public Paint linePaint;

    public MyHeaderView(Context context) {
        super(context);
        initView();
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        linePaint = MyLineHelper.newPaint(this);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        linePaint.setColor(MyLineHelper.themeColor());
        MyLineHelper.drawLines(canvas, this, linePaint, false, true, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
