/*
 * Main-thread step of the mime lookup: while a click still waits for the mime type, it clears the
 * wait and reports the click to the listener as action 4 with the resolved mimeType.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$31$1 implements Runnable
{
    public final DialogUrlLink$31 parent;

    public DialogUrlLink$31$1(DialogUrlLink$31 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (!this.parent.dialog.waitingMime)
            return;
        // The flag is cleared before the listener call, so the click is reported at most once.
        this.parent.dialog.waitingMime = false;
        if (this.parent.dialog.dialogLayout == null)
            return;
        if (this.parent.dialog.listener != null)
            this.parent.dialog.listener.onLinkClick(this.parent.dialog.url, 4, 0, this.parent.dialog.linkExtra, this.parent.dialog.linkFlag, this.parent.dialog.mimeType);
    }
}
