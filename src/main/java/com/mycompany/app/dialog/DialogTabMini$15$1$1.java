/*
 * Runs after the new tab has been stored and switches to the mode the dialog is showing, by
 * passing mSecondList to changeMode.
 */
package com.mycompany.app.dialog;

class DialogTabMini$15$1$1 implements Runnable {
    public final DialogTabMini$15$1 runner;

    public DialogTabMini$15$1$1(DialogTabMini$15$1 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.runner.runner.tabMini;
        DialogTabMini.changeMode(tabMini, tabMini.mSecondList);
    }
}
