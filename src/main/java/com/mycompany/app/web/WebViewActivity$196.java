/*
 * Creates the top-bar ads icon on the first run and refreshes it on later runs. Nothing happens if
 * the top icon bar or the main handler is missing, and if the icon already exists only
 * updateAdsIcons runs. Otherwise it builds a MyIconView and sets WebViewActivity$196$1 as its
 * click listener. It then lays out the ads icons from the top and bottom bar sizes and inserts the
 * icon into the top bar.
 */
package com.mycompany.app.web;

import android.widget.ImageView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.wview.WebCastView;

class WebViewActivity$196 implements Runnable {
    final WebViewActivity activity;

    WebViewActivity$196(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        if (this.activity.topIconBar != null && this.activity.mainHandler != null) {
            if (this.activity.adsIconTop != null) {
                this.activity.updateAdsIcons();
                return;
            }
            // The code is stored before construction, so it stays set even if building the icon
            // throws.
            this.activity.adsIconCode = 1234;
            try {
                this.activity.adsIconTop = new MyIconView(this.activity);
                this.activity.adsIconTop.setAdsIcon(true);
                this.activity.adsIconTop.setNoti(true, false);
                this.activity.adsIconTop.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.activity.adsIconTop.setOnClickListener(new WebViewActivity$196$1(this));
                this.activity.layoutAdsIcons(this.activity.getTopBarSize(), this.activity.getBottomBarSize());
                // The cast view is removed and added again so that it ends up after the new ads
                // icon in the bar.
                WebCastView castView = this.activity.topIconBar.getCastView();
                if (castView != null) {
                    this.activity.topIconBar.removeView(castView);
                }
                this.activity.topIconBar.addView(this.activity.adsIconTop, MainApp.iconSize, -1);
                if (castView != null) {
                    this.activity.topIconBar.addView(castView, MainApp.iconSize, -1);
                }
            } catch (Exception e) {
                // The exception is only printed; adsIconTop may already be assigned, in which case
                // the next run takes the update path.
                e.printStackTrace();
            }
        }
    }
}
