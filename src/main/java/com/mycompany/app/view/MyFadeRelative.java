package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Relative layout that fades out by itself a while after it was shown (setAutoHide); a touch on
 * it starts the wait again when setTouchable is on.
 */
public class MyFadeRelative extends RelativeLayout {
    public boolean autoHide;
    public boolean touchable;
    public long animTime = 200L;
    public final Runnable hideRunnable = () -> hide(true);

    public MyFadeRelative(Context context) {
        super(context);
    }

    public MyFadeRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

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

    public void hide(boolean animate) {
        removeCallbacks(hideRunnable);
        animate().cancel();
        if (!animate) {
            setVisibility(View.GONE);
            return;
        }
        animate().alpha(0f).setDuration(animTime).withEndAction(() -> setVisibility(View.GONE)).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchable && autoHide) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, MyFadeFrame.HIDE_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }
}
