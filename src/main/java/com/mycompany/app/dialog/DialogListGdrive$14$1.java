package com.mycompany.app.dialog;

import com.mycompany.app.main.MainItem;

/**
 * Performs the Drive delete through executeTask, then posts the result back on the recycler view.
 * If the recycler view was released meanwhile, the result is dropped.
 */
class DialogListGdrive$14$1 implements Runnable {
    public final DialogListGdrive$14 owner;
    DialogListGdrive$14$1(DialogListGdrive$14 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final DialogListGdrive owner2 = this.owner.owner;
        final MainItem.ChildItem item = owner2.selectedItem;
        if(item == null || owner2.gdriveManager == null) {
            return;
        }
        boolean result = owner2.gdriveManager.deleteFile(item.path);
        if (owner2.recyclerView == null) {
            return;
        }
        owner2.recyclerView.post(new DialogListGdrive$14$1$1(this, result));
    }
}
