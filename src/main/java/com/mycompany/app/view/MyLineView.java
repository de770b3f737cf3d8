/*
 * Draws one horizontal line at half the view's height across its full width, using a paint made by
 * MyLineHelper for this view. The setters change that shared paint and request a redraw. After
 * release the paint is gone, so onDraw draws nothing.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line across the middle of the view, with a settable width and colour.
 */
public class MyLineView extends View {
    public Paint linePaint;

    public MyLineView(Context context) {
        super(context);
        initLine();
    }

    public MyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLine();
    }

    private void initLine() {
        linePaint = MyLineHelper.newPaint(this);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void changeLine(float width, int color) {
        linePaint.setStrokeWidth(width);
        linePaint.setColor(color);
        invalidate();
    }

    public void release() {
        linePaint = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // release sets the paint to null, and this check keeps later draws from using it.
        if (linePaint == null) {
            return;
        }
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }
}
