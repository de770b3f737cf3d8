/*
 * Lazily creates the Glide requests for the dialog's activity, then posts the load to the dialog's
 * handler. With no activity nothing happens; with no handler no load is started.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.view.GlideApp;

class DialogUrlLink$30 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$30(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.activity == null) {
            return;
        }
        if (dialog.glideRequests == null) {
            dialog.glideRequests = GlideApp.with(dialog.activity);
        }
        Handler handler = dialog.handler;
        if (handler == null) {
            return;
        }
        handler.post(new DialogUrlLink$30$1(this));
    }
}
