/*
 * Works like ShowIconTask, but for mainFrame. It reuses mainIconView through showIcons, or builds
 * one with YouIconClickListener, positions it from getIconX and getIconY and marks it shown.
 * Nothing happens without mainFrame and handler.
 */
package com.mycompany.app.web;

import android.widget.ImageView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.wview.WebCastView;

class ShowYouIconTask implements Runnable {
    public final WebViewActivity activity;

    public ShowYouIconTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        if (activity.mainFrame != null && activity.handler != null) {
            if (activity.mainIconView != null) {
                activity.showIcons();
                return;
            }
            // iconState is set to 1234 before building, and keeps that value even if building
            // throws.
            activity.iconState = 1234;
            try {
                activity.mainIconView = new MyIconView(activity);
                activity.mainIconView.setYouIcon(true);
                activity.mainIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                activity.mainIconView.setOnClickListener(new YouIconClickListener(this));
                activity.setIconPos(activity.getIconX(), activity.getIconY());
                activity.setIconShown(true);
                // the cast view is re-added so that it stays above the icon
                WebCastView castView = activity.mainFrame.getCastView();
                // The cast view is detached first because addView appends children, so adding it
                // after the icon places it later in drawing order.
                if (castView != null) {
                    activity.mainFrame.removeView(castView);
                }
                // The icon and the cast view are both added with width itemSize and height -1
                // (MATCH_PARENT). With no cast view, only the icon is added.
                activity.mainFrame.addView(activity.mainIconView, MainApp.itemSize, -1);
                if (castView != null) {
                    activity.mainFrame.addView(castView, MainApp.itemSize, -1);
                }
            } catch (Exception e) {
                // Failures are only logged, so the task ends without passing the error to the
                // caller.
                e.printStackTrace();
            }
        }
    }
}
