/*
 * Runs on the dialog's task executor after the delete is confirmed: it deletes the selected item's
 * path through the Drive manager, then posts the result to the list view so the UI update runs on
 * its thread.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainItem;

class DialogListGdrive$14$1 implements Runnable {
    public final DialogListGdrive$14 owner;
    DialogListGdrive$14$1(DialogListGdrive$14 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final DialogListGdrive dialog = this.owner.owner;
        final MainItem.ChildItem item = dialog.selectedItem;
        if(item == null || dialog.gdriveManager == null) {
            return;
        }
        boolean result = dialog.gdriveManager.deleteFile(item.path);
        // No list view means the dialog was dismissed meanwhile, so the result is dropped.
        if (dialog.recyclerView == null) {
            return;
        }
        dialog.recyclerView.post(new DialogListGdrive$14$1$1(this, result));
    }
}
