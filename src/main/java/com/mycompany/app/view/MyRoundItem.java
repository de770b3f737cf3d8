package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;

/**
 * List row drawn as part of a rounded group: setRound rounds its top and/or bottom corners, and
 * setDrawLine draws a divider along its bottom. The background follows the night mode
 * (refreshBackground). A flash (flashTask, started by the owner) lays flashColor over the row
 * twice, fading in and out, to point the user at it.
 */
public class MyRoundItem extends RelativeLayout {
    public Paint bgPaint;
    public Paint linePaint;
    public Path path;
    public float radius;
    public boolean roundTop;
    public boolean roundBottom;
    public boolean drawLine;
    public static final long FLASH_STEP = 300L;
    public static final int FLASH_COUNT = 4;
    public Paint flashPaint;
    public int flashColor;
    // 반짝임 단계 (밝아짐/어두워짐이 한 단계씩)
    public int flashStep;
    public long flashStart;
    public boolean flashRunning;
    public boolean flashDone;
    public final Runnable flashTask = new Runnable() {
        @Override
        public void run() {
            if (!flashRunning) {
                return;
            }
            long elapsed = System.currentTimeMillis() - flashStart;
            flashStep = (int) (elapsed / FLASH_STEP);
            if (flashStep >= FLASH_COUNT) {
                flashRunning = false;
                flashDone = true;
            } else {
                postOnAnimation(this);
            }
            invalidate();
        }
    };

    public MyRoundItem(Context context) {
        super(context);
        initItem();
    }

    public MyRoundItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItem();
    }

    private void initItem() {
        setWillNotDraw(false);
        radius = 12 * getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = MyLineHelper.newPaint(this);
        flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        refreshBackground();
    }

    public void setRound(boolean top, boolean bottom) {
        roundTop = top;
        roundBottom = bottom;
        path = null;
        invalidate();
    }

    // 1: 위쪽, 2: 아래쪽, 3: 양쪽 모서리를 둥글게
    public void setRound(int type) {
        setRound((type & 1) != 0, (type & 2) != 0);
    }

    public void setCornerSize(int size) {
        radius = size;
        path = null;
        invalidate();
    }

    public void setDrawLine(boolean draw) {
        drawLine = draw;
        invalidate();
    }

    // 주간/야간 색상 다시 적용
    public void refreshBackground() {
        bgPaint.setColor(MainApp.isDarkMode ? 0xFF303030 : Color.WHITE);
        linePaint.setColor(MyLineHelper.themeColor());
        // 밖에서 radius, roundTop, roundBottom 을 바꾼 뒤에도 불림
        path = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path == null) {
            float t = roundTop ? radius : 0;
            float b = roundBottom ? radius : 0;
            path = MyDialogLinear.newRoundPath(0, 0, getWidth(), getHeight(), t, b);
        }
        canvas.drawPath(path, bgPaint);
        if (flashRunning && flashColor != 0) {
            // 짝수 단계는 밝아지고 홀수 단계는 어두워짐
            float part = (System.currentTimeMillis() - flashStart) % FLASH_STEP / (float) FLASH_STEP;
            float level = flashStep % 2 == 0 ? part : 1 - part;
            flashPaint.setColor(flashColor);
            flashPaint.setAlpha(Math.round(Color.alpha(flashColor) * level));
            canvas.drawPath(path, flashPaint);
        }
        super.onDraw(canvas);
        if (drawLine) {
            float w = linePaint.getStrokeWidth();
            canvas.drawRect(radius, getHeight() - w, getWidth() - radius, getHeight(), linePaint);
        }
    }

    public void release() {
        flashRunning = false;
        removeCallbacks(flashTask);
        removeAllViews();
    }
}
