/*
 * Runnable that starts an SVG load of the dialog's URL through Glide, decoding to PictureDrawable
 * and delivering into mSvgTarget. It returns without loading when mGlideRequests is null or the
 * URL is empty. Network URLs go through MainUtil.getGlideUrl with an optional referer. Any other
 * URL string is handed to Glide unchanged.
 */
package com.mycompany.app.dialog;

import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.RequestBuilder;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

class DialogUrlLink$32$1 implements Runnable {
    public final DialogUrlLink$32 parent;

    public DialogUrlLink$32$1(DialogUrlLink$32 dialogUrlLink$32) {
        this.parent = dialogUrlLink$32;
    }

    @Override
    public final void run() {
        String str;
        DialogUrlLink$32 dialogUrlLink$32 = this.parent;
        if (dialogUrlLink$32.dialog.mGlideRequests == null) {
            return;
        }
        if (TextUtils.isEmpty(this.parent.dialog.mUrl)) {
            return;
        }
        if (URLUtil.isNetworkUrl(this.parent.dialog.mUrl)) {
            DialogUrlLink$32 dialogUrlLink$322 = this.parent;
            String str2 = dialogUrlLink$322.dialog.mReferer;
            // When mSkipReferer is set, null is passed instead of mReferer, so no referer is
            // supplied for this request.
            if (dialogUrlLink$322.dialog.mSkipReferer) {
                str = null;
            } else {
                str = str2;
            }
            RequestBuilder<PictureDrawable> b = this.parent.dialog.mGlideRequests.as(PictureDrawable.class);
            ((GlideRequest) ((GlideRequest) b).load(MainUtil.getGlideUrl(this.parent.dialog.mContext, this.parent.dialog.mUrl, str))).into(this.parent.dialog.mSvgTarget);
            return;
        }
        // Non-network URLs, for example local paths, skip getGlideUrl and carry no referer.
        RequestBuilder<PictureDrawable> b2 = this.parent.dialog.mGlideRequests.as(PictureDrawable.class);
        ((GlideRequest) ((GlideRequest) b2).load(this.parent.dialog.mUrl)).into(this.parent.dialog.mSvgTarget);
    }
}
