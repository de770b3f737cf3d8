package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainApp;

/**
 * Fast-scroll bar drawn over a scrolling view. It asks its listener for the scroll range, extent
 * and offset, draws a thumb at the matching place and, when the thumb is dragged, tells the
 * listener where to scroll. It fades out a while after the last change. A list that only knows its
 * item counts gives setItemCount and a MyScrollListener instead: the bar then keeps the thumb
 * where it was dragged, and the listener reads getPosition and getThumbSize while it moves. The
 * thumb runs between topOffset (plus headGap) and endOffset from the bottom.
 */
public class MyScrollBar extends MyFadeView {
    public interface ScrollBarListener {
        int getScrollRange();

        int getScrollExtent();

        int getScrollOffset();

        void onScrollTo(int offset);

        void onScrollEnd();
    }

    public interface MyScrollListener {
        void onScrollChanged();
    }

    public static final long FADE_DELAY = 1500L;

    public ScrollBarListener listener;
    public MyScrollListener moveListener;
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
    // 막대가 움직이는 범위의 위, 아래 여백
    public int topOffset;
    public int headGap;
    public int endOffset;
    // 위치 모드에서 손잡이 위치 (범위 대비 비율)
    public float position;
    // 범위가 바뀌어 다시 그려야 함
    public boolean needUpdate;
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

    public void setListener(MyScrollListener scrollListener) {
        moveListener = scrollListener;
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
        if (!hasRange()) {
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

    // 움직일 범위가 있는지
    public boolean hasRange() {
        if (oneItem) {
            return false;
        }
        if (listener != null) {
            return listener.getScrollRange() > listener.getScrollExtent();
        }
        return moveListener != null && itemCount > viewCount && viewCount > 0;
    }

    public float getTrackTop() {
        return topOffset + headGap;
    }

    public float getTrackLength() {
        return Math.max(0, getHeight() - getTrackTop() - endOffset);
    }

    // 위치 모드의 손잡이 길이
    public float getThumbLength() {
        float track = getTrackLength();
        if (listener != null || itemCount <= 0) {
            return Math.min(thumbHeight, track);
        }
        return Math.min(track, Math.max(thumbHeight / 2f, track * viewCount / itemCount));
    }

    // 손잡이 위쪽 위치 (범위 대비 비율)
    public float getPosition() {
        return position;
    }

    // 손잡이 길이 (범위 대비 비율)
    public float getThumbSize() {
        float track = getTrackLength();
        return track > 0 ? getThumbLength() / track : 0;
    }

    // 다시 계산해 그림 (show 이면 보이게 하고 잠시 후 사라지게 함)
    public void updateBar(boolean show) {
        if (show) {
            needUpdate = false;
            updatePosition();
            return;
        }
        if (needUpdate) {
            needUpdate = false;
            invalidate();
        }
    }

    // 주간/야간 테마의 누름 색상
    public void applyTheme() {
        setPreColor(MainApp.isDarkMode ? 0xFF3F3F3F : 0xFFDADADA);
        invalidate();
    }

    // The bar fades but stays in place, so that a new scroll shows it again
    @Override
    public void fadeOut() {
        startFade();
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
        if (oneItem) {
            return;
        }
        float trackTop = getTrackTop();
        float thumb = getThumbLength();
        float free = getTrackLength() - thumb;
        float top;
        if (listener != null) {
            // hasRange 와 같은 검사를 한 번 읽은 값으로 함
            int range = listener.getScrollRange();
            int extent = listener.getScrollExtent();
            if (range <= extent) {
                return;
            }
            int offset = listener.getScrollOffset();
            top = trackTop + free * offset / (range - extent);
        } else if (hasRange()) {
            top = trackTop + getTrackLength() * position;
        } else {
            return;
        }
        top = Math.max(trackTop, Math.min(top, trackTop + Math.max(0, free)));
        thumbPaint.setColor(dragging && preColor != 0 ? preColor : 0x80808080);
        float left = posLeft ? 0 : getWidth() - thumbWidth;
        thumbRect.set(left, top, left + thumbWidth, top + thumb);
        canvas.drawRoundRect(thumbRect, thumbWidth / 2f, thumbWidth / 2f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null && moveListener == null || getAlpha() == 0f) {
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
                float length = getTrackLength();
                float free = length - getThumbLength();
                if (free > 0) {
                    float top = Math.max(0, Math.min(event.getY() - dragOffset - getTrackTop(), free));
                    if (listener != null) {
                        int range = listener.getScrollRange();
                        int extent = listener.getScrollExtent();
                        listener.onScrollTo((int) ((range - extent) * top / free));
                    } else {
                        position = top / length;
                        moveListener.onScrollChanged();
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (listener != null) {
                    listener.onScrollEnd();
                }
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
        topOffset = pad;
        invalidate();
    }

    public void release() {
        removeCallbacks(fadeRunnable);
        listener = null;
        moveListener = null;
    }
}
