/*
 * Works out the mime type for the dialog's url, stores it with mimeState 2, and, if a click is
 * waiting on it, posts DialogUrlLink$31$1 to report that click.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;

class DialogUrlLink$31 implements Runnable
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$31(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // When Compress.isImageFile accepts the file name, mimeType stays null; otherwise the type
        // from MainUtil.getImageType becomes image/<type>, e.g. png gives image/png.
        if (!Compress.isImageFile(MainUtil.getFileName(dialog.url, null, null, true), true, true)) {
            String type = MainUtil.getImageType(dialog.url);
            // An svg type is given the svg+xml subtype.
            if ((!TextUtils.isEmpty(type)) && (type.startsWith("svg"))) {
                type = "svg+xml";
            }
            // An empty type leaves mimeType null rather than a bare image/ prefix.
            dialog.mimeType = TextUtils.isEmpty(type) ? null : ("image/" + type);
        } else {
            dialog.mimeType = null;
        }
        // mimeState becomes 2 whether or not a type was found.
        dialog.mimeState = 2;
        if ((dialog.waitingMime) && (dialog.handler != null))
            dialog.handler.post(new DialogUrlLink$31$1(this));
    }
}
