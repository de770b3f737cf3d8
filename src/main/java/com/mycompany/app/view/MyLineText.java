package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws a divider line: along the top (setLineUp) inset by setLinePad, and a
 * vertical one at its end edge once initLine has been called.
 */
public class MyLineText extends AppCompatTextView {
    public Paint linePaint;
    public boolean lineEnd;
    private final MyLineHelper line = new MyLineHelper(this);

    public MyLineText(Context context) {
        super(context);
        initPaint();
    }

    public MyLineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        linePaint = MyLineHelper.newPaint(this);
        linePaint.setStyle(Paint.Style.FILL);
    }

    // 끝쪽 세로 구분선 (테마 색상)
    public void initLine(Context context) {
        lineEnd = true;
        linePaint.setColor(MyLineHelper.themeColor());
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
        line.setLineUp(up);
    }

    // 좌우 여백 pad 의 상단 구분선
    public void setLineUp(int pad) {
        line.setLineUp(pad);
    }

    // 하단 구분선
    public void setLineDn(boolean dn) {
        line.setLineDn(dn);
    }

    // 좌우 여백 pad 의 하단 구분선
    public void setLineDn(int pad) {
        line.setLineDn(pad);
    }

    // 구분선 좌우 여백
    public void setLinePad(int pad) {
        line.setLinePad(pad);
    }

    public void setLineColor(int color) {
        line.setLineColor(linePaint, color);
    }

    // 구분선 두께
    public void setLineSize(float size) {
        line.setLineSize(linePaint, size);
    }

    public void setDrawLine(boolean draw) {
        line.setDrawLine(draw);
    }

    // 주간/야간 색상 다시 적용
    public void refreshLine() {
        line.refreshLine(linePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        line.draw(canvas, linePaint);
        if (lineEnd && line.drawLine && linePaint != null) {
            float width = linePaint.getStrokeWidth();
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
