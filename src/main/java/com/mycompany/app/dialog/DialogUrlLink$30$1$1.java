/*
 * Glide target for a network image downloaded as a file. On success it marks any pending share
 * task cancelled, drops it, and posts a DialogUrlLink$33 to the dialog's handler with the file as
 * its third argument. On failure it turns off the dialog's loading state and shows the
 * image-failure toast. Both paths return early once the dialog view is null.
 */
package com.mycompany.app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLink;
import com.mycompany.app.view.MyGlideTarget;

import java.io.File;

class DialogUrlLink$30$1$1 extends MyGlideTarget<File> {
    public final DialogUrlLink$30$1 outer;

    public DialogUrlLink$30$1$1(DialogUrlLink$30$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onResourceReady(@NonNull File resource,
                                @Nullable Transition<? super File> transition) {
        // 이미지 다운 성공
        DialogUrlLink dialog = outer.outer.dialog;
        if (dialog.dialogView == null) {
            return;
        }
        // The URL is read here, so the posted runnable gets the link that was current when the
        // download finished.
        String url = dialog.url;
        if (dialog.shareTask != null) {
            dialog.shareTask.isCancel = true;
        }
        dialog.shareTask = null;
        Handler handler = dialog.handler;
        if (handler != null) {
            handler.post(new DialogUrlLink$33(dialog, url, resource,
                    null, null));
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // 이미지 다운 실패
        MyDialogLink dialog = outer.outer.dialog.dialogView;
        if (dialog == null) {
            return;
        }
        dialog.setLoading(false);
        MainUtil.showToast(outer.outer.dialog.context, R.string.image_fail);
    }
}
