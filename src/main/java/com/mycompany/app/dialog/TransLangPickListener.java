/*
 * Handles a language picked in DialogTransLang. It closes the picker, then posts TransLangRunnable
 * to apply the language, but only in transState 3 and only for a non-empty value.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

class TransLangPickListener implements DialogTransLang.TransLangListener {
    public final DialogViewTrans trans;

    public TransLangPickListener(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onLangSelected(String lang) {
        DialogViewTrans dialogViewTrans = this.trans;
        // The picker is closed even when the pick is then ignored.
        dialogViewTrans.dismissLangDialog();
        if (dialogViewTrans.transState == 3) {
            if (!TextUtils.isEmpty(lang)) {
                dialogViewTrans.postOnUi(new TransLangRunnable(dialogViewTrans, lang));
            }
        }
    }
}
