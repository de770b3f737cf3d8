/*
 * Preparation step of the tab thumbnail chain, run through the activity's runTask. It takes the
 * web view and tab item queued in thumbView and thumbItem and builds the cache key input. It then
 * allocates a bitmap scaled to 40 percent with a canvas set up for the current scroll position.
 * The bitmap, canvas, view, tab id and key are handed over through the activity's draw fields, and
 * WebViewActivity$249 is posted on mainView to do the actual drawing.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

class WebViewActivity$248$1 implements Runnable {
    public final WebViewActivity$248 owner;

    public WebViewActivity$248$1(WebViewActivity$248 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity activity = owner.activity;
        WebNestView webView = activity.thumbView;
        WebTabAdapter.WebTabItem tabItem = activity.thumbItem;
        // The queue fields are cleared before any check, so each queued request is consumed once
        // even when it ends early below.
        activity.thumbView = null;
        activity.thumbItem = null;
        String tabKey = null;
        if (tabItem != null && webView != null && !webView.isDestroyed()) {
            // The input joins pageUrl, pageTag and the secret flag, so the same page gives
            // different inputs in secret and normal mode.
            tabKey = MemoryCacheUtils.a(2, tabItem.pageUrl + tabItem.pageTag
                    + PrefSync.secretMode);
        }
        if (tabItem == null || webView == null
                || webView.isDestroyed()) {
            return;
        }

        // 썸네일 그리기
        Bitmap bitmap = null;
        Canvas canvas = null;
        try {
            int width = webView.getWidth();
            int height = webView.getHeight();
            // A view that has not been laid out reports zero size, and createBitmap rejects zero
            // dimensions.
            if (width == 0 || height == 0) {
                return;
            }
            // Example: a 1080 x 1920 view gives a 432 x 768 thumbnail, while a side of 1 pixel
            // rounds to 0 and is rejected below.
            int drawWidth = Math.round(width * 0.4f);
            int drawHeight = Math.round(height * 0.4f);
            if (drawWidth == 0 || drawHeight <= 0) {
                return;
            }
            int scrollX = webView.getScrollX();
            int scrollY = webView.getScrollY();
            // RGB_565 stores two bytes per pixel and no alpha; the fill gives areas the page
            // leaves transparent the dark or light web background.
            canvas = new Canvas(bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.RGB_565));
            canvas.drawColor(MainApp.darkWeb ? Color.BLACK : Color.WHITE);
            // Scaling by the same 0.4 factor fits the full view into the bitmap. The following
            // translate is in unscaled units, so the scrolled viewport, not the document top,
            // lands at the origin.
            canvas.scale(0.4f, 0.4f);
            if (scrollX != 0 || scrollY != 0) {
                canvas.translate(-scrollX, -scrollY);
            }
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 썸네일 저장
        activity.drawView = webView;
        activity.drawId = tabItem.tabId;
        activity.mDrawKey = tabKey;
        activity.mDrawBitmap = bitmap;
        activity.mDrawCanvas = canvas;
        if (activity.mainView != null) {
            activity.mainView.post(new WebViewActivity$249(activity));
        }
    }
}
