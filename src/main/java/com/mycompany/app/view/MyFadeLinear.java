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

    public void showFade(boolean show, boolean animate) {
        animate().cancel();
        if (visibleListener != null) {
            visibleListener.onVisibilityChanged(show);
        }
        if (!animate) {
            setAlpha(show ? 1.0f : 0f);
            setVisibility(show ? View.VISIBLE : View.GONE);
            return;
        }
        if (show && getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(show ? 1.0f : 0f).setDuration(animTime).withEndAction(() -> {
            if (!show) {
                setVisibility(View.GONE);
            }
        }).start();
    }
}
