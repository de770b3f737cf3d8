/*
 * On dismissal, closes the list view's script editor and nulls the field, so the next dismissal
 * finds nothing and no closed editor is kept.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogEditScript;

class MainListView$112 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$112(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogEditScript script = this.listView.editScriptDialog;
        if (script != null) {
            script.dismiss();
            this.listView.editScriptDialog = null;
        }
    }
}
