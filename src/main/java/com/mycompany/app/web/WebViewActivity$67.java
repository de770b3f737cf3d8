/*
 * Loads the background bitmap for the current orientation and keeps it, with that orientation, in
 * activity fields. It then posts $67$1 on mainView to apply them; without a mainView the bitmap
 * stays stored and is not applied.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$67 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$67(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        // The orientation is kept with the bitmap, so $67$1 applies the image for the orientation
        // it was loaded for.
        this.activity.backLandscape = this.activity.isLandscape();
        this.activity.backBitmap = MainUtil.getBackBitmap(this.activity.context, this.activity.backLandscape);
        View mainView = this.activity.mainView;
        if (mainView != null) {
            mainView.post(new WebViewActivity$67$1(this));
        }
    }
}
