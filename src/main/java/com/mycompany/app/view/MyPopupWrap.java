package com.mycompany.app.view;

import android.widget.PopupWindow;

/**
 * Base of the app's popup menus (MyPopupMenu, MyEngineMenu): what a dialog or screen needs to
 * close whichever popup it has open. close lets the window play its exit animation; closeNow
 * takes it away at once.
 */
public abstract class MyPopupWrap {
    public PopupWindow popup;

    public void close() {
        PopupWindow window = popup;
        if (window != null) {
            window.dismiss();
        }
    }

    public void closeNow() {
        PopupWindow window = popup;
        if (window != null) {
            window.setAnimationStyle(0);
            window.dismiss();
        }
    }
}
