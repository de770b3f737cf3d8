/*
 * Bottom-bar counterpart of the top download icon. It creates the download icon in the bottom icon
 * bar, or only refreshes it when it already exists. Creating it sets mDownState, removes other
 * download icons, marks the web view and the icon with a notification, applies the activity's icon
 * scale and alpha, and sends taps to WebViewActivityPrevIconClickListener.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyIconView;

class WebViewActivityPrevIconRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityPrevIconRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // Runnable
    public void run() {
        // Nothing is built until both the bottom bar and the root view exist.
        if (activity.mBotIconBar == null || activity.mRootView == null) {
            return;
        }
        if (activity.mDownIconBot != null) {
            activity.updateDownIcon();
            return;
        }
        activity.mDownState = 1234;
        activity.removeDownIcons();
        try {
            activity.mDownIconBot = new MyIconView(activity);
            activity.mDownIconBot.setDownIcon(true);
            if (activity.mWebView != null) {
                activity.mWebView.setDownNoti(true);
            }
            activity.mDownIconBot.setNoti(true, false);
            activity.mDownIconBot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            activity.mDownIconBot.setOnClickListener(new WebViewActivityPrevIconClickListener(this));
            activity.applyIconStyle(activity.getIconScale(), activity.getIconAlpha());
            activity.setDownIconShown(true);
            // The icon is appended at the end of the bar with no reordering, unlike the top bar,
            // which re-adds its cast view after the icon.
            activity.mBotIconBar.addView(activity.mDownIconBot, MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
