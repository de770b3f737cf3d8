/*
 * Exit-chain step between ColorResetTask and ThemeApplyTask: while the dialog is active with no
 * custom view, it clears web view focus if a web view exists, then posts the theme step.
 */
package com.mycompany.app.dialog;

class FocusClearTask implements Runnable {

    final ColorResetTask owner;

    FocusClearTask(ColorResetTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        if (owner.owner.owner.owner.owner.owner.customView != null || !owner.owner.owner.owner.owner.owner.isActive) {
            return;
        }
        if (owner.owner.owner.owner.owner.owner.webView != null) owner.owner.owner.owner.owner.owner.webView.clearFocus();
        if (owner.owner.owner.owner.owner.owner.handler != null) owner.owner.owner.owner.owner.owner.handler.post(new ThemeApplyTask(this));
    }
}
