/*
 * Decides, once a page loads, whether to enter video mode. For a video page not yet handled whose
 * URL differs from the last video URL, it pauses media and enters video. For the same URL it may
 * click the page's unmute button instead.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class WebViewActivity$237 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$237 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        boolean enterDone = false;
        // With no video page, or one already done, mVideoEntered becomes false and the load is
        // finished here.
        if (!activity.mVideoPage || activity.mVideoDone) {
            activity.mVideoEntered = enterDone;
            if (!enterDone) {
                activity.finishPageLoad();
            }
            return;
        }

        // The URL is stored first, so a later run for the same page takes the unmute branch
        // instead of entering again.
        if (!MainUtil.isSameUrl(activity.videoUrl, activity.currentUrl)) {
            activity.videoUrl = activity.currentUrl;
            MainUtil.pauseMedia(activity.webView);
            enterDone = activity.enterVideo();
        } else {
            enterDone = false;
            if (PrefZtwo.autoUnmute && activity.webView != null) {
                String jsBody = "(async function(){" +
                        "var ele=document.querySelector(\"button[class*='ytp-unmute']\");" +
                        "if(ele){" +
                        "ele.click();" +
                        "}" +
                        "})();";
                MainUtil.runJs(activity.webView, jsBody, true);
            }
        }

        activity.mVideoEntered = enterDone;
        // finishPageLoad runs here only when video was not entered; otherwise WebViewActivity$238
        // calls it.
        if (!enterDone) {
            activity.finishPageLoad();
        }
    }
}
