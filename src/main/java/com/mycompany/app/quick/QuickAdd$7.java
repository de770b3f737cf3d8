/*
 * Watches the name field, showing its clear button only when there is text, and redraws the icon
 * from the typed name unless a bitmap icon is in use.
 */
package com.mycompany.app.quick;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class QuickAdd$7 implements TextWatcher {
    public final QuickAdd activity;

    public QuickAdd$7(QuickAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.activity.nameClear != null) {
            // title stays null for empty text, so updateIcon receives null after the last
            // character is deleted.
            String title = null;
            if (TextUtils.isEmpty(editable)) {
                // The clear button appears only when there is text.
                this.activity.nameClear.setVisibility(View.GONE);
            } else {
                this.activity.nameClear.setVisibility(View.VISIBLE);
                if (!this.activity.hasIconBitmap) {
                    title = editable.toString();
                }
            }
            // With a bitmap icon set, typing leaves the icon as it is.
            if (!this.activity.hasIconBitmap) {
                this.activity.updateIcon(title);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
