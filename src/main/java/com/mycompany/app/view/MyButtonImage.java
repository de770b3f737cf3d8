package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mycompany.app.main.MainApp;

/**
 * Icon button that paints its own rounded background: the normal colour, or the pressed colour
 * while pressed. setNoti adds a red dot; setLoad dims the button and ignores clicks while loading.
 * fadeIn and fadeOut show and hide it with a short fade.
 */
public class MyButtonImage extends AppCompatImageView {
    public Paint bgPaint;
    public RectF bgRect;
    public int bgNorColor;
    public int bgPreColor;
    public float bgRadius;
    public float maxAlpha = 1.0f;
    public boolean noti;
    public boolean loading;
    public Paint linePaint;
    public boolean bgOval;
    public int bgInset;
    public int loadColor;

    public MyButtonImage(Context context) {
        super(context);
        initButton();
    }

    public MyButtonImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButton();
    }

    private void initButton() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgRect = new RectF();
        setScaleType(ScaleType.CENTER);
    }

    public void setBgNorColor(int color) {
        bgNorColor = color;
        invalidate();
    }

    public void setBgPreColor(int color) {
        bgPreColor = color;
        invalidate();
    }

    public void setBgColors(int norColor, int preColor) {
        bgNorColor = norColor;
        bgPreColor = preColor;
        invalidate();
    }

    public void setBgPreRadius(float radius) {
        bgRadius = radius;
        invalidate();
    }

    // 새 항목 알림 점
    public void setNoti(boolean show) {
        noti = show;
        invalidate();
    }

    public void setMaxAlpha(float alpha) {
        maxAlpha = alpha;
        setAlpha(loading ? alpha / 2 : alpha);
    }

    // 로딩 중에는 흐리게 표시하고 클릭 무시
    public void setLoad(boolean load) {
        loading = load;
        setClickable(!load);
        setAlpha(load ? maxAlpha / 2 : maxAlpha);
        invalidate();
    }

    // 로딩 표시 색상 (로딩 중에는 이 색의 원호를 그림)
    public void setLoadColor(int color, boolean load) {
        loadColor = color;
        setLoad(load);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = isPressed() && bgPreColor != 0 ? bgPreColor : bgNorColor;
        if (color != 0 && bgPaint != null) {
            bgPaint.setColor(color);
            bgRect.set(bgInset, bgInset, getWidth() - bgInset, getHeight() - bgInset);
            if (bgOval) {
                canvas.drawOval(bgRect, bgPaint);
            } else {
                canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
            }
        }
        if (linePaint != null) {
            float half = linePaint.getStrokeWidth() / 2;
            bgRect.set(half, half, getWidth() - half, getHeight() - half);
            if (bgOval) {
                canvas.drawOval(bgRect, linePaint);
            } else {
                canvas.drawRoundRect(bgRect, bgRadius, bgRadius, linePaint);
            }
        }
        super.onDraw(canvas);
        if (loading && loadColor != 0 && bgPaint != null) {
            float stroke = getResources().getDisplayMetrics().density * 2;
            float size = Math.min(getWidth(), getHeight()) / 2.0f - bgInset - stroke;
            if (size > 0) {
                bgPaint.setColor(loadColor);
                bgPaint.setStyle(Paint.Style.STROKE);
                bgPaint.setStrokeWidth(stroke);
                bgRect.set(getWidth() / 2.0f - size, getHeight() / 2.0f - size,
                        getWidth() / 2.0f + size, getHeight() / 2.0f + size);
                canvas.drawArc(bgRect, -90, 270, false, bgPaint);
                bgPaint.setStyle(Paint.Style.FILL);
            }
        }
        if (noti && bgPaint != null) {
            float r = getResources().getDisplayMetrics().density * 3;
            bgPaint.setColor(0xFFF44336);
            canvas.drawCircle(getWidth() - r * 3, r * 3, r, bgPaint);
        }
    }

    // 누름 배경을 둥근 모양으로 (round 면 모서리 반경 적용)
    public void setBgPreColor(int color, boolean round) {
        bgPreColor = color;
        if (round && bgRadius == 0) {
            bgRadius = getResources().getDisplayMetrics().density * 8;
        }
        invalidate();
    }

    // oval 이면 원형 배경
    public void setBackRadius(int radius, boolean oval) {
        bgRadius = radius;
        bgOval = oval;
        invalidate();
    }

    // 배경을 inset 만큼 안쪽에, type 0 은 사각, 그 외는 원형
    public void setRound(int inset, int type) {
        bgInset = inset;
        bgOval = type != 0;
        invalidate();
    }

    // 배경을 inset 만큼 안쪽에 (icon 이면 아이콘도 같은 여백 안에)
    public void setInset(int inset, boolean icon) {
        bgInset = inset;
        if (icon) {
            setPadding(inset, inset, inset, inset);
        }
        invalidate();
    }

    // 둥근 배경과 그림자
    public void setBgShape(float radius, int shadow) {
        bgRadius = radius;
        setElevation(shadow);
        invalidate();
    }

    // 테두리 색상과 두께
    public void setLineColor(int color, int width) {
        if (color == 0 || width <= 0) {
            linePaint = null;
        } else {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(color);
            linePaint.setStrokeWidth(width);
        }
        invalidate();
    }

    // 배경 색상과 테두리 색상 (두께 MainApp.lineSize)
    public void setBgLineColor(int bgColor, int lineColor) {
        bgNorColor = bgColor;
        setLineColor(lineColor, MainApp.lineSize);
    }

    // 아이콘 색상 (평상시, 누름)
    public void setIconColors(int norColor, int preColor) {
        setImageTintList(new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{preColor, norColor}));
    }

    // 아이콘 색상 (0 또는 use 가 false 면 해제)
    public void setTint(int color, boolean use) {
        setImageTintList(use && color != 0 ? android.content.res.ColorStateList.valueOf(color) : null);
    }

    // 아이콘 여백 (small 이면 두 배)
    public void setIconPadding(int pad, boolean small) {
        int p = small ? pad * 2 : pad;
        setPadding(p, p, p, p);
    }

    // 서서히 나타남
    public void fadeIn() {
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(loading ? maxAlpha / 2 : maxAlpha).setDuration(200L).start();
    }

    public void fadeOut() {
        fadeOut(false);
    }

    // 서서히 사라짐 (invisible 이면 자리는 남김)
    public void fadeOut(final boolean invisible) {
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            setVisibility(invisible ? View.INVISIBLE : View.GONE);
            return;
        }
        animate().alpha(0f).setDuration(200L).withEndAction(() -> {
            setVisibility(invisible ? View.INVISIBLE : View.GONE);
            setAlpha(loading ? maxAlpha / 2 : maxAlpha);
        }).start();
    }

    // 보이기/숨기기 (animate 이면 서서히)
    public void setShow(boolean show, boolean animate) {
        if (animate) {
            if (show) {
                fadeIn();
            } else {
                fadeOut(false);
            }
            return;
        }
        animate().cancel();
        setAlpha(loading ? maxAlpha / 2 : maxAlpha);
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showView() {
        setShow(true, true);
    }

    public void hideView(boolean animate) {
        setShow(false, animate);
    }

    public void release() {
        setOnClickListener(null);
        setOnLongClickListener(null);
        setImageDrawable(null);
        bgPaint = null;
    }
}
