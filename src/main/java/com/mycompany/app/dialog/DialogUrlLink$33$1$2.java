/*
 * Glide target for urls that are not network urls, which receives a decoded bitmap. On failure it
 * stops the loading indicator and shows an error toast; on success it cancels any running share
 * task and posts DialogUrlLink$36 with the bitmap.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyGlideTarget;

class DialogUrlLink$33$1$2 extends MyGlideTarget<Bitmap>
{
    public final DialogUrlLink$33$1 parent;

    public DialogUrlLink$33$1$2(DialogUrlLink$33$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoadFailed(Drawable drawable)
    {
        // The toast is skipped when the layout is already gone.
        if (parent.parent.dialog.dialogLayout != null) {
            parent.parent.dialog.dialogLayout.setLoading(false);
            MainUtil.showToast(parent.parent.dialog.context, R.string.image_fail);
        }
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
    {
        if (parent.parent.dialog.dialogLayout == null)
            return;
        String url = parent.parent.dialog.url;
        // The previous task is marked cancelled and released before the new one is queued.
        if (parent.parent.dialog.shareTask != null)
            parent.parent.dialog.shareTask.cancelled = true;
        parent.parent.dialog.shareTask = null;
        if (parent.parent.dialog.handler != null)
            parent.parent.dialog.handler.post(new DialogUrlLink$36(parent.parent.dialog, url, null, bitmap, null));
    }
}
