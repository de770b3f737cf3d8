package com.mycompany.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;

/**
 * Relative layout that draws a divider along its bottom while setDrawLine is on, with a notice dot (setNoti).
 * playAnimation fades the row in from half opacity to mark a newly chosen row.
 */
public class MyLineRelative extends RelativeLayout {
    public Paint linePaint;
    public boolean lineUp;
    public boolean lineDn;
    public boolean drawLine = true;
    public boolean noti;
    public int linePad;
    public AnimatorSet animatorSet;
    public int cornerRadius;

    public MyLineRelative(Context context) {
        super(context);
        initLine();
    }

    public MyLineRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLine();
    }

    private void initLine() {
        setWillNotDraw(false);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        linePaint.setColor(MainApp.isDarkMode ? 0xFF404040 : 0xFFDCDCDC);
        lineDn = true;
    }


    // 상단 구분선
    public void setLineUp(boolean up) {
        lineUp = up;
        invalidate();
    }

    // 좌우 여백 pad 의 상단 구분선
    public void setLineUp(int pad) {
        lineUp = true;
        linePad = pad;
        invalidate();
    }

    // 하단 구분선
    public void setLineDn(boolean dn) {
        lineDn = dn;
        invalidate();
    }

    // 좌우 여백 pad 의 하단 구분선
    public void setLineDn(int pad) {
        lineDn = true;
        linePad = pad;
        invalidate();
    }

    // 구분선 좌우 여백
    public void setLinePad(int pad) {
        linePad = pad;
        invalidate();
    }

    public void setLineColor(int color) {
        if (linePaint != null) {
            linePaint.setColor(color);
        }
        invalidate();
    }

    // 구분선 두께
    public void setLineSize(float size) {
        if (linePaint != null) {
            linePaint.setStrokeWidth(size);
        }
        invalidate();
    }

    public void setDrawLine(boolean draw) {
        drawLine = draw;
        invalidate();
    }

    // 주간/야간 색상 다시 적용
    public void refreshLine() {
        if (linePaint != null) {
            linePaint.setColor(MainApp.isDarkMode ? 0xFF404040 : 0xFFDCDCDC);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (linePaint == null) {
            return;
        }
        float width = linePaint.getStrokeWidth();
        if (lineUp) {
            canvas.drawRect(linePad, 0, getWidth() - linePad, width, linePaint);
        }
        if (lineDn && drawLine) {
            canvas.drawRect(linePad, getHeight() - width, getWidth() - linePad, getHeight(), linePaint);
        }
        if (noti) {
            // 알림 점
            float r = getResources().getDisplayMetrics().density * 3;
            int color = linePaint.getColor();
            linePaint.setColor(0xFFF44336);
            canvas.drawCircle(getWidth() - r * 3, r * 3, r, linePaint);
            linePaint.setColor(color);
        }
    }

    // 새 항목 알림 점 표시
    public void setNoti(boolean show) {
        noti = show;
        invalidate();
    }

    // 둥근 모서리로 자름 (0 이면 자르지 않음)
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        if (radius <= 0) {
            setClipToOutline(false);
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    // 새로 선택된 항목 표시
    public void playAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1.0f));
        set.setDuration(300L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setAlpha(1.0f);
                if (animatorSet == set) {
                    animatorSet = null;
                }
            }
        });
        animatorSet = set;
        set.start();
    }

    public void release() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        setOnClickListener(null);
        linePaint = null;
    }
}
