package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainUtil;

/**
 * Cover laid over a screen while it loads: a background colour and, with progress, a spinning
 * arc in the middle. show fades it in (after a delay when asked), hide fades it out and removes it
 * from layout. With setBlockTouch the cover swallows touches while it is shown.
 */
public class MyCoverView extends View {
    public Paint arcPaint;
    public RectF arcRect;
    public int backColor = 0x40000000;
    public int coverWidth;
    public int coverHeight;
    public boolean showing;
    public boolean progress;
    public boolean blockTouch;
    public float angle;
    public float arcSize;
    public Paint textPaint;
    public String text;
    // While set, the cover draws nothing but still lies over the screen
    public boolean skipDraw;

    public MyCoverView(Context context) {
        super(context);
        initCover();
    }

    public MyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover();
    }

    // 크기를 지정한 커버 (화면 전체 등)
    public MyCoverView(Context context, int width, int height) {
        super(context);
        coverWidth = width;
        coverHeight = height;
        initCover();
    }

    // 진행 표시의 색상, 두께, 크기
    public MyCoverView(Context context, int color, int stroke, int size) {
        super(context);
        initCover();
        arcPaint.setColor(color);
        arcPaint.setStrokeWidth(stroke);
        arcSize = size;
    }

    private void initCover() {
        arcPaint = newArcPaint(this, 0xFF1E88E5);
        arcRect = new RectF();
        setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (coverWidth > 0 && coverHeight > 0) {
            setMeasuredDimension(coverWidth, coverHeight);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setSkipDraw(boolean skip) {
        skipDraw = skip;
        invalidate();
    }

    public void setBlockTouch(boolean block) {
        blockTouch = block;
    }

    public void show() {
        show(true, 1.0f, 0L);
    }

    public void show(boolean withProgress) {
        show(withProgress, 1.0f, 0L);
    }

    // alpha 까지 delay 후 나타남
    public void show(boolean withProgress, float alpha, long delay) {
        progress = withProgress;
        if (withProgress) {
            text = null;
        }
        showing = true;
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(alpha).setStartDelay(delay).setDuration(150L).start();
        invalidate();
    }

    public void hide(boolean animate) {
        showing = false;
        animate().cancel();
        if (!animate) {
            setVisibility(View.GONE);
            return;
        }
        animate().alpha(0f).setStartDelay(0L).setDuration(150L).withEndAction(() -> {
            if (!showing) {
                setVisibility(View.GONE);
            }
        }).start();
    }

    // 진행 표시 대신 글자를 보여줌
    public void showText(int color, int size, String value) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(color);
        textPaint.setTextSize(size);
        text = value;
        show(false);
    }

    // Shows a title instead of the progress, in white or black to stand out from the background.
    public void showTitle(int backColor, String title) {
        int light = (Color.red(backColor) * 299 + Color.green(backColor) * 587
                + Color.blue(backColor) * 114) / 1000;
        showText(light < 128 ? Color.WHITE : Color.BLACK,
                Math.round(MainUtil.dpToPx(getContext(), 16.0f)), title);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showing && blockTouch) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (skipDraw) {
            return;
        }
        if (backColor != 0) {
            canvas.drawColor(backColor);
        }
        if (text != null && textPaint != null) {
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
            return;
        }
        if (!progress || !showing || arcPaint == null) {
            return;
        }
        float size = arcSize > 0 ? arcSize : getResources().getDisplayMetrics().density * 36;
        angle = drawArc(this, canvas, arcPaint, arcRect, getWidth() / 2f, getHeight() / 2f, size, angle);
    }

    // 진행 표시 원호의 페인트 (두께 3dp, 둥근 끝)
    static Paint newArcPaint(View view, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * view.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        return paint;
    }

    // cx, cy 가운데 지름 size 의 원호를 angle 에서 그리고 다음 프레임을 요청함 (다음 각도를 돌려줌)
    static float drawArc(View view, Canvas canvas, Paint paint, RectF rect, float cx, float cy, float size,
            float angle) {
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(rect, angle, 270f, false, paint);
        view.postInvalidateOnAnimation();
        return (angle + 8f) % 360f;
    }

    public void release() {
        showing = false;
        animate().cancel();
        arcPaint = null;
    }
}
