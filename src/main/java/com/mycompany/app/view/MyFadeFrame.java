/*
 * Keeps frameVisible as the target state and moves alpha and visibility toward it, either at once
 * or with an animation of animTime ms. While autoHide is on, each show posts hideRunnable
 * HIDE_DELAY ms later. hide, reset and release remove it, and touches post it again when touchable
 * is on. The listener gets onFadeChanged at the start of a real change and onFadeEnd when the
 * target is reached, unless a newer fade has replaced it.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that fades in and out. With setAutoHide it fades out by itself a while after it was
 * shown; with setTouchable a touch on it starts that wait again. The listener hears when a fade
 * starts and when it ends.
 */
public class MyFadeFrame extends FrameLayout {
    /**
     * A wait of 3000 ms, or 3 seconds, also used by MyFadeRelative.
     */
    public static final long HIDE_DELAY = 3000L;

    public MyFadeListener listener;
    /**
     * Starts true to match a view that is visible by default.
     */
    public boolean frameVisible = true;
    public boolean autoHide;
    public boolean touchable;
    public long animTime = 200L;
    public final Runnable hideRunnable = () -> hide(true);

    public MyFadeFrame(Context context) {
        super(context);
    }

    public MyFadeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MyFadeListener fadeListener) {
        listener = fadeListener;
    }

    public void setAutoHide(boolean hide) {
        autoHide = hide;
        // Turning auto-hide on while the frame is hidden posts nothing; the wait starts at the
        // next showFrame or reset(true).
        if (hide && frameVisible) {
            startAutoHide();
        } else {
            removeCallbacks(hideRunnable);
        }
    }

    public void setTouchable(boolean touch) {
        touchable = touch;
    }

    // 자동 숨김 대기 시작
    public void startAutoHide() {
        // Removing first leaves at most one pending hide, so each call restarts the full 3
        // seconds.
        removeCallbacks(hideRunnable);
        if (autoHide) {
            postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    public boolean isFrameVisible() {
        return frameVisible;
    }

    public void setFrameVisible(boolean visible) {
        if (visible) {
            showFrame(true);
        } else {
            hide(true);
        }
    }

    public void showFrame(boolean animate) {
        fade(true, animate);
        startAutoHide();
    }

    public void hide(boolean animate) {
        removeCallbacks(hideRunnable);
        fade(false, animate);
    }

    // 애니메이션 없이 상태만 맞춤
    public void reset(boolean show) {
        removeCallbacks(hideRunnable);
        animate().cancel();
        frameVisible = show;
        setAlpha(show ? 1.0f : 0f);
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            startAutoHide();
        }
    }

    public void fade(final boolean show, boolean animate) {
        // Skips the call only when the frame is already at the target: marked visible and VISIBLE,
        // or marked hidden and not VISIBLE. A frame marked visible but set GONE elsewhere is still
        // shown.
        if (frameVisible == show && (show ? getVisibility() == View.VISIBLE : getVisibility() != View.VISIBLE)) {
            return;
        }
        frameVisible = show;
        // A cancelled animation does not run its end action, so the fade it stops reports no
        // onFadeEnd.
        animate().cancel();
        if (listener != null) {
            listener.onFadeChanged(show, animate);
        }
        if (!animate) {
            setAlpha(show ? 1.0f : 0f);
            setVisibility(show ? View.VISIBLE : View.GONE);
            if (listener != null) {
                listener.onFadeEnd(show);
            }
            return;
        }
        if (show) {
            // Every animated show starts from full transparency, even when an earlier fade left
            // the frame partly visible.
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(show ? 1.0f : 0f).setDuration(animTime).withEndAction(() -> {
            // If a later fade has changed the target, this end action leaves visibility and the
            // listener alone.
            if (frameVisible != show) {
                return;
            }
            if (!show) {
                setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onFadeEnd(show);
            }
        }).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch restarts the wait only while the frame is marked visible, and the event is
        // always passed on.
        if (touchable && frameVisible) {
            startAutoHide();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Visibility and alpha stay as they are; only the pending hide, the animation and the listener
     * are dropped.
     */
    public void release() {
        removeCallbacks(hideRunnable);
        animate().cancel();
        listener = null;
    }
}
