/*
 * Runnable that replaces the activity's message dialog with a new bottom dialog using the
 * dialog_message2 layout, wiring its view setup and its dismiss handling to two activity
 * callbacks.
 */
package com.mycompany.app.web;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$73$1
implements Runnable
{
    public final WebViewActivity$73 owner;

    public WebViewActivity$73$1(WebViewActivity$73 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Nothing is built once the activity is finished or while isActionBlocked reports true.
        if (owner.activity.isFinished) {
            return;
        }
        if (owner.activity.isActionBlocked()) {
            return;
        }
        // The previous dialog is closed before messageDialog is overwritten, so it is not left
        // open without a reference.
        owner.activity.closeMessageDialog();
        owner.activity.messageDialog = new MyDialogBottom(owner.activity);
        owner.activity.messageDialog.setBotView(R.layout.dialog_message2, new WebViewActivity$251(owner.activity));
        owner.activity.messageDialog.setOnDismissListener(new WebViewActivity$252(owner.activity));
    }
}
