package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

/**
 * The sheet's view is in place: the dialog shows and its web view is set up.
 */
class DialogViewTrans$4 implements MyDialogBottom.BotViewListener {
    public final DialogViewTrans trans;

    public DialogViewTrans$4(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onViewCreated(View view) {
        DialogViewTrans dialogViewTrans = this.trans;
        if (dialogViewTrans.context == null) {
            return;
        }
        dialogViewTrans.show();
        dialogViewTrans.initWebView();
    }
}
