package com.mycompany.app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches the source for the text as it is typed; an empty text clears the matches and hides the
 * clear button.
 */
class DialogViewSrc$18 implements TextWatcher {
    public final DialogViewSrc dialog;

    public DialogViewSrc$18(DialogViewSrc dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.dialog.webView == null || this.dialog.findClear == null) {
            return;
        }
        String text = editable == null ? null : editable.toString();
        if (text == null || text.isEmpty()) {
            this.dialog.findClear.setVisibility(View.INVISIBLE);
            this.dialog.webView.clearMatches();
            this.dialog.findCount.setText("0 / 0");
            this.dialog.findCount.setAlpha(0.4F);
            this.dialog.findUp.setEnabled(false);
            this.dialog.findDown.setEnabled(false);
            return;
        }
        this.dialog.findClear.setVisibility(View.VISIBLE);
        this.dialog.webView.findAllAsync(text);
    }
}
