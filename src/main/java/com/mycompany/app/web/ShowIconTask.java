/*
 * Puts a clickable icon into the activity's subFrame. If the icon already exists, it is shown
 * again through showIcons. Otherwise a MyIconView is created with IconClickListener, positioned
 * from getIconX and getIconY, marked shown, and added with width itemSize and height -1
 * (MATCH_PARENT). Nothing happens without subFrame and handler.
 */
package com.mycompany.app.web;

import android.widget.ImageView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyIconView;

class ShowIconTask implements Runnable {
    public final WebViewActivity activity;

    public ShowIconTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        if (activity.subFrame != null && activity.handler != null) {
            // Reusing the stored view keeps later posts from stacking duplicate icons in subFrame.
            if (activity.subIconView != null) {
                activity.showIcons();
                return;
            }
            // iconState is set to 1234 before building, and keeps that value even if building
            // throws.
            activity.iconState = 1234;
            try {
                activity.subIconView = new MyIconView(activity);
                activity.subIconView.setYouIcon(true);
                activity.subIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                activity.subIconView.setOnClickListener(new IconClickListener(this));
                // Position and shown state are set before the view is attached to subFrame.
                activity.setIconPos(activity.getIconX(), activity.getIconY());
                activity.setIconShown(true);
                activity.subFrame.addView(activity.subIconView, MainApp.itemSize, -1);
            } catch (Exception e) {
                // A failure part way leaves subIconView assigned once its constructor succeeded,
                // so the next run only calls showIcons.
                e.printStackTrace();
            }
        }
    }
}
