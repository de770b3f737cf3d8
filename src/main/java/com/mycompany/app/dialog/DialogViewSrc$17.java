package com.mycompany.app.dialog;

import android.view.View;

/**
 * The find bar's down arrow: moves to the next match.
 */
class DialogViewSrc$17 implements View.OnClickListener {
    public final DialogViewSrc dialog;

    public DialogViewSrc$17(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.webView != null) {
            this.dialog.webView.findNext(true);
        }
    }
}
