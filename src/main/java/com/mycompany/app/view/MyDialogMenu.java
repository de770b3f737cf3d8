package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Menu panel of a bottom sheet: a vertical layout that paints setBackColor with its top corners
 * rounded.
 */
public class MyDialogMenu extends LinearLayout {
    public Paint backPaint;
    public Path backPath;
    public RectF backRect;

    public MyDialogMenu(Context context) {
        super(context);
        initView();
    }

    public MyDialogMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPath = new Path();
        backRect = new RectF();
        setWillNotDraw(false);
    }

    public void setBackColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getResources().getDisplayMetrics().density * 16;
        backRect.set(0, 0, getWidth(), getHeight());
        backPath.reset();
        backPath.addRoundRect(backRect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.drawPath(backPath, backPaint);
    }
}
