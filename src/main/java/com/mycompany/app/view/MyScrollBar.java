package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fast-scroll bar drawn over a scrolling view. It asks its listener for the scroll range, extent
 * and offset, draws a thumb at the matching place and, when the thumb is dragged, tells the
 * listener where to scroll. It fades out a while after the last change.
 */
public class MyScrollBar extends View {
    public interface ScrollBarListener {
        int getScrollRange();

        int getScrollExtent();

        int getScrollOffset();

        void onScrollTo(int offset);

        void onScrollEnd();
    }

    public static final long FADE_DELAY = 1500L;

    public ScrollBarListener listener;
    public Paint thumbPaint;
    public RectF thumbRect;
    public int thumbWidth;
    public int thumbHeight;
    public int itemCount;
    public int viewCount;
    public boolean posLeft;
    public boolean oneItem;
    public boolean dragging;
    public float dragOffset;
    public int preColor;
    public int padTop;
    public final Runnable fadeRunnable = this::startFade;

    public MyScrollBar(Context context) {
        super(context);
        initBar();
    }

    public MyScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBar();
    }

    private void initBar() {
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = (int) (6 * density);
        thumbHeight = (int) (48 * density);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(0x80808080);
        thumbRect = new RectF();
        setAlpha(0f);
    }

    public void setListener(ScrollBarListener barListener) {
        listener = barListener;
    }

    public void setPosLeft(boolean left) {
        posLeft = left;
        invalidate();
    }

    // 항목이 하나뿐이면 표시하지 않음
    public void setOneItem(boolean one) {
        oneItem = one;
        invalidate();
    }

    // 보이는 항목 수와 전체 항목 수
    public void setItemCount(int visible, int total) {
        viewCount = visible;
        itemCount = total;
        updatePosition();
    }

    // 스크롤이 바뀌면 막대를 보이고 잠시 후 사라지게 함
    public void updatePosition() {
        if (listener == null || oneItem) {
            return;
        }
        int range = listener.getScrollRange();
        int extent = listener.getScrollExtent();
        if (range <= extent) {
            return;
        }
        animate().cancel();
        setAlpha(1.0f);
        invalidate();
        removeCallbacks(fadeRunnable);
        if (!dragging) {
            postDelayed(fadeRunnable, FADE_DELAY);
        }
    }

    public void startFade() {
        removeCallbacks(fadeRunnable);
        if (dragging) {
            return;
        }
        animate().alpha(0f).setDuration(300L).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listener == null || oneItem) {
            return;
        }
        int range = listener.getScrollRange();
        int extent = listener.getScrollExtent();
        int offset = listener.getScrollOffset();
        if (range <= extent) {
            return;
        }
        float track = getHeight() - padTop - thumbHeight;
        float top = padTop + track * offset / (range - extent);
        top = Math.max(padTop, Math.min(top, padTop + track));
        thumbPaint.setColor(dragging && preColor != 0 ? preColor : 0x80808080);
        float left = posLeft ? 0 : getWidth() - thumbWidth;
        thumbRect.set(left, top, left + thumbWidth, top + thumbHeight);
        canvas.drawRoundRect(thumbRect, thumbWidth / 2f, thumbWidth / 2f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || getAlpha() == 0f) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < thumbRect.top || event.getY() > thumbRect.bottom) {
                    return false;
                }
                dragging = true;
                dragOffset = event.getY() - thumbRect.top;
                removeCallbacks(fadeRunnable);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                int range = listener.getScrollRange();
                int extent = listener.getScrollExtent();
                float track = getHeight() - padTop - thumbHeight;
                if (track > 0) {
                    float top = Math.max(0, Math.min(event.getY() - dragOffset - padTop, track));
                    listener.onScrollTo((int) ((range - extent) * top / track));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                listener.onScrollEnd();
                postDelayed(fadeRunnable, FADE_DELAY);
                return true;
            default:
                return dragging;
        }
    }

    // 누르고 있을 때의 막대 색상
    public void setPreColor(int color) {
        preColor = color;
    }

    // 위쪽 여백
    public void setPadTop(int pad) {
        padTop = pad;
        invalidate();
    }

    public void release() {
        removeCallbacks(fadeRunnable);
        listener = null;
    }
}
