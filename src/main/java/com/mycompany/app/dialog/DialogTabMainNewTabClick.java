/*
 * Handles the new tab button. When the shown list belongs to the browser's current mode, it opens
 * that list, or closes the dialog if the list has no tabs. Otherwise it adds a tab through a
 * background task.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainNewTabClick implements View.OnClickListener {
    public final DialogTabMain main;

    public DialogTabMainNewTabClick(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DialogTabMain mainVar = main;
        if (mainVar.tabListener != null && !mainVar.isAdding) {
            // isAdding is set before any branch runs, so further clicks do nothing while it stays
            // true.
            mainVar.isAdding = true;
            if (PrefSync.secretMode == mainVar.isSecretTab) {
                WebTabAdapter tabAdapter = mainVar.getAdapter(mainVar.isSecretTab);
                // Opening an empty list has no tab to show, so a missing adapter or a count of
                // zero dismisses the dialog instead.
                if (tabAdapter == null || tabAdapter.getTabCount() == 0) {
                    mainVar.dismiss();
                } else {
                    DialogTabMain.openTab(mainVar, mainVar.isSecretTab);
                }
            } else {
                mainVar.executeTask(new DialogTabMainNewTabTask(this));
            }
        }
    }
}
