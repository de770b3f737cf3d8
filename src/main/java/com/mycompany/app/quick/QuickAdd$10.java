/*
 * Keeps the URL field's trailing buttons in step with its content. When the text is empty the
 * clear button is hidden and the prefix menu button is shown, and when it has text the reverse.
 * Exactly one of the two is visible after each edit.
 */
package com.mycompany.app.quick;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class QuickAdd$10 implements TextWatcher {
    public final QuickAdd owner;

    public QuickAdd$10(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // After the views are released urlClear is null, and late text events are ignored.
        if (this.owner.urlClear != null) {
            if (TextUtils.isEmpty(editable)) {
                this.owner.urlClear.setVisibility(View.GONE);
                this.owner.urlMore.setVisibility(View.VISIBLE);
            } else {
                this.owner.urlClear.setVisibility(View.VISIBLE);
                this.owner.urlMore.setVisibility(View.GONE);
            }

        }
    }
}
