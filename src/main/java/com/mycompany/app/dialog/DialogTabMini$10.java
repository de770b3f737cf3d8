/*
 * Shows the dialog, then posts DialogTabMini$10$1 so that grid building runs in a later handler
 * turn after show() returns; with no handler the chain ends once the dialog is shown.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$10 implements Runnable {
    public final DialogTabMini tabMini;

    public DialogTabMini$10(DialogTabMini tabMini) {
        this.tabMini = tabMini;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.tabMini;
        tabMini.show();
        Handler handler = tabMini.handler;
        if (handler == null) {
            return;
        }
        handler.post(new DialogTabMini$10$1(this));
    }
}
