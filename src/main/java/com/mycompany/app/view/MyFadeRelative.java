/*
 * Tracks a fade out with the hiding flag, because visibility stays VISIBLE while the alpha drops;
 * isShowing turns false as soon as hide starts. Any setVisibility(VISIBLE) clears hiding, cancels
 * the fade and restores full alpha, which is how showFade interrupts a hide. hideRunnable calls
 * hide(true) MyFadeFrame.HIDE_DELAY ms after it is posted by setAutoHide, restartHide or a touch.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mycompany.app.image.ImageSizeListener;

/**
 * Relative layout that fades out by itself a while after it was shown (setAutoHide); a touch on
 * it starts the wait again when setTouchable is on. The fade listener hears when the fade out
 * starts and ends; the size listener hears each new size.
 */
public class MyFadeRelative extends RelativeLayout {
    public boolean autoHide;
    public boolean touchable;
    public long animTime = 200L;
    public final Runnable hideRunnable = () -> hide(true);
    public MyFadeListener listener;
    public ImageSizeListener sizeListener;
    // 사라지는 중이거나 숨겨짐
    public boolean hiding;

    public MyFadeRelative(Context context) {
        super(context);
    }

    public MyFadeRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The int time in ms is stored widened to long.
     */
    public void setAnimTime(int time) {
        animTime = time;
    }

    public void setAutoHide(boolean hide) {
        autoHide = hide;
        removeCallbacks(hideRunnable);
        if (hide && getVisibility() == View.VISIBLE) {
            postDelayed(hideRunnable, MyFadeFrame.HIDE_DELAY);
        }
    }

    public void setTouchable(boolean touch) {
        touchable = touch;
    }

    public void setListener(MyFadeListener fadeListener) {
        listener = fadeListener;
    }

    public void setSizeListener(ImageSizeListener listener) {
        sizeListener = listener;
    }

    public boolean isShowing() {
        return !hiding && getVisibility() == View.VISIBLE;
    }

    // 자동 숨김 대기를 처음부터 다시
    public void restartHide() {
        removeCallbacks(hideRunnable);
        if (autoHide && isShowing()) {
            postDelayed(hideRunnable, MyFadeFrame.HIDE_DELAY);
        }
    }

    // 보이고, 자동 숨김이면 대기를 다시 시작
    public void showFade(boolean animate) {
        animate().cancel();
        // Read before setVisibility, which would clear hiding and make a fading layout look shown.
        boolean shown = isShowing();
        if (shown) {
            // A layout that is already showing may be partway through a fade in that was just
            // cancelled, so it jumps to full alpha.
            setAlpha(1.0f);
        }
        // When hiding was set, the override below clears it and sets alpha 1; the animated branch
        // then drops to 0 and fades in again.
        setVisibility(View.VISIBLE);
        if (!shown) {
            if (animate) {
                setAlpha(0f);
                animate().alpha(1.0f).setDuration(animTime).start();
            }
            // Both calls run at once, before the fade in has finished.
            if (listener != null) {
                listener.onFadeChanged(true, animate);
                listener.onFadeEnd(true);
            }
        }
        restartHide();
    }

    public void hide(boolean animate) {
        removeCallbacks(hideRunnable);
        animate().cancel();
        // Set before the listener runs, so isShowing is already false inside onFadeChanged.
        hiding = true;
        if (listener != null) {
            listener.onFadeChanged(false, animate);
        }
        if (!animate) {
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onFadeEnd(false);
            }
            return;
        }
        animate().alpha(0f).setDuration(animTime).withEndAction(() -> {
            // A setVisibility(VISIBLE) since the hide began has cleared hiding, so the layout
            // stays shown and no onFadeEnd is sent.
            if (!hiding) {
                return;
            }
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onFadeEnd(false);
            }
        }).start();
    }

    // 다시 보이면 숨김 상태를 풂
    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE ends the hiding state; GONE leaves hiding true, so isShowing stays false
        // until the layout is made visible again.
        if (visibility == View.VISIBLE && hiding) {
            hiding = false;
            animate().cancel();
            setAlpha(1.0f);
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onSizeChanged(this, w, h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, including each move, removes the pending hide and restarts the full
        // wait.
        if (touchable && autoHide) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, MyFadeFrame.HIDE_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }
}
