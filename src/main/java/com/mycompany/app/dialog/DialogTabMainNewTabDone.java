/*
 * Runs on the handler after DialogTabMainNewTabTask has stored the new tab, then opens the tab
 * list of the shown mode.
 */
package com.mycompany.app.dialog;

class DialogTabMainNewTabDone implements Runnable {
    public final DialogTabMainNewTabTask parent;

    public DialogTabMainNewTabDone(DialogTabMainNewTabTask task) {
        parent = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMain mainVar = parent.parent.main;
        DialogTabMain.openTab(mainVar, mainVar.isSecretTab);
    }
}
