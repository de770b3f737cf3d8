package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator layout that holds a menu sheet moved by MyBehaviorDialog.
 */
public class MyRoundCoord extends CoordinatorLayout {

    public MyRoundCoord(Context context) {
        super(context);
    }

    public MyRoundCoord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
