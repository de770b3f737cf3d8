/*
 * Glide target for network urls that receives the downloaded file. On failure it stops the loading
 * indicator and shows an error toast; on success it cancels any running share task and posts
 * DialogUrlLink$36 to start a new one with the file.
 */
package com.mycompany.app.dialog;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyGlideTarget;

import java.io.File;

class DialogUrlLink$33$1$1 extends MyGlideTarget<File>
{
    public final DialogUrlLink$33$1 parent;

    public DialogUrlLink$33$1$1(DialogUrlLink$33$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoadFailed(Drawable drawable)
    {
        // Nothing is shown when the layout is already gone.
        if (parent.parent.dialog.dialogLayout != null) {
            parent.parent.dialog.dialogLayout.setLoading(false);
            MainUtil.showToast(parent.parent.dialog.context, R.string.image_fail);
        }
    }

    @Override
    public final void onResourceReady(File file, Transition<? super File> transition)
    {
        if (parent.parent.dialog.dialogLayout == null)
            return;
        String url = parent.parent.dialog.url;
        // The old task is flagged cancelled and dropped before a new one is queued, so the dialog
        // never holds two share tasks.
        if (parent.parent.dialog.shareTask != null)
            parent.parent.dialog.shareTask.cancelled = true;
        parent.parent.dialog.shareTask = null;
        if (parent.parent.dialog.handler != null)
            parent.parent.dialog.handler.post(new DialogUrlLink$36(parent.parent.dialog, url, file, null, null));
    }
}
