/*
 * Deferred runnable, queued from DialogUrlLink$3 through runLater, that runs initPager on the
 * dialog.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$7 implements Runnable
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$7(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.initPager();
    }
}
