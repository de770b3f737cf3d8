package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame that holds the web page and the views laid over it. getRectWidth/getRectHeight give the
 * room inside its padding; the first touch of each gesture goes to the HandListener; a filter
 * colour is painted over the page; addAdView shows a loaded native ad at its bottom.
 */
public class MyWebBody extends FrameLayout {

    public interface HandListener {
        void onHandTouch();
    }

    public HandListener handListener;
    public int filterColor;

    public MyWebBody(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MyWebBody(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public int getRectWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getRectHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void setHandListener(HandListener listener) {
        handListener = listener;
    }

    public void setFilterColor(int color) {
        if (filterColor != color) {
            filterColor = color;
            invalidate();
        }
    }

    // 광고가 있을 때만 아래쪽에 붙임
    public void addAdView(MyAdNative ad, View webView) {
        if (ad == null || !ad.isLoaded() || ad.getParent() == this) {
            return;
        }
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(ad, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && handListener != null) {
            handListener.onHandTouch();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (filterColor != 0) {
            canvas.drawColor(filterColor);
        }
    }
}
