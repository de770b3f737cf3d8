/*
 * Starts the Glide load of the dialog's URL and picks the target by scheme. Network URLs go
 * through MainUtil.getGlideUrl with the dialog's user agent and are fetched as a file. Any other
 * non-empty URL, for example a file or data path, is loaded directly as a bitmap. Nothing starts
 * without Glide requests or with an empty URL.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.RequestBuilder;
import com.mycompany.app.main.MainUtil;

class DialogUrlLink$30$1 implements Runnable {
    public final DialogUrlLink$30 outer;

    public DialogUrlLink$30$1(DialogUrlLink$30 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.dialog.glideRequests == null) {
            return;
        }
        if (TextUtils.isEmpty(outer.dialog.url)) {
            return;
        }
        if (URLUtil.isNetworkUrl(outer.dialog.url)) {
            String userAgent = outer.dialog.userAgent;
            // When skipUserAgent is set, a null user agent is passed into the Glide URL.
            if (outer.dialog.skipUserAgent) {
                userAgent = null;
            }
            RequestBuilder builder = outer.dialog.glideRequests.asFile()
                    .load(MainUtil.getGlideUrl(outer.dialog.context, outer.dialog.url, userAgent));
            builder.into(new DialogUrlLink$30$1$1(this));
        } else {
            RequestBuilder builder = outer.dialog.glideRequests.asBitmap().load(outer.dialog.url);
            builder.into(new DialogUrlLink$30$1$2(this));
        }
    }
}
