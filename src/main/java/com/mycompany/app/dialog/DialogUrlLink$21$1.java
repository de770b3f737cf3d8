/*
 * Starts a Glide load of imageUrl into the preview view with disk caching turned off, and reports
 * the outcome to the dialog's drawableListener. Network URLs are wrapped by MainUtil.getGlideUrl
 * together with the image referer, which is left out when hideReferer is set. Other URLs are
 * passed to Glide as plain strings.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mycompany.app.main.MainUtil;

class DialogUrlLink$21$1 implements Runnable {
    public final DialogUrlLink$21 task;

    public DialogUrlLink$21$1(DialogUrlLink$21 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // glideRequests is created by DialogUrlLink$21 before this step is posted; if it is still
        // null, nothing is loaded.
        if (this.task.dialog.glideRequests != null) {
            if (!TextUtils.isEmpty(this.task.dialog.imageUrl)) {
                RequestBuilder request;
                DiskCacheStrategy strategy;
                if (URLUtil.isNetworkUrl(this.task.dialog.imageUrl)) {
                    String referer;
                    if (this.task.dialog.hideReferer) {
                        referer = null;
                    } else {
                        referer = this.task.dialog.imageReferer;
                    }

                    request = this.task.dialog.glideRequests.load(MainUtil.getGlideUrl(this.task.dialog.context, this.task.dialog.imageUrl, referer));
                    // The strategy is NONE on both paths, so the image is never written to or read
                    // from Glide's disk cache.
                    strategy = DiskCacheStrategy.NONE;
                    ((RequestBuilder)request.diskCacheStrategy(strategy)).listener(this.task.dialog.drawableListener).into(this.task.dialog.previewView);
                } else {
                    request = this.task.dialog.glideRequests.load(this.task.dialog.imageUrl);
                    strategy = DiskCacheStrategy.NONE;
                    ((RequestBuilder)request.diskCacheStrategy(strategy)).listener(this.task.dialog.drawableListener).into(this.task.dialog.previewView);
                }
            }
        }
    }
}
