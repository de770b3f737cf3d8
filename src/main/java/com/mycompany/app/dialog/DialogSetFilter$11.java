/*
 * Listener for the filter description page opened from the filter list. Only onAction does work,
 * starting the main activity with the chosen path; every other callback is left empty.
 */
package com.mycompany.app.dialog;

import android.content.Intent;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebNestView;

class DialogSetFilter$11 implements DialogWebView.DialogWebListener {
    public final DialogSetFilter dialog;

    @Override
    public void onAction(int type, String path, String text) {
        // Starting the intent needs the dialog's activity, so the action is dropped when it is
        // missing.
        if (this.dialog.activity == null) {
            return;
        }
        Intent intent = MainUtil.getMainIntent(this.dialog.context);
        intent.putExtra("EXTRA_PATH", path);
        // CLEAR_TOP clears any activities above an existing main activity, so that instance comes
        // back to the front with the path.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.dialog.activity.startActivity(intent);
    }

    @Override // com.mycompany.app.dialog.DialogWebView.DialogWebListener
    public void onDownload(String url, String agent, String type, long size) {
    }

    @Override // com.mycompany.app.dialog.DialogWebView.DialogWebListener
    public void onDismissed() {
    }

    @Override // com.mycompany.app.dialog.DialogWebView.DialogWebListener
    public void onFinishRequest() {
    }

    @Override
    // com.mycompany.app.dialog.DialogWebView.DialogWebListener
    public void onCloseRequest() {
    }

    @Override // com.mycompany.app.dialog.DialogWebView.DialogWebListener
    public void onUrlPage(WebNestView webNestView, String url) {
    }

    public DialogSetFilter$11(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
