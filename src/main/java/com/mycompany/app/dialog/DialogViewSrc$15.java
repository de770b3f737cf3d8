package com.mycompany.app.dialog;

import android.view.View;

/**
 * The find bar's clear button: empties the search text, which clears the matches
 * (DialogViewSrc$18).
 */
class DialogViewSrc$15 implements View.OnClickListener {
    public final DialogViewSrc dialog;

    public DialogViewSrc$15(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.findEdit != null) {
            this.dialog.findEdit.setText("");
        }
    }
}
