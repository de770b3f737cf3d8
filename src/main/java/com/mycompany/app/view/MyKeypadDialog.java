package com.mycompany.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Panel of the text editor that sits over the keyboard area: it holds the editor's controls and
 * keeps touches on its empty parts from reaching the image under it.
 */
public class MyKeypadDialog extends RelativeLayout {

    public MyKeypadDialog(Context context) {
        super(context);
    }

    public MyKeypadDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void release() {
        removeAllViews();
    }
}
