package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mycompany.app.main.MainApp;

/**
 * Image that draws a line along its top (setTopLine) or bottom (setBottomLine) and dims while
 * disabled.
 */
public class MyLineImage extends AppCompatImageView {
    public Paint linePaint;
    public boolean topLine;
    public boolean bottomLine;

    public MyLineImage(Context context) {
        super(context);
        initLine();
    }

    public MyLineImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLine();
    }

    private void initLine() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        linePaint.setColor(MainApp.isDarkMode ? 0xFF404040 : 0xFFDCDCDC);
    }

    public void setTopLine() {
        topLine = true;
        invalidate();
    }

    public void setBottomLine() {
        bottomLine = true;
        invalidate();
    }

    // 비활성 이미지는 흐리게 표시
    public void setImageEnabled(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.3f);
    }

    public void release() {
        linePaint = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (linePaint == null) {
            return;
        }
        float width = linePaint.getStrokeWidth();
        if (topLine) {
            canvas.drawRect(0, 0, getWidth(), width, linePaint);
        }
        if (bottomLine) {
            canvas.drawRect(0, getHeight() - width, getWidth(), getHeight(), linePaint);
        }
    }
}
