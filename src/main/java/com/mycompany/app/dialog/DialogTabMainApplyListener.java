/*
 * Responds to the apply of a settings dialog. It redraws the dialog's views and the row at
 * applyPosition. When the edited list belongs to the browser's current mode, it also asks the
 * browser to update its tabs.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainApplyListener implements DialogSetFull.DialogApplyListener {
    public final DialogTabMain main;

    public DialogTabMainApplyListener(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // com.mycompany.app.dialog.DialogSetFull.DialogApplyListener
    public void onApply() {
        DialogTabMain mainVar = main;
        int position = mainVar.applyPosition;
        // Nothing runs unless a listener is set, so the refresh and the browser update happen
        // together or not at all.
        if (mainVar.listener != null) {
            mainVar.refreshViews();
            WebTabAdapter adapter = mainVar.getAdapter(mainVar.isSecondList);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            // The browser is updated only when isSecondList equals PrefSync.secretMode, so editing
            // the other mode's list leaves the browser's tabs alone.
            if (PrefSync.secretMode == mainVar.isSecondList) {
                mainVar.listener.updateTabs();
            }
        }
    }
}
