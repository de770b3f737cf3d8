package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;

/**
 * Text view that draws a divider line: along the top (setLineUp) inset by setLinePad, and a
 * vertical one at its end edge once initLine has been called.
 */
public class MyLineText extends AppCompatTextView {
    public Paint linePaint;
    public boolean lineUp;
    public boolean lineDn;
    public boolean lineEnd;
    public boolean drawLine = true;
    public int linePad;

    public MyLineText(Context context) {
        super(context);
        initPaint();
    }

    public MyLineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        linePaint.setColor(MainApp.isDarkMode ? 0xFF404040 : 0xFFDCDCDC);
    }




    // 끝쪽 세로 구분선 (테마 색상)
    public void initLine(Context context) {
        lineEnd = true;
        linePaint.setColor(MainApp.isDarkMode ? 0xFF404040 : 0xFFDCDCDC);
        invalidate();
    }

    // 아이콘/글자 필터 색상 (0 = 해제)
    public void setFilterColor(int color) {
        if (color == 0) {
            getPaint().setColorFilter(null);
        } else {
            getPaint().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        invalidate();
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawLine || linePaint == null) {
            return;
        }
        float width = linePaint.getStrokeWidth();
        if (lineUp) {
            canvas.drawRect(linePad, 0, getWidth() - linePad, width, linePaint);
        }
        if (lineDn) {
            canvas.drawRect(linePad, getHeight() - width, getWidth() - linePad, getHeight(), linePaint);
        }
        if (lineEnd) {
            int h = getHeight();
            float gap = h / 4f;
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                canvas.drawRect(0, gap, width, h - gap, linePaint);
            } else {
                canvas.drawRect(getWidth() - width, gap, getWidth(), h - gap, linePaint);
            }
        }
    }

    public void release() {
        setOnClickListener(null);
        setBackground(null);
        linePaint = null;
    }
}
