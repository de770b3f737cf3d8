/*
 * Glide target for a bitmap loaded from a non-network URL. On success it marks any running share
 * task cancelled, drops it, and posts DialogUrlLink$33 on the dialog's handler with the bitmap as
 * its fourth argument and nulls in the file and last slots. On failure it turns off the loading
 * state and shows the image-failure toast.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLink;
import com.mycompany.app.view.MyGlideTarget;

class DialogUrlLink$30$1$2 extends MyGlideTarget<Bitmap> {
    public final DialogUrlLink$30$1 outer;

    public DialogUrlLink$30$1$2(DialogUrlLink$30$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
        // 이미지 다운 성공
        DialogUrlLink dialog = outer.outer.dialog;
        // A null view skips both the share-task cancel and the post.
        if (dialog.dialogView == null) {
            return;
        }
        String url = dialog.url;
        if (dialog.shareTask != null) {
            dialog.shareTask.isCancel = true;
        }
        dialog.shareTask = null;
        Handler handler = dialog.handler;
        // With no handler the bitmap is dropped, and the loading state is left as it was.
        if (handler != null) {
            handler.post(new DialogUrlLink$33(dialog, url, null,
                    resource, null));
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
