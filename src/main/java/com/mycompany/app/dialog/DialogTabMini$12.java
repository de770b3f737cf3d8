/*
 * Builds the secret-mode TabGrid (argument true, against false for the normal grid) and posts
 * DialogTabMini$12$1 to finish setup; a null tabLayout stops the chain before either happens.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$12 implements Runnable {
    public final DialogTabMini tabMini;

    public DialogTabMini$12(DialogTabMini tabMini) {
        this.tabMini = tabMini;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.tabMini;
        if (tabMini.tabLayout != null) {
            tabMini.mSecondGrid = tabMini.new TabGrid(true);
            Handler handler = this.tabMini.handler;
            if (handler != null) {
                handler.post(new DialogTabMini$12$1(this));
            }
        }
    }
}
