package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Subtitle text view. setOutlineType picks how the text stands out from the video: 0 plain,
 * 1 a drop shadow, 2 a black outline drawn under the fill (MyTextView's outline).
 */
public class MyTextSub extends MyTextView {
    public static final int OUTLINE_SHADOW = 1;
    public static final int OUTLINE_STROKE = 2;

    public MyTextSub(Context context) {
        super(context);
    }

    public MyTextSub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutlineType(int type) {
        float density = getResources().getDisplayMetrics().density;
        if (type == OUTLINE_SHADOW) {
            setShadowLayer(2 * density, density, density, Color.BLACK);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
        setOutlineColor(type == OUTLINE_STROKE ? Color.BLACK : 0);
    }
}
