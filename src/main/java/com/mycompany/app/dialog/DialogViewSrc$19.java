package com.mycompany.app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mycompany.app.main.MainUtil;

/**
 * The keyboard's search key in the find bar: the matches are already shown, so it only hides the
 * keyboard.
 */
class DialogViewSrc$19 implements TextView.OnEditorActionListener {
    public final DialogViewSrc dialog;

    public DialogViewSrc$19(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        MainUtil.hideKeyboard(this.dialog.context, view);
        return true;
    }
}
