package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

/**
 * Puts the cursor in the find bar's text and opens the keyboard, once the bar is shown.
 */
class DialogViewSrc$21 implements Runnable {
    public final DialogViewSrc dialog;

    public DialogViewSrc$21(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.dialog.findEdit == null) {
            return;
        }
        this.dialog.findEdit.requestFocus();
        MainUtil.showKeyboard(this.dialog.context, this.dialog.findEdit);
    }
}
