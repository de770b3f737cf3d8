/*
 * Runnable that acts on the video and image URLs captured for download, clearing both fields first
 * so each pair is handled once. It takes exactly one action: a toast, an image download, a guide
 * toast for one fixed video domain, a page download or player for another fixed host, or a plain
 * video download.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$WebAppInterface$3$1 implements Runnable {
    public final WebViewActivity$WebAppInterface$3 parent;

    public WebViewActivity$WebAppInterface$3$1(WebViewActivity$WebAppInterface$3 task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        String videoUrl = this.parent.wai.activity.downVideoUrl;
        String imageUrl = this.parent.wai.activity.downImageUrl;
        // Because the fields are cleared before branching, a second run without new URLs ends with
        // the no-video toast.
        this.parent.wai.activity.downVideoUrl = null;
        this.parent.wai.activity.downImageUrl = null;
        // Only when both URLs are empty does it end with a toast. Otherwise a non-empty image URL
        // takes priority and is offered as an image download.
        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(imageUrl)) {
            MainUtil.showToast(this.parent.wai.activity, R.string.no_down_video);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            this.parent.wai.activity.startDownload(imageUrl, null, "image/*", 0, 4, null);
        } else if (videoUrl.contains("youtube.com")) {
            MainUtil.showToast(this.parent.wai.activity, R.string.video_down_guide_3);
        } else {
            String host = MainUtil.getHost(videoUrl, true);
            // Hosts ending in the fixed suffix go to downVideoPage with the current page URL when
            // the videoPageDown preference is on, and to openVideo otherwise. A null or empty host
            // falls through to the plain download.
            if (!TextUtils.isEmpty(host) && host.endsWith("redgifs.com")) {
                if (PrefZtwo.videoPageDown) {
                    this.parent.wai.activity.downVideoPage(videoUrl, this.parent.wai.activity.pageUrl, false);
                } else {
                    this.parent.wai.activity.openVideo(null, videoUrl, true, null);
                }
            } else {
                // Any other host is downloaded directly with a video MIME type.
                this.parent.wai.activity.startDownload(videoUrl, null, "video/*", 0, 5, null);
            }
        }
    }
}
