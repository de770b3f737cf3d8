/*
 * Draws the web view into the scaled canvas that WebTabThumbCaptureTask prepared, then passes the
 * bitmap to WebThumbPostSaveTask through the activity's save fields.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mycompany.app.main.MainUtil;

class WebThumbDrawTask implements Runnable
{
    public final WebViewActivity activity;

    public WebThumbDrawTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebNestView webView = this.activity.drawView;
        long tabId = this.activity.drawTabId;
        String tabKey = this.activity.drawTabKey;
        Bitmap snapBtm = this.activity.drawBitmap;
        Canvas snapCs = this.activity.drawCanvas;
        // The draw fields are cleared before validation, so every run uses them up, even one that
        // returns early.
        this.activity.drawView = null;
        this.activity.drawTabId = 0;
        this.activity.drawTabKey = null;
        this.activity.drawBitmap = null;
        this.activity.drawCanvas = null;
        if (snapCs == null || !MainUtil.isValidBitmap(snapBtm) || webView == null || webView.isReleased()) {
            return;
        }

        webView.drawState = MainUtil.getDrawState(webView.drawSource);
        webView.drawOffset = 0.0f;
        webView.drawMode = 0;
        // An out-of-memory or other error drops the thumbnail, and nothing is passed on to the
        // save step.
        try {
            webView.draw(snapCs);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        this.activity.saveTabId = tabId;
        this.activity.saveTabKey = tabKey;
        this.activity.saveBitmap = snapBtm;
        if (this.activity.webFrame != null) {
            this.activity.webFrame.post(new WebThumbPostSaveTask(this.activity));
        }
    }
}
