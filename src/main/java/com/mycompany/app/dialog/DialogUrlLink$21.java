/*
 * Creates the Glide request manager for the dialog's activity once and reuses it afterwards, then
 * posts the actual preview load to the handler. Without an activity nothing happens.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.GlideApp;

class DialogUrlLink$21 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$21(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.activity != null) {
            if (this.dialog.glideRequests == null) {
                this.dialog.glideRequests = GlideApp.with(this.dialog.activity);
            }

            if (this.dialog.handler != null) {
                this.dialog.handler.post(new DialogUrlLink$21$1(this));
            }
        }
    }
}
