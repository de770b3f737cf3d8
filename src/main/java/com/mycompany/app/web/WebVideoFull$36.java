/*
 * Chain step that does site-specific page work before handing off to step 37 through runTask. For
 * siteType 2 it posts step 49 at most once, and only when a pendingTarget exists. siteType 3 does
 * nothing here. siteType 0 runs a script that reports 1 or 0 through onVidResult, depending on
 * whether a matching iframe is found.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$36 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$36(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final void run() {
        if (videoFull.activity == null) {
            return;
        }

        // A missing or closed webView skips the page work, but step 37 still runs.
        if (videoFull.webView != null && !videoFull.webView.isClosed) {
            if (videoFull.siteType == 2 || videoFull.siteType == 3) {
                if (videoFull.siteType == 2 && !videoFull.pendingPosted && videoFull.pendingTarget != null) {
                    // pendingPosted is set before the post, so a repeat pass never queues step 49
                    // again, even if rootView was null and nothing was actually posted.
                    videoFull.pendingPosted = true;
                    if (videoFull.rootView != null) {
                        videoFull.rootView.post(new WebVideoFull$49(videoFull));
                    }
                }
            } else if (videoFull.siteType == 0) {
                // reports whether the page embeds a youtube iframe
                final String yFunc = "(function(){" + "var val=0;" +
                                     "var ele=document.querySelector(\"iframe[src*='youtube']\");" +
                                     "if(ele){val=1;}" + "android.onVidResult('onYouType',val);"
                                     + "})();";
                MainUtil.runJs(videoFull.webView, yFunc, false);
            }
        }
        videoFull.runTask(new WebVideoFull$37(videoFull));
    }
}
