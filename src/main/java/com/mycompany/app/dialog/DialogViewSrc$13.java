package com.mycompany.app.dialog;

import android.view.View;

/**
 * Takes the clicks on the find bar itself, so they do not fall through to the page under it.
 */
class DialogViewSrc$13 implements View.OnClickListener {

    public DialogViewSrc$13() {
    }

    @Override
    public final void onClick(View view) {
    }
}
