/*
 * Watches the search field and reloads the list through DialogTask when a filter is present or has
 * just gone away. The clear control follows the raw text, while the task receives the trimmed
 * string. hadText records whether the last filter was non-empty, so clearing the field causes
 * exactly one unfiltered reload.
 */
package com.mycompany.app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class DialogNewsLocale$4 implements TextWatcher {
    public final DialogNewsLocale dialog;

    public DialogNewsLocale$4(DialogNewsLocale dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        DialogNewsLocale dialog = this.dialog;
        if (dialog.contentView == null) {
            return;
        }
        String str = TextUtils.isEmpty(s) ? null : s.toString();
        boolean hasFilter = !TextUtils.isEmpty(str);
        if (!hasFilter) {
            dialog.setClearVisible(false);
        } else {
            dialog.setClearVisible(true);
            // Whitespace-only input shows the clear control but still counts as no filter: "   "
            // trims to empty, so hasFilter below becomes false.
            str = str.trim();
        }
        hasFilter = !TextUtils.isEmpty(str);
        // No reload happens when both the old and the new filter are empty, for example when
        // typing spaces into an already empty field.
        if (hasFilter || dialog.hadText) {
            if (dialog.dialogTask != null) {
                dialog.dialogTask.cancelled = true;
            }
            dialog.dialogTask = null;
            dialog.dialogTask = new DialogNewsLocale.DialogTask(dialog, str);
            dialog.dialogTask.execute(dialog.context);
        }
        dialog.hadText = hasFilter;
    }
}
