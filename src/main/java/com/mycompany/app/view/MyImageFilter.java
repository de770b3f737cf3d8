package com.mycompany.app.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Preview image shown with a brightness in percent (100 leaves it unchanged).
 */
public class MyImageFilter extends AppCompatImageView {
    public int bright = 100;

    public MyImageFilter(Context context) {
        super(context);
        setAdjustViewBounds(true);
    }

    public MyImageFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public void setImageBright(int percent) {
        bright = percent;
        float scale = percent / 100f;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1f);
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
