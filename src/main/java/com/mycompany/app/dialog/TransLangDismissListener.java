/*
 * Calls the dialog's dismissLangDialog whenever the language picker is dismissed, whether after a
 * pick or otherwise.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class TransLangDismissListener implements DialogInterface.OnDismissListener {
    public final DialogViewTrans trans;

    public TransLangDismissListener(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.trans.dismissLangDialog();
    }
}
