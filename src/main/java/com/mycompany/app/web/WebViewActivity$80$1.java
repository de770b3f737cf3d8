/*
 * Deferred step that opens the recent-delete confirmation dialog, unless the activity is closing
 * or busy by the time it runs.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$80$1 implements Runnable
{
    public final WebViewActivity$80 listener;
    
    public WebViewActivity$80$1(final WebViewActivity$80 listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        final WebViewActivity activity = this.listener.activity;
        if (activity.isClosing) {
            return;
        }
        if (activity.isBusy()) {
            return;
        }
        // Any previous dialog is closed first; the new one is kept in mDialogSetMsg, with
        // WebViewActivity$251 as its listener and WebViewActivity$252 as its dismiss listener.
        activity.closeDialogSetMsg();
        (activity.mDialogSetMsg = new DialogSetMsg(activity, true, R.string.recent_delete, R.string.delete, 0, new WebViewActivity$251(activity)))
                .setOnDismissListener(new WebViewActivity$252(activity));
    }
}
