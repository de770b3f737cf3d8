package com.mycompany.app.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.view.MyProgressVideo;
import com.mycompany.app.view.MyTextView;

/**
 * A value panel over a playing video (type 1 brightness, 2 volume, 3 play position; the video
 * player's subtitle position too): an icon, a value text and a bar, set with setViews. A
 * touchable panel takes the touches that fall on it, so they do not reach the video below; a
 * panel with auto-hide goes again HIDE_DELAY ms after it is shown. With useBackground it draws a
 * rounded backPaint behind its views.
 */
public class WebVideoProgress extends LinearLayout {
    public interface WebVidProgListener {
        void onChanged(int state);
    }

    public static final long HIDE_DELAY = 1000L;

    public int type;
    public WebVidProgListener listener;
    public boolean touchable;
    public boolean autoHide;
    public int videoWidth;
    public int videoHeight;
    public ImageView iconView;
    public MyTextView textView;
    public MyProgressVideo progressView;

    public boolean useBackground;
    public float backRadius;
    public Paint backPaint;
    public RectF backRect;

    private final Runnable hideTask = () -> setVisibility(View.GONE);

    public WebVideoProgress(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * The panel's type and who hears its changes.
     */
    public void init(int type, WebVidProgListener listener) {
        this.type = type;
        this.listener = listener;
    }

    public void setViews(ImageView icon, MyTextView text, MyProgressVideo progress) {
        iconView = icon;
        textView = text;
        progressView = progress;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        if (!autoHide) {
            removeCallbacks(hideTask);
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        removeCallbacks(hideTask);
        if (autoHide && visibility == View.VISIBLE) {
            postDelayed(hideTask, HIDE_DELAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (useBackground && backPaint != null && backRect != null) {
            backRect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(backRect, backRadius, backRadius, backPaint);
        }
        super.dispatchDraw(canvas);
    }
}
