package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of the tab bar's tab list; isDocked is false while it is shown as a popup.
 */
public class MyTabFrame extends FrameLayout {
    public boolean isDocked = true;

    public MyTabFrame(Context context) {
        super(context);
    }

    public MyTabFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
