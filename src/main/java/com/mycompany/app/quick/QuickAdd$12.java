/*
 * Clears the URL field and reopens the keyboard on it; the empty text then makes QuickAdd$10 swap
 * the clear button back to the prefix menu button.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class QuickAdd$12 implements View.OnClickListener {
    public final QuickAdd owner;

    public QuickAdd$12(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.urlEdit != null) {
            this.owner.urlEdit.setText(null);
            MainUtil.showKeyboard(this.owner.urlEdit);
        }
    }
}
