/*
 * Background body of the delete action. It consumes the isDeleteAll flag, then either deletes the
 * checked items of the shown grid's adapter and posts the boolean result, or calls deleteAll on
 * the shown grid and posts the dismiss-and-toast step.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$36$1 implements Runnable {
    public final DialogTabMain$36 parent;

    public DialogTabMain$36$1(DialogTabMain$36 c) {
        this.parent = c;
    }

    // runs in the background; the result is posted back through the handler
    @Override
    public final void run() {
        boolean allDelete;
        if (this.parent.dialog.isDeleteAll) {
            allDelete = true;
        } else {
            allDelete = false;
        }
        // The flag is cleared here, so a later delete runs in checked-item mode unless the flag is
        // set again.
        this.parent.dialog.isDeleteAll = false;
        if (!allDelete) {
            WebTabAdapter tabAdapter = this.parent.dialog.getAdapter(this.parent.dialog.showSecond);
            if (tabAdapter != null) {
                boolean result = tabAdapter.deleteChecked(this.parent.dialog.deleteFlag);
                if (this.parent.dialog.handler != null) {
                    this.parent.dialog.handler.post(new DialogTabMain$36$1$2(this, result));
                }
            }
            // If the adapter is null nothing is posted, so the delete dialog stays open.
            return;
        } else if (this.parent.dialog.showSecond) {
            if (this.parent.dialog.secondGrid != null) {
                this.parent.dialog.secondGrid.deleteAll();
            }
        } else if (this.parent.dialog.firstGrid != null) {
            this.parent.dialog.firstGrid.deleteAll();
        }
        if (this.parent.dialog.handler != null) {
            this.parent.dialog.handler.post(new DialogTabMain$36$1$1(this));
        }
    }
}
