/*
 * Animates alpha over animTime ms toward shown or hidden. The hidden state is GONE, or INVISIBLE
 * through hide with invisible set, which keeps the layout space. The visibility listener hears the
 * target at the start of every call, even when the layout is already in that state, and nothing is
 * reported when a fade ends.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Linear layout that fades in and out.
 */
public class MyFadeLinear extends LinearLayout {
    public interface MyVisibleListener {
        void onVisibilityChanged(boolean visible);
    }

    public long animTime = 200L;
    public MyVisibleListener visibleListener;

    public MyFadeLinear(Context context) {
        super(context);
    }

    public MyFadeLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleListener(MyVisibleListener listener) {
        visibleListener = listener;
    }

    public void show() {
        showFade(true, true);
    }

    // 숨김 (invisible 이면 자리는 남김)
    public void hide(boolean animate, boolean invisible) {
        fade(false, animate, invisible ? View.INVISIBLE : View.GONE);
    }

    public void showFade(boolean show, boolean animate) {
        fade(show, animate, View.GONE);
    }

    public void fade(final boolean show, boolean animate, final int hidden) {
        animate().cancel();
        if (visibleListener != null) {
            visibleListener.onVisibilityChanged(show);
        }
        if (!animate) {
            setAlpha(show ? 1.0f : 0f);
            setVisibility(show ? View.VISIBLE : hidden);
            return;
        }
        // A layout that is already visible fades in from its current alpha instead of jumping to
        // 0.
        if (show && getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(show ? 1.0f : 0f).setDuration(animTime).withEndAction(() -> {
            // A later call cancels this animation, and the end action does not run, so a show
            // during a fade out is not hidden afterwards.
            if (!show) {
                setVisibility(hidden);
            }
        }).start();
    }

    public void release() {
        animate().cancel();
        visibleListener = null;
    }
}
