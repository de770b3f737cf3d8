package com.mycompany.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mycompany.app.help.KeyHelper;

/**
 * Panel of the text editor that sits over the keyboard area: it holds the editor's controls and
 * keeps touches on its empty parts from reaching the image under it. It is never measured lower
 * than minCtrlHeight, so the controls stay usable while the keyboard is up.
 */
public class MyKeypadDialog extends RelativeLayout {
    // 편집 화면
    public Activity activity;
    public int minCtrlHeight;
    public KeyHelper.KeyHelperListener keyListener;
    public KeyHelper keyHelper;

    public MyKeypadDialog(Context context) {
        super(context);
    }

    public MyKeypadDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (minCtrlHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(heightMeasureSpec) < minCtrlHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(minCtrlHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // The keyboard of the activity is watched while the panel is on screen.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (keyHelper == null && activity != null && keyListener != null) {
            keyHelper = new KeyHelper(activity, keyListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (keyHelper != null) {
            keyHelper.release();
            keyHelper = null;
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void release() {
        if (keyHelper != null) {
            keyHelper.release();
            keyHelper = null;
        }
        keyListener = null;
        activity = null;
        removeAllViews();
    }
}
