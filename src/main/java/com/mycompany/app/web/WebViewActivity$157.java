/*
 * Fourth stage of the tab-close chain. It consumes backItem/backListener and takes the current
 * frame out of its parent. Depending on PrefWeb.keepBackItem, it either stores the closed item on
 * that frame or clears the frame's back view. It then hands the listener and frame to
 * WebViewActivity$158 through switchListener and switchFrame.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$157 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$157(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebTabAdapter.WebTabItem webTabItem = webViewActivity.backItem;
        WebViewActivity.PrevPageListener prevPageListener = webViewActivity.backListener;
        // This stays null unless keepBackItem holds, so switchFrame carries a frame only when the
        // closed item was stored on it.
        WebNestFrame webNestFrame = null;
        webViewActivity.backItem = null;
        webViewActivity.backListener = null;
        if (webTabItem != null) {
            WebNestFrame currentFrame = webViewActivity.webFrame;
            if (currentFrame != null) {
                MainUtil.removeFromParent(currentFrame);
                if (PrefWeb.keepBackItem) {
                    webNestFrame = webViewActivity.webFrame;
                    webNestFrame.setBackItem(webTabItem);
                } else {
                    webViewActivity.webFrame.setBackView(null);
                }
                webViewActivity.switchListener = prevPageListener;
                webViewActivity.switchFrame = webNestFrame;
                View view = webViewActivity.mainView;
                if (view == null) {
                    return;
                }
                view.post(new WebViewActivity$158(webViewActivity));
                return;
            }
        }
        // With no item or no frame, the chain ends here the same way as in the earlier stages.
        if (prevPageListener != null) {
            prevPageListener.onPrevPage();
        }
        webViewActivity.backRunning = false;
    }
}
