/*
 * Progress advances only inside onDraw: each frame calls step, which moves progress and asks for
 * the next frame with postInvalidateOnAnimation until the run ends. When a listener is given, its
 * getProgress and isRunning are polled each frame. Without one, the bar adds the step each frame
 * and posts endAction at max. Both startProgress forms reset progress and set isRunning through
 * start. stopProgress and release end the loop by clearing isRunning.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal progress bar. It shows progress of max set directly, or runs by itself with
 * startProgress: it asks the listener for the progress each frame while the listener is running,
 * creeping forward by the increase step when nothing newer is known, and ends by calling the end
 * action.
 */
public class MyProgressBar extends View {
    public interface MyProgressListener {
        int getProgress();

        boolean isRunning();

        void onStart();
    }

    public Paint barPaint;
    // 막대 뒤 전체 길이의 바탕 (backColor 가 0 이면 그리지 않음)
    public Paint backPaint;
    // 주간 테마의 막대 색상
    public int defaultColor = 0xFF1E88E5;
    public int barColor = defaultColor;
    public int backColor;
    public int max = 100;
    /**
     * This is a float, so the creep in step can move by fractions such as 0.1.
     */
    public float progress;
    public int barHeight;
    public int increase = 1;
    public boolean isRunning;
    public MyProgressListener listener;
    /**
     * The loop keeps stepping while this is set; only the painting is skipped.
     */
    public boolean skipDraw;
    public Runnable endAction;

    public MyProgressBar(Context context) {
        super(context);
        initBar();
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBar();
    }

    private void initBar() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setColor(backColor);
        // The default height is 2 dp in pixels.
        barHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int value) {
        // max is at least 1, so the width sum in onDraw never divides by zero.
        max = Math.max(1, value);
        invalidate();
    }

    public void setProgress(float value) {
        progress = Math.max(0, Math.min(value, max));
        invalidate();
    }

    public void setBarHeight(int height) {
        barHeight = height;
        invalidate();
    }

    public void setIncrease(int step) {
        // start replaces this with its own step, which is at least 1, so this value only lasts
        // until the next startProgress.
        increase = step;
    }

    public void setBarColor(int color) {
        barColor = color;
        barPaint.setColor(color);
        invalidate();
    }

    // 리스너의 진행률을 따라 표시
    public void startProgress(boolean show, int step, MyProgressListener progressListener) {
        listener = progressListener;
        endAction = null;
        start(show, step);
        // onStart is called after the run state is set, so the listener sees a running bar.
        if (listener != null) {
            listener.onStart();
        }
    }

    // 스스로 진행하다가 끝나면 endAction 실행
    public void startProgress(boolean show, int step, Runnable action) {
        listener = null;
        endAction = action;
        start(show, step);
    }

    private void start(boolean show, int step) {
        increase = Math.max(1, step);
        progress = 0;
        isRunning = true;
        setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        postInvalidateOnAnimation();
    }

    public void stopProgress() {
        isRunning = false;
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isRunning) {
            // Stepping happens here, so the bar moves only while it is being drawn.
            step();
        }
        if (skipDraw) {
            return;
        }
        // For example, a width of 300 with progress 40 of max 100 fills 120 px.
        float w = getWidth() * progress / max;
        // The bar is centred vertically and never taller than the view. A height of 10 with a bar
        // height of 4 gives top 3 and bottom 7.
        float top = Math.max(0, (getHeight() - barHeight) / 2f);
        float bottom = top + Math.min(barHeight, getHeight());
        if (backPaint != null && backPaint.getColor() != 0) {
            canvas.drawRect(0, top, getWidth(), bottom, backPaint);
        }
        canvas.drawRect(0, top, w, bottom, barPaint);
    }

    private void step() {
        if (listener != null) {
            if (!listener.isRunning()) {
                // When the listener says the work is done, the bar jumps to full and the loop
                // stops, because the next frame is not requested.
                progress = max;
                isRunning = false;
                return;
            }
            float known = listener.getProgress();
            // A newer, higher value from the listener wins. Otherwise the bar creeps forward by a
            // tenth of the step per frame, capped at 95% of max. With step 1 and max 100, it moves
            // 0.1 per frame and stops at 95 until the listener reports more.
            progress = known > progress ? known : Math.min(progress + increase * 0.1f, max * 0.95f);
        } else {
            // With max 100 and step 2, the self-run reaches the end after 50 frames.
            progress += increase;
            if (progress >= max) {
                progress = max;
                isRunning = false;
                // endAction is cleared before it is posted, so it runs once. Posting moves it out
                // of the draw pass.
                Runnable action = endAction;
                endAction = null;
                if (action != null) {
                    post(action);
                }
                return;
            }
        }
        // The next frame is requested only while the run goes on.
        postInvalidateOnAnimation();
    }

    // 그리지 않고 건너뜀
    public void setSkipDraw(boolean skip) {
        skipDraw = skip;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void release() {
        // With isRunning false, the next onDraw no longer steps, and the loop ends.
        isRunning = false;
        listener = null;
        endAction = null;
    }
}
