/*
 * Task body queued through executeTask by DialogTabMain$30.onDelete. It either deletes the
 * adapter's checked items and posts the boolean result to DialogTabMain$30$1$2, or, for a grid
 * deletion, clears mGridDelete, releases the grid of the current tab kind and posts
 * DialogTabMain$30$1$1.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$30$1 implements Runnable {
    public final DialogTabMain$30 parent;

    public DialogTabMain$30$1(DialogTabMain$30 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // mGridDelete marks a deletion already staged in a grid. Otherwise the checked adapter
        // items are deleted, with isDeletingAll passed through.
        if (!this.parent.dialog.mGridDelete) {
            WebTabAdapter adapter = this.parent.dialog.getAdapter(this.parent.dialog.isSecretTab);
            if (adapter != null) {
                boolean deleted = adapter.deleteChecked(this.parent.dialog.isDeletingAll);
                // With no handler the result is dropped and the delete dialog stays as it is.
                if (this.parent.dialog.handler == null) {
                    return;
                }
                this.parent.dialog.handler.post(new DialogTabMain$30$1$2(this, deleted));
            }
        } else if (this.parent.dialog.isSecretTab) {
            // The flag is cleared here so that DialogTabMain$31 does not undo the grid when the
            // dialog later closes.
            this.parent.dialog.mGridDelete = false;
            if (this.parent.dialog.secretGrid != null) {
                this.parent.dialog.secretGrid.release();
            }
            if (this.parent.dialog.handler != null) {
                this.parent.dialog.handler.post(new DialogTabMain$30$1$1(this));
            }
        } else {
            this.parent.dialog.mGridDelete = false;
            if (this.parent.dialog.normalGrid != null) {
                this.parent.dialog.normalGrid.release();
            }
            if (this.parent.dialog.handler != null) {
                this.parent.dialog.handler.post(new DialogTabMain$30$1$1(this));
            }
        }
    }
}
