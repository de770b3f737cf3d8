package com.mycompany.app.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the floating group's button area that miss its buttons: in select mode they stay
 * there, so the group row under the area is not pressed; otherwise they reach the row.
 */
class MainListView$58 implements View.OnTouchListener {
    public final boolean selectMode;

    public MainListView$58(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return selectMode;
    }
}
