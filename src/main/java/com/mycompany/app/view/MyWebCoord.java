package com.mycompany.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator layout around the web page. It passes the page's touches to its MyTouchListener
 * first (which takes the gesture by returning true, as the pull-to-refresh does), draws the
 * scroll-to-top button that the activity sets up in the up* fields and moves it to each new
 * setUpPosition, and takes a whole-page capture by scrolling the page step by step.
 */
public class MyWebCoord extends CoordinatorLayout {

    public interface MyTouchListener {
        boolean onTouch(float x, float y, int action);
    }

    public interface MyCaptureListener {
        void onCaptured();
    }

    public MyTouchListener touchListener;
    public boolean touchTaken;

    // 위로 가기 버튼 (활동이 채움)
    public Drawable upIcon;
    public Paint upFill;
    public Paint upLine;
    public int coordWidth;
    public int coordHeight;
    public int upWidth;
    public int upHeight;
    public int upRadius;
    public int upInset;
    public int upX;
    public int upY;
    public int upOffsetX;
    public int upOffsetY;
    public int upDiffX;
    public int upDiffY;
    public float upMove;
    public ValueAnimator upAnimator;

    // 전체 페이지 캡처 결과
    public Bitmap captureBitmap;
    public Handler handler;

    public MyWebCoord(Context context) {
        super(context);
        initView();
    }

    public MyWebCoord(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        handler = new Handler(Looper.getMainLooper());
        setWillNotDraw(false);
    }

    public void setTouchListener(MyTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchTaken = false;
            }
            if (touchListener.onTouch(ev.getX(), ev.getY(), ev.getActionMasked())) {
                touchTaken = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchTaken && touchListener != null) {
            touchListener.onTouch(ev.getX(), ev.getY(), ev.getActionMasked());
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Moves the up button to left, top. The caller sets upDiffX/upDiffY to the distance from the
     * old place first, and the button slides over that distance.
     */
    public void setUpPosition(int left, int top) {
        upX = left;
        upY = top;
        if (upAnimator != null) {
            upAnimator.cancel();
        }
        if (upDiffX == 0 && upDiffY == 0) {
            upMove = 0;
            invalidate();
            return;
        }
        upAnimator = ValueAnimator.ofFloat(1f, 0f);
        upAnimator.setDuration(200);
        upAnimator.addUpdateListener(a -> {
            upMove = (float) a.getAnimatedValue();
            invalidate();
        });
        upAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (upIcon == null || upFill == null) {
            return;
        }
        float left = upX - upDiffX * upMove;
        float top = upY - upDiffY * upMove;
        float cx = left + upWidth / 2f;
        float cy = top + upHeight / 2f;
        canvas.drawCircle(cx, cy, upRadius, upFill);
        if (upLine != null) {
            canvas.drawCircle(cx, cy, upRadius, upLine);
        }
        upIcon.setBounds((int) left + upInset, (int) top + upInset,
                (int) left + upWidth - upInset, (int) top + upHeight - upInset);
        upIcon.draw(canvas);
    }

    /**
     * Captures the whole page into captureBitmap, one screen at a time, as tall as fits in memory
     * bytes, then brings the page back to where it was and calls the listener.
     */
    public void startScrollCapture(final WebView webView, long memory, final MyCaptureListener listener) {
        if (webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            if (listener != null) {
                listener.onCaptured();
            }
            return;
        }
        final int width = webView.getWidth();
        final int viewHeight = webView.getHeight();
        int pageHeight = (int) (webView.getContentHeight() * getResources().getDisplayMetrics().density);
        long maxHeight = memory > 0 ? memory / (width * 4L) : pageHeight;
        final int height = (int) Math.max(viewHeight, Math.min(Math.max(pageHeight, viewHeight), maxHeight));
        if (captureBitmap != null) {
            captureBitmap.recycle();
        }
        try {
            captureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            captureBitmap = null;
            if (listener != null) {
                listener.onCaptured();
            }
            return;
        }
        final Canvas canvas = new Canvas(captureBitmap);
        final int startY = webView.getScrollY();
        captureStep(webView, canvas, 0, height, viewHeight, startY, listener);
    }

    private void captureStep(final WebView webView, final Canvas canvas, final int y, final int height,
                             final int viewHeight, final int startY, final MyCaptureListener listener) {
        final int drawY = Math.min(y, height - viewHeight);
        webView.scrollTo(0, drawY);
        handler.postDelayed(() -> {
            canvas.save();
            canvas.translate(0, drawY - webView.getScrollY());
            webView.draw(canvas);
            canvas.restore();
            int next = y + viewHeight;
            if (next < height) {
                captureStep(webView, canvas, next, height, viewHeight, startY, listener);
                return;
            }
            webView.scrollTo(0, startY);
            if (listener != null) {
                listener.onCaptured();
            }
        }, 100);
    }
}
