/*
 * Builds the normal-mode TabGrid (argument false) after the dialog is shown, then posts
 * DialogTabMini$12 to build the secret grid; a null tabLayout stops the chain here.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$10$1 implements Runnable {
    public final DialogTabMini$10 runner;

    public DialogTabMini$10$1(DialogTabMini$10 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.runner.tabMini;
        if (tabMini.tabLayout != null) {
            tabMini.mFirstGrid = tabMini.new TabGrid(false);
            Handler handler = this.runner.tabMini.handler;
            if (handler != null) {
                handler.post(new DialogTabMini$12(tabMini));
            }
        }
    }
}
