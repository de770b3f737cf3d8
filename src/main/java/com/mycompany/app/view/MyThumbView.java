package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square thumbnail of a page in the thumbnail list: its height follows its width.
 */
public class MyThumbView extends AppCompatImageView {

    public MyThumbView(Context context) {
        super(context);
    }

    public MyThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
