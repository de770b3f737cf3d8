/*
 * Bitmap counterpart of the File target. A failed load turns off the dialog's loading indicator
 * and shows the image-failure toast. A finished load cancels any pending mShareTask and posts
 * DialogUrlLink$34 with the URL and the decoded bitmap. Each step is skipped when mDialogView is
 * null, meaning the dialog has already closed.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogLink;
import com.mycompany.app.view.MyGlideTarget;

class DialogUrlLink$31$1$2 extends MyGlideTarget<Bitmap> {
    public final DialogUrlLink$31$1 parent;

    public DialogUrlLink$31$1$2(DialogUrlLink$31$1 dialogUrlLink$31$1) {
        this.parent = dialogUrlLink$31$1;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        DialogUrlLink$31$1 dialogUrlLink$31$1 = this.parent;
        MyDialogLink myDialogLink = dialogUrlLink$31$1.parent.dialog.mDialogView;
        // The toast also depends on the view check, so no message appears after the dialog is
        // dismissed.
        if (myDialogLink != null) {
            myDialogLink.setLoading(false);
            MainUtil.showToast(this.parent.parent.dialog.mContext, R.string.image_fail);
        }
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        DialogUrlLink dialogUrlLink = this.parent.parent.dialog;
        if (dialogUrlLink.mDialogView != null) {
            String str = dialogUrlLink.mUrl;
            MyAsyncTask myAsyncTask = dialogUrlLink.mShareTask;
            // The previous task is flagged as cancelled, not stopped synchronously, and the field
            // is then cleared.
            if (myAsyncTask != null) {
                myAsyncTask.cancelled = true;
            }
            dialogUrlLink.mShareTask = null;
            Handler handler = dialogUrlLink.mHandler;
            if (handler != null) {
                // The File argument is null and the bitmap fills the fourth slot. This is the only
                // difference from the File target's call.
                handler.post(new DialogUrlLink$34(dialogUrlLink, str, null, bitmap, null));
            }
        }
    }
}
