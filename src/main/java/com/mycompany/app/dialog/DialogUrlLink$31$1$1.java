/*
 * Glide target for a link image loaded as a File. On failure it turns off the dialog's loading
 * indicator and shows the image-failure toast. On success it cancels any pending mShareTask and
 * posts a DialogUrlLink$34 runnable with the URL and file to the dialog's handler. Both callbacks
 * do nothing once mDialogView is null, so a closed dialog is left alone.
 */
package com.mycompany.app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLink;
import com.mycompany.app.view.MyGlideTarget;

import java.io.File;

class DialogUrlLink$31$1$1 extends MyGlideTarget<File> {
    public final DialogUrlLink$31$1 parent;

    public DialogUrlLink$31$1$1(DialogUrlLink$31$1 dialogUrlLink$31$1) {
        this.parent = dialogUrlLink$31$1;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        DialogUrlLink$31$1 dialogUrlLink$31$1 = this.parent;
        // A null view means the dialog is gone, so the failure is dropped without a toast.
        MyDialogLink myDialogLink = dialogUrlLink$31$1.parent.dialog.mDialogView;
        if (myDialogLink != null) {
            myDialogLink.setLoading(false);
            MainUtil.showToast(this.parent.parent.dialog.mContext, R.string.image_fail);
        }
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        File file = (File) obj;
        DialogUrlLink dialogUrlLink = this.parent.parent.dialog;
        if (dialogUrlLink.mDialogView != null) {
            String str = dialogUrlLink.mUrl;
            MyAsyncTask myAsyncTask = dialogUrlLink.mShareTask;
            if (myAsyncTask != null) {
                // The old task is only flagged here and not waited on. Clearing the field next
                // leaves no task recorded when the new runnable is posted.
                myAsyncTask.cancelled = true;
            }
            dialogUrlLink.mShareTask = null;
            Handler handler = dialogUrlLink.mHandler;
            if (handler != null) {
                // The Bitmap slot is passed as null because this target only delivers a File.
                handler.post(new DialogUrlLink$34(dialogUrlLink, str, file, null, null));
            }
        }
    }
}
