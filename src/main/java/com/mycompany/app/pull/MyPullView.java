package com.mycompany.app.pull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mycompany.app.main.MainUtil;

/**
 * Pull-to-refresh indicator drawn over the top of the page. Touches handed to handleTouch drag
 * it down; letting go past the trigger distance calls the OnRefreshListener, and any release or
 * cancelPull slides it back up.
 */
public class MyPullView extends View {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener listener;
    public Paint circlePaint;
    public Paint arcPaint;
    public RectF arcRect;
    public float startX;
    public float startY;
    public float pullDist;
    public boolean pulling;
    public int backColor = Color.WHITE;
    // 어두운 화면 강제 (MainUtil.isDarkMode)
    public boolean colorMode;

    public MyPullView(Context context) {
        super(context);
        initView();
    }

    public MyPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcRect = new RectF();
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setColorMode(boolean mode) {
        colorMode = mode;
        invalidate();
    }

    public float getTriggerDist() {
        return MainUtil.dpToPx(getContext(), 96);
    }

    /**
     * Takes one touch of the page (action is a MotionEvent action) and returns whether the pull
     * used it.
     */
    public boolean handleTouch(float x, float y, int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                pullDist = 0;
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only past the touch slop and downward more than sideways, so taps and
                // side swipes stay with the page
                float down = y - startY;
                if (!pulling && (down <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || Math.abs(x - startX) >= down)) {
                    return false;
                }
                return movePull(x, down, 1);
            case MotionEvent.ACTION_UP:
                if (!pulling) {
                    return false;
                }
                boolean refresh = pullDist >= getTriggerDist();
                cancelPull();
                if (refresh && listener != null) {
                    listener.onRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                boolean used = pulling;
                cancelPull();
                return used;
            default:
                return pulling;
        }
    }

    // dist 만큼 당김 (orientation 1 = 세로); 당기는 중이면 true
    public boolean movePull(float x, float dist, int orientation) {
        if (orientation != 1) {
            return false;
        }
        if (dist <= 0) {
            if (pulling) {
                pullDist = 0;
                invalidate();
            }
            return pulling;
        }
        pulling = true;
        // 손가락 이동의 절반만큼 내려옴
        pullDist = Math.min(dist / 2, getTriggerDist() * 1.5f);
        invalidate();
        return true;
    }

    public void cancelPull() {
        pulling = false;
        pullDist = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pullDist <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 20 * density;
        float cx = getWidth() / 2f;
        float cy = Math.min(pullDist, getHeight() - radius) - radius;
        boolean dark = MainUtil.isDarkMode(colorMode) || MainUtil.isDarkColor(backColor);
        circlePaint.setColor(dark ? 0xFF303030 : Color.WHITE);
        circlePaint.setShadowLayer(2 * density, 0, density, 0x40000000);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float ratio = Math.min(1f, pullDist / getTriggerDist());
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setColor(ratio >= 1f ? 0xFF2196F3 : (dark ? 0xFFDCDCDC : 0xFF606060));
        float r = radius / 2;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcRect, -90, 300 * ratio, false, arcPaint);
    }
}
