/*
 * Creates the dialog's Glide request manager from the activity on first use, then posts
 * DialogUrlLink$33$1 to start the image load for sharing.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.GlideApp;

class DialogUrlLink$33 implements Runnable
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$33(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.activity == null)
            return;
        // Created once and reused by later loads.
        if (dialog.glideRequests == null)
            dialog.glideRequests = GlideApp.with(dialog.activity);
        if (dialog.handler != null)
            dialog.handler.post(new DialogUrlLink$33$1(this));
    }
}
