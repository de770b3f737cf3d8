/*
 * Runnable that shows the sub view popup over rootLayout and starts the sub view's show, provided
 * the popup still exists.
 */
package com.mycompany.app.dialog;

class DialogTabMini$41 implements Runnable {
    public final DialogTabMini dialog;

    public DialogTabMini$41(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void run() {
        if (this.dialog.mSubPopup != null) {
            // Gravity 0 with offset 0,0 places the full-window popup at the top-left of
            // rootLayout's window.
            this.dialog.mSubPopup.showAtLocation(this.dialog.rootLayout, 0, 0, 0);
            this.dialog.mSubView.showView();
        }
    }
}
