package com.mycompany.app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mycompany.app.main.MainApp;

/**
 * The divider of the MyLine* views: along the top (lineUp) or bottom (lineDn), inset by linePad on
 * both sides, drawn with the view's linePaint while drawLine is on.
 */
final class MyLineHelper {
    private final View view;
    boolean lineUp;
    boolean lineDn;
    boolean drawLine = true;
    int linePad;

    MyLineHelper(View view) {
        this.view = view;
    }

    // 주간/야간 구분선 색상
    static int themeColor() {
        return MainApp.isDarkMode ? 0xFF404040 : 0xFFDCDCDC;
    }

    // 두께 1dp (최소 1px), 테마 색상의 구분선 페인트
    static Paint newPaint(View view) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(Math.max(1, view.getResources().getDisplayMetrics().density));
        paint.setColor(themeColor());
        return paint;
    }

    // 좌우 여백 pad 의 상단(up)/하단(dn) 구분선
    static void drawLines(Canvas canvas, View view, Paint paint, boolean up, boolean dn, int pad) {
        float width = paint.getStrokeWidth();
        if (up) {
            canvas.drawRect(pad, 0, view.getWidth() - pad, width, paint);
        }
        if (dn) {
            canvas.drawRect(pad, view.getHeight() - width, view.getWidth() - pad, view.getHeight(), paint);
        }
    }

    // drawLine 이 켜져 있을 때 상단/하단 구분선
    void draw(Canvas canvas, Paint paint) {
        if (!drawLine || paint == null) {
            return;
        }
        drawLines(canvas, view, paint, lineUp, lineDn, linePad);
    }

    // 상단 구분선
    void setLineUp(boolean up) {
        lineUp = up;
        view.invalidate();
    }

    // 좌우 여백 pad 의 상단 구분선
    void setLineUp(int pad) {
        lineUp = true;
        linePad = pad;
        view.invalidate();
    }

    // 하단 구분선
    void setLineDn(boolean dn) {
        lineDn = dn;
        view.invalidate();
    }

    // 좌우 여백 pad 의 하단 구분선
    void setLineDn(int pad) {
        lineDn = true;
        linePad = pad;
        view.invalidate();
    }

    // 구분선 좌우 여백
    void setLinePad(int pad) {
        linePad = pad;
        view.invalidate();
    }

    void setDrawLine(boolean draw) {
        drawLine = draw;
        view.invalidate();
    }

    void setLineColor(Paint paint, int color) {
        if (paint != null) {
            paint.setColor(color);
        }
        view.invalidate();
    }

    // 구분선 두께
    void setLineSize(Paint paint, float size) {
        if (paint != null) {
            paint.setStrokeWidth(size);
        }
        view.invalidate();
    }

    // 주간/야간 색상 다시 적용
    void refreshLine(Paint paint) {
        setLineColor(paint, themeColor());
    }
}
