package com.mycompany.app.dialog;

import android.view.View;

/**
 * The find bar's close button: hides the bar and the matches.
 */
class DialogViewSrc$14 implements View.OnClickListener {
    public final DialogViewSrc dialog;

    public DialogViewSrc$14(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.closeFind();
    }
}
