package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Swipe navigation mark at a side of a page. update follows a horizontal drag from its start; once
 * the drag is long enough the mark is done, which the caller takes as "navigate". reset puts it
 * away.
 */
public class MyScrollNavi extends View {
    public Paint paint;
    public float distance;
    public boolean active;
    public boolean navigatable = true;

    public MyScrollNavi(Context context) {
        super(context);
        initNavi();
    }

    public MyScrollNavi(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavi();
    }

    private void initNavi() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xC0404040);
    }

    public float doneDistance() {
        return 96 * getResources().getDisplayMetrics().density;
    }

    public void update(float startX, float x) {
        active = true;
        distance = Math.abs(x - startX);
        setVisibility(View.VISIBLE);
        invalidate();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDone() {
        return active && distance >= doneDistance();
    }

    // 이동할 페이지가 있는지
    public boolean isNavigatable() {
        return navigatable;
    }

    public void setNavigatable(boolean can) {
        navigatable = can;
    }

    public boolean isNaviShown() {
        return active && getVisibility() == View.VISIBLE;
    }

    public void reset() {
        active = false;
        distance = 0;
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!active) {
            return;
        }
        float ratio = Math.min(1f, distance / doneDistance());
        paint.setAlpha((int) (80 + 175 * ratio));
        float r = Math.min(getWidth(), getHeight()) / 2f * (0.5f + 0.5f * ratio);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }

    public void release() {
        reset();
    }
}
