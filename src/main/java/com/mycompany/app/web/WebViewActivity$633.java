/*
 * Decides what happens after a long press once its data is ready. With text or media, it shows the
 * long-press menu; otherwise it schedules a delayed link menu or automatic menu. A long-pressed
 * image takes priority over the media URL found in the page HTML. Showing the menu consumes the
 * long-press state and stages the menu fields before posting WebViewActivity$344 on the main
 * handler.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.text.TextUtils;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$633 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$633(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        // While a dialog is open nothing happens, and the long-press fields stay as they are.
        if (activity.activeDialog != null) {
            return;
        }
        String text = activity.mLongText;
        String media;
        boolean isVideo;
        if (!TextUtils.isEmpty(activity.mLongImage)) {
            media = activity.mLongImage;
            isVideo = false;
        } else {
            media = activity.mediaUrl;
            isVideo = activity.mediaIsVideo;
            if (isVideo) {
                // The video is handed to the menu, so videoUrl is cleared.
                activity.videoUrl = null;
            }
        }
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(media)) {
            String link = activity.longLink;
            if (!TextUtils.isEmpty(link)) {
                // Both delayed runners wait 400 ms and recheck their own conditions when they run.
                if (!activity.longHandled) {
                    activity.delayedLink = link;
                    Handler handler = activity.mainHandler;
                    if (handler != null) {
                        handler.postDelayed(new WebViewActivity$634(activity), 400L);
                    }
                }
            } else if (PrefWeb.useAutoMenu && !activity.longHandled) {
                Handler handler = activity.mainHandler;
                if (handler != null) {
                    handler.postDelayed(new WebViewActivity$635(activity), 400L);
                }
            }
            return;
        }
        // The link is read here, before its field is cleared below.
        String link = activity.longLink;
        // All long-press and parse state is reset even when the menu is already shown, so the next
        // long press starts fresh.
        activity.mLongText = null;
        activity.mLongImage = null;
        activity.longLink = null;
        activity.longPressed = false;
        activity.pageHtml = null;
        activity.mediaUrl = null;
        activity.htmlParsed = false;
        activity.mediaIsVideo = false;
        if (activity.longMenuShown) {
            return;
        }
        activity.longMenuShown = true;
        if (!activity.menuPending) {
            activity.menuPending = true;
            activity.menuText = text;
            activity.menuMedia = media;
            activity.menuIsVideo = isVideo;
            activity.menuLink = link;
            // menuReady is set only after all the other menu fields are filled.
            activity.menuReady = true;
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(new WebViewActivity$344(activity));
            }
        }
    }
}
