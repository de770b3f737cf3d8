/*
 * Click handler that moves the browser into the mode the dialog is showing. It stays in the active
 * mode, adds a first tab to the other mode, or closes when there is nothing to open.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$15 implements View.OnClickListener {
    public final DialogTabMini tabMini;

    public DialogTabMini$15(DialogTabMini tabMini) {
        this.tabMini = tabMini;
    }

    @Override
    public final void onClick(View view) {
        DialogTabMini dialog = this.tabMini;
        // The click is ignored unless a tab listener is set. isClicked then blocks repeat clicks,
        // and this handler never resets it.
        if (dialog.tabListener != null) {
            if (dialog.isClicked) {
                return;
            }

            dialog.isClicked = true;
            if (PrefSync.secretMode == dialog.mSecondList) {
                // same mode: switch only when it has tabs
                dialog = this.tabMini;
                WebTabAdapter adapter = dialog.getAdapter(dialog.mSecondList);
                if (adapter != null && adapter.getTabCount() != 0) {
                    dialog = this.tabMini;
                    DialogTabMini.changeMode(dialog, dialog.mSecondList);
                    return;
                }

                // An empty list in the already active mode just closes the dialog.
                this.tabMini.dismiss();
            } else {
                // For the other mode, a new tab is created through runTask before the switch.
                this.tabMini.runTask(new DialogTabMini$15$1(this));
            }
        }
    }
}
