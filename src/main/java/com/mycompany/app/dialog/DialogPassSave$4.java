/*
 * Sets edited the first time the field's text differs from originName. Nothing here clears the
 * flag again. While it is set, DialogPassSave$3 takes the field's text instead of lastName.
 */
package com.mycompany.app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.mycompany.app.main.MainUtil;

class DialogPassSave$4 implements TextWatcher {
    public final DialogPassSave dialog;

    public DialogPassSave$4(DialogPassSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        DialogPassSave dialog = this.dialog;
        if (!dialog.edited && editable != null && !MainUtil.isSameText(dialog.originName, editable.toString())) {
            dialog.edited = true;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
