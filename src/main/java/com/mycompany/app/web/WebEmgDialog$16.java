/*
 * Callback for when the bottom-sheet view has been created. It shows the dialog so that touches
 * outside do not cancel it, then posts WebEmgDialog$17 to start loading the images.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class WebEmgDialog$16 implements MyDialogBottom.BotViewListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$16(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void onViewCreated(View view) {
        WebEmgDialog webEmgDialog = this.dialog;
        // If the layout was never built, the dialog is not shown at all.
        if (webEmgDialog.mainLayout == null) {
            return;
        }
        webEmgDialog.setCanceledOnTouchOutside(false);
        webEmgDialog.show();
        Handler handler = webEmgDialog.handler;
        if (handler == null) {
            return;
        }
        handler.post(new WebEmgDialog$17(webEmgDialog));
    }
}
