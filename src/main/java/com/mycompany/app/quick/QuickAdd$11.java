/*
 * Handles the keyboard's editor action on the URL field by saving the entry once.
 */
package com.mycompany.app.quick;

import android.view.KeyEvent;
import android.widget.TextView;

class QuickAdd$11 implements TextView.OnEditorActionListener {
    public final QuickAdd owner;

    public QuickAdd$11(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (this.owner.urlEdit == null) {
            return true;
        } else if (this.owner.isEditorDone) {
            return true;
        } else {
            this.owner.isEditorDone = true;
            // Posting runs saveItem after this callback returns. Every branch returns true, so the
            // system never applies its own default action.
            this.owner.urlEdit.post(new QuickAdd$11$1(this));
            return true;
        }
    }
}
