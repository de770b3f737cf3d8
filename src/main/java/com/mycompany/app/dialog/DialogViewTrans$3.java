package com.mycompany.app.dialog;

import android.view.View;

/**
 * The play button: reads the text aloud, or stops reading while it speaks.
 */
class DialogViewTrans$3 implements View.OnClickListener {
    public final DialogViewTrans trans;

    public DialogViewTrans$3(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onClick(View v) {
        DialogViewTrans dialogViewTrans = this.trans;
        if (dialogViewTrans.webView == null) {
            return;
        }
        if (dialogViewTrans.isSpeaking) {
            dialogViewTrans.stopSpeech(true);
        } else {
            dialogViewTrans.startSpeech();
        }
    }
}
