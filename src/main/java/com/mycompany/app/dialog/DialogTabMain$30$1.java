package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$30$1 implements Runnable {
    public final DialogTabMain$30 parent;

    public DialogTabMain$30$1(DialogTabMain$30 dialogTabMain$30) {
        this.parent = dialogTabMain$30;
    }

    @Override
    public final void run() {
        // mGridDelete marks a deletion already staged in a grid. Otherwise the checked adapter
        // items are deleted, with mDeleteSingle passed through.
        if (!this.parent.dialog.mGridDelete) {
            WebTabAdapter adapter = this.parent.dialog.getAdapter(this.parent.dialog.mSecret);
            if (adapter != null) {
                boolean deleted = adapter.deleteChecked(this.parent.dialog.mDeleteSingle);
                if (this.parent.dialog.mHandler == null) {
                    return;
                }
                this.parent.dialog.mHandler.post(new DialogTabMain$30$1$2(this, deleted));
            }
        } else if (this.parent.dialog.mSecret) {
            // The flag is cleared before confirming. DialogTabMain$31 then only closes the dialog
            // instead of cancelling the staged deletion.
            this.parent.dialog.mGridDelete = false;
            if (this.parent.dialog.mSecretGrid != null) {
                this.parent.dialog.mSecretGrid.confirmDelete();
            }
            // The dialog closes only through the posted runnable, so with no handler it stays
            // open.
            if (this.parent.dialog.mHandler != null) {
                this.parent.dialog.mHandler.post(new DialogTabMain$30$1$1(this));
            }
        } else {
            this.parent.dialog.mGridDelete = false;
            if (this.parent.dialog.mNormalGrid != null) {
                this.parent.dialog.mNormalGrid.confirmDelete();
            }
            if (this.parent.dialog.mHandler != null) {
                this.parent.dialog.mHandler.post(new DialogTabMain$30$1$1(this));
            }
        }
    }
}
