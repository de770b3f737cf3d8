/*
 * Handler runnable that creates and starts a ShareTask for one image result. The callers in this
 * document pass either a file or a bitmap and null for the other sources.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;

import java.io.File;

class DialogUrlLink$36 implements Runnable
{
    public final File file;
    public final Bitmap bitmap;
    public final PictureDrawable picture;
    public final String url;
    public final DialogUrlLink dialog;

    public DialogUrlLink$36(DialogUrlLink dialog, String url, File file, Bitmap bitmap, PictureDrawable picture) {
        this.dialog = dialog;
        this.url = url;
        this.file = file;
        this.bitmap = bitmap;
        this.picture = picture;
    }

    @Override
    public final void run() {
        if (dialog.context == null)
            return;
        // The task is kept on the dialog so a later load can flag it cancelled before replacing
        // it.
        dialog.shareTask = new DialogUrlLink.ShareTask(dialog, url, file, bitmap, picture);
        dialog.shareTask.startTask(dialog.context);
    }
}
