package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;

/**
 * Frame that draws a divider along its top (setLineUp) or bottom (setLineDn), inset by setLinePad.
 */
public class MyLineFrame extends FrameLayout {
    public Paint linePaint;
    public boolean lineUp;
    public boolean lineDn;
    public boolean drawLine = true;
    public int linePad;

    public MyLineFrame(Context context) {
        super(context);
        initLine();
    }

    public MyLineFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLine();
    }

    private void initLine() {
        setWillNotDraw(false);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        linePaint.setColor(MainApp.isDarkMode ? 0xFF404040 : 0xFFDCDCDC);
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
    }

    public void release() {
        setOnClickListener(null);
        linePaint = null;
    }
}
