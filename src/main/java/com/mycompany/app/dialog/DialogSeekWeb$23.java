/*
 * Redraws the dialog's web view and then clears mWebPosted, so another redraw can be posted.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogSeekWeb$23 implements Runnable
{
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$23(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainUtil.invalidateView(dialog.mWebView);
        dialog.mWebPosted = false;
    }
}
