package com.mycompany.app.dialog;

import android.view.View;

/**
 * The find bar's up arrow: moves to the previous match.
 */
class DialogViewSrc$16 implements View.OnClickListener {
    public final DialogViewSrc dialog;

    public DialogViewSrc$16(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.webView != null) {
            this.dialog.webView.findNext(false);
        }
    }
}
