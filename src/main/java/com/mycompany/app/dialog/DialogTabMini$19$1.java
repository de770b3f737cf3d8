/*
 * Final release step, posted by DialogTabMini$19. It hides the snackbar using the isSnackDone
 * flag, notifies and drops the back listener, then clears isReleasing.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MySnackbar;

class DialogTabMini$19$1 implements Runnable {
    public final DialogTabMini$19 runner;

    public DialogTabMini$19$1(DialogTabMini$19 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.runner.tabMini;
        boolean snackDone = tabMini.isSnackDone;
        MySnackbar snackbar = tabMini.snackbar;
        if (snackbar != null) {
            snackbar.hide(snackDone);
            // Each field is nulled after use, so running this again skips that cleanup.
            this.runner.tabMini.snackbar = null;
        }

        DialogTabMain.ReleaseBackListener backListener = this.runner.tabMini.backListener;
        if (backListener != null) {
            backListener.onRelease();
            this.runner.tabMini.backListener = null;
        }

        this.runner.tabMini.isReleasing = false;
    }
}
