package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Find-in-page bar. isActive is set while a search runs in the page, isHidden while the bar is
 * hidden without ending the search, and isDismissed once the bar is closed. setColors paints the
 * bar and the texts in it.
 */
public class MyFindView extends LinearLayout {
    public boolean isActive;
    public boolean isHidden;
    public boolean isDismissed;
    // 어두운 화면 강제 (MainUtil.isDarkMode)
    public boolean colorMode;

    public MyFindView(Context context) {
        super(context);
    }

    public MyFindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int backColor, int textColor, boolean mode) {
        colorMode = mode;
        setBackgroundColor(backColor);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
        }
    }
}
