/*
 * Starts the Glide load that feeds sharing. A network url is fetched as a file through a GlideUrl
 * built with the page referer; any other url is decoded into a bitmap. The result reaches
 * DialogUrlLink$33$1$1 or $33$1$2, which pass it on to a new share task.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

class DialogUrlLink$33$1 implements Runnable
{
    public final DialogUrlLink$33 parent;

    public DialogUrlLink$33$1(DialogUrlLink$33 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Needs the request manager created by DialogUrlLink$33 and a non-empty url.
        if (this.parent.dialog.glideRequests == null)
            return;
        if (TextUtils.isEmpty(this.parent.dialog.url))
            return;
        boolean networkUrl = URLUtil.isNetworkUrl(this.parent.dialog.url);
        if (networkUrl) {
            String referer = this.parent.dialog.referer;
            // A set noReferer sends null instead of the referer, so getGlideUrl gets no referer
            // even when one is known.
            if (this.parent.dialog.noReferer)
                referer = null;
            GlideUrl glideUrl = MainUtil.getGlideUrl(this.parent.dialog.context, this.parent.dialog.url, referer);
            // asFile downloads the resource to a file instead of decoding it.
            RequestBuilder builder = (GlideRequest) ((GlideRequest) this.parent.dialog.glideRequests.asFile()).load(glideUrl);
            builder.into(new DialogUrlLink$33$1$1(this));
            return;
        }
        // Any url that URLUtil.isNetworkUrl rejects is loaded from the raw string as a bitmap.
        RequestBuilder builder = (GlideRequest) ((GlideRequest) this.parent.dialog.glideRequests.asBitmap()).load(this.parent.dialog.url);
        builder.into(new DialogUrlLink$33$1$2(this));
    }
}
