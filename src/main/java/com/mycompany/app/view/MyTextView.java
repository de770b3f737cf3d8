package com.mycompany.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its text with an outline of setOutlineColor under the fill, so it stays
 * readable over video.
 */
public class MyTextView extends AppCompatTextView {
    public int outlineColor;
    public boolean drawingOutline;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
        invalidate();
    }

    @Override
    public void invalidate() {
        // setTextColor 이 부르는 invalidate 가 외곽선 그리기를 되풀이하지 않게 함
        if (!drawingOutline) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineColor == 0) {
            super.onDraw(canvas);
            return;
        }
        ColorStateList textColors = getTextColors();
        Paint paint = getPaint();
        drawingOutline = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setTextColor(outlineColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        drawingOutline = false;
        super.onDraw(canvas);
    }
}
