/*
 * Prepares the bitmap and canvas for a tab thumbnail. WebTabThumbStartTask runs this task, which
 * posts WebThumbDrawTask, which posts WebThumbPostSaveTask, which runs WebTabThumbSaveTask. Each
 * step passes its data through activity fields that the next step reads and then clears.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

class WebTabThumbCaptureTask implements Runnable
{
    public final WebTabThumbStartTask owner;

    public WebTabThumbCaptureTask(WebTabThumbStartTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebNestView webView = owner.activity.thumbView;
        WebTabAdapter.WebTabItem tabAttr = owner.activity.thumbItem;
        // The hand-off fields are cleared before any check, so a failed capture still uses them up
        // and a later run cannot pick up a stale view.
        owner.activity.thumbView = null;
        owner.activity.thumbItem = null;
        if (tabAttr == null || webView == null || webView.isReleased()) {
            return;
        }

        // The key mixes URL, title and secret mode, so the same page gets separate keys in and out
        // of secret mode.
        final String tabKey = MemoryCacheUtils.a(2,
                tabAttr.url + tabAttr.title + PrefSync.secretMode);
        if (webView.isReleased()) {
            return;
        }

        final Bitmap snapBtm;
        Canvas snapCs;
        try {
            int width = webView.getWidth();
            int height = webView.getHeight();
            if (width == 0 || height == 0) {
                return;
            }

            // thumbnails are drawn at 40% of the view size
            int newWidth = Math.round((float) width * 0.4f);
            int newHeight = Math.round((float) height * 0.4f);
            if (newWidth == 0 || newHeight <= 0) {
                return;
            }

            float tempX = (float) webView.getScrollX();
            float tempY = (float) webView.getScrollY();
            // Example: a 1080 by 1920 view gives a 432 by 768 bitmap. RGB_565 has no alpha, so the
            // canvas is first filled with the page background colour.
            snapBtm = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
            snapCs = new Canvas(snapBtm);
            if (MainApp.darkWeb) {
                snapCs.drawColor(Color.BLACK);
            } else {
                snapCs.drawColor(Color.WHITE);
            }
            // Scaling comes before the translate, so the negative scroll offsets are in view
            // pixels and the visible part of the page lands at the bitmap's origin.
            snapCs.scale(0.4f, 0.4f);
            if (tempX != 0 || tempY != 0) {
                snapCs.translate(-tempX, -tempY);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        owner.activity.drawView = webView;
        owner.activity.drawTabId = tabAttr.tabId;
        owner.activity.drawTabKey = tabKey;
        owner.activity.drawBitmap = snapBtm;
        owner.activity.drawCanvas = snapCs;
        if (owner.activity.webFrame != null) {
            owner.activity.webFrame.post(new WebThumbDrawTask(owner.activity));
        }
    }
}
