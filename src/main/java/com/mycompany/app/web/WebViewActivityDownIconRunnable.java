/*
 * Creates the download icon in the top icon bar, or only refreshes it if it already exists.
 * Creating it sets mDownState, removes other download icons, marks the web view and the icon with
 * a notification, applies the activity's icon scale and alpha, and sends taps to
 * WebViewActivityDownIconClickListener. The icon is then added to the bar at iconSize width and
 * full height.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.wview.WebCastView;

class WebViewActivityDownIconRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityDownIconRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // Runnable
    public void run() {
        // Nothing is built until both the top bar and the root view exist.
        if (activity.mTopIconBar == null || activity.mRootView == null) {
            return;
        }
        // A later run while the icon exists only calls updateDownIcon, so repeated posts do not
        // add a second icon.
        if (activity.mDownIconTop != null) {
            activity.updateDownIcon();
            return;
        }
        activity.mDownState = 1234;
        activity.removeDownIcons();
        // Any exception while building or attaching the icon is only printed.
        try {
            activity.mDownIconTop = new MyIconView(activity);
            activity.mDownIconTop.setDownIcon(true);
            if (activity.mWebView != null) {
                activity.mWebView.setDownNoti(true);
            }
            activity.mDownIconTop.setNoti(true, false);
            activity.mDownIconTop.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            activity.mDownIconTop.setOnClickListener(new WebViewActivityDownIconClickListener(this));
            activity.applyIconStyle(activity.getIconScale(), activity.getIconAlpha());
            activity.setDownIconShown(true);
            // keep the cast view after the download icon
            WebCastView mediaView = activity.mTopIconBar.getCastView();
            if (mediaView != null) {
                activity.mTopIconBar.removeView(mediaView);
            }
            activity.mTopIconBar.addView(activity.mDownIconTop, MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mediaView != null) {
                activity.mTopIconBar.addView(mediaView, MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
