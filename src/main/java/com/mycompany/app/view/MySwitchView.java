/*
 * Draws an on/off switch whose look follows one value, position, from 0 for off to 1 for on.
 * setChecked sets checked and moves position, either at once or through a 150 ms animator. onDraw
 * then blends the track and thumb colours and places the thumb from position. The animator is
 * owned here and is cancelled by each new setChecked and by release.
 */
package com.mycompany.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.mycompany.app.main.MainApp;

/**
 * On/off switch drawn as a track and a thumb. The caller handles the clicks; setChecked moves the
 * thumb, sliding it when anim is set.
 */
public class MySwitchView extends View {
    public Paint trackPaint;
    public Paint thumbPaint;
    public RectF trackRect;
    public boolean checked;
    public float position;
    public ValueAnimator animator;

    public MySwitchView(Context context) {
        super(context);
        initView();
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackRect = new RectF();
    }


    public void setChecked(boolean check, boolean anim) {
        // Stops any earlier slide so two animators never write position at the same time.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        checked = check;
        float target = check ? 1f : 0f;
        // Before layout there is nothing shown to slide, so the thumb jumps straight to its end.
        if (!anim || !isLaidOut()) {
            position = target;
            invalidate();
            return;
        }
        // Starts from the current position, so a switch reversed mid-slide carries on from where
        // the thumb is.
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float w = getWidth();
        float h = getHeight();
        float trackW = Math.min(w, 36 * density);
        float trackH = Math.min(h, 14 * density);
        float left = (w - trackW) / 2;
        float top = (h - trackH) / 2;
        trackRect.set(left, top, left + trackW, top + trackH);
        int offColor = MainApp.isDarkMode ? 0xFF5A5A5A : 0xFFBDBDBD;
        int onColor = 0xFF90CAF9;
        trackPaint.setColor(ColorUtils.blendARGB(offColor, onColor, position));
        canvas.drawRoundRect(trackRect, trackH / 2, trackH / 2, trackPaint);
        float radius = 10 * density;
        // With density 2 and a track 72 px wide, radius is 20, so the thumb centre runs from left
        // + 10 at position 0 to left + 62 at position 1.
        float cx = left + radius / 2 + (trackW - radius) * position;
        int thumbOff = MainApp.isDarkMode ? 0xFFBDBDBD : 0xFFF5F5F5;
        thumbPaint.setColor(ColorUtils.blendARGB(thumbOff, 0xFF2196F3, position));
        thumbPaint.setShadowLayer(density, 0, density / 2, 0x40000000);
        // The drawn radius is capped at half the view height so the thumb fits a short view.
        canvas.drawCircle(cx, h / 2, Math.min(radius, h / 2), thumbPaint);
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Also drops the click listener the caller attached.
        setOnClickListener(null);
    }
}
