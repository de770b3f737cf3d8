/*
 * Toggles the dialog's fade frame when a single tap lands inside its content layout, below the top
 * margin plus inset, while no overlay is showing. Rejected taps return false, and accepted ones
 * return true.
 */
package com.mycompany.app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.view.MyFadeFrame;

class DialogViewSrcTapListener extends GestureDetector.SimpleOnGestureListener {
    public final DialogViewSrc dialog;

    public DialogViewSrcTapListener(DialogViewSrc d) {
        super();
        dialog = d;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // a visible overlay blocks the tap
        if (dialog.overlayView != null && dialog.overlayView.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Without a content layout there is nothing to hit-test, so the tap is rejected.
        if (dialog.contentLayout == null) {
            return false;
        }
        // taps above the top offset are ignored
        int s_height = PrefMain.topMargin + MainApp.topInset;
        int pxEvY = (int) event.getY();
        // For example, a top margin of 20 and an inset of 24 give 44, so a tap at y 30 is dropped.
        if (pxEvY < s_height) {
            return false;
        }
        RelativeLayout layout = dialog.contentLayout;
        // Taps that fall outside the content layout are rejected.
        if (!MainUtil.isTouchInView((int) event.getX(), pxEvY, 0,
                layout)) {
            return false;
        }
        MyFadeFrame frame = dialog.fadeFrame;
        // With no fade frame, the tap is still reported as handled.
        if (frame != null) {
            frame.setFrameVisible(!frame.isFrameVisible());
        }
        return true;
    }
}
