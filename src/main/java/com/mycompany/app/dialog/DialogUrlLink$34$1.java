/*
 * Loads the dialog's url as a PictureDrawable into the dialog's pictureTarget. A network url goes
 * through MainUtil.getGlideUrl with the referer unless noReferer is set; any other url is loaded
 * from the raw string. Nothing is requested without a request manager or url.
 */
package com.mycompany.app.dialog;

import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

class DialogUrlLink$34$1 implements Runnable
{
    public final DialogUrlLink$34 parent;

    public DialogUrlLink$34$1(DialogUrlLink$34 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.dialog.glideRequests == null)
            return;
        if (TextUtils.isEmpty(this.parent.dialog.url))
            return;
        // Only network urls are wrapped in a GlideUrl, so the referer is attached to those
        // requests alone.
        if (URLUtil.isNetworkUrl(this.parent.dialog.url)) {
            String referer = this.parent.dialog.referer;
            // A set noReferer replaces the referer with null.
            if (this.parent.dialog.noReferer)
                referer = null;
            ((GlideRequest)((GlideRequest)this.parent.dialog.glideRequests.as(PictureDrawable.class)).load(MainUtil.getGlideUrl(this.parent.dialog.context, this.parent.dialog.url, referer))).F(this.parent.dialog.pictureTarget);
            return;
        }
        ((GlideRequest)((GlideRequest)this.parent.dialog.glideRequests.as(PictureDrawable.class)).load(this.parent.dialog.url)).F(this.parent.dialog.pictureTarget);
    }
}
