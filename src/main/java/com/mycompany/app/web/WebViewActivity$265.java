/*
 * Runnable that hands a video list, a chosen index and a URL to the activity and starts loading
 * that URL as a video. When the list or URL is missing it shows the no-video toast instead.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

class WebViewActivity$265 implements Runnable {
    public final WebViewActivity activity;
    public final List list;
    public final String url;
    public final int index;

    public WebViewActivity$265(WebViewActivity activity, ArrayList list, String url, int index) {
        this.activity = activity;
        this.list = list;
        this.url = url;
        this.index = index;
    }

    @Override
    public final void run() {
        // On this path videoList and videoIndex on the activity keep their previous values.
        if (this.list == null || TextUtils.isEmpty(this.url)) {
            MainUtil.showToast(this.activity, R.string.no_down_video);
            return;
        }
        this.activity.videoList = this.list;
        this.activity.videoIndex = this.index;
        String path;
        this.activity.loadVideoUrl(path = this.url, null, "video/*", 0L, 5, path);
    }

}
