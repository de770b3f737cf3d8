/*
 * Creates the dialog's Glide request manager on first use, then posts DialogUrlLink$34$1 to load
 * the url as a PictureDrawable.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.GlideApp;

class DialogUrlLink$34 implements Runnable
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$34(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.activity == null)
            return;
        // Shared with DialogUrlLink$33, so whichever runs first creates it.
        if (dialog.glideRequests == null)
            dialog.glideRequests = GlideApp.with(dialog.activity);
        if (dialog.handler != null)
            dialog.handler.post(new DialogUrlLink$34$1(this));
    }
}
