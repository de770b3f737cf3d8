/*
 * Applies the result of a checked-item delete on the handler's thread. On success it refreshes the
 * adapter for the currently shown grid, then the list, title and views, and posts a follow-up that
 * closes the delete dialog; on failure it resets the delete dialog's deleting state and shows a
 * failure toast.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$36$1$2 implements Runnable {
    public final DialogTabMain$36$1 parent;
    public final boolean success;

    public DialogTabMain$36$1$2(DialogTabMain$36$1 c, boolean z) {
        this.parent = c;
        this.success = z;
    }

    @Override
    public final void run() {
        // Nothing is updated once the dialog view is gone.
        if (this.parent.parent.dialog.dialogView != null) {
            RecyclerView.Adapter tabAdapter;
            if (this.success) {
                tabAdapter = this.parent.parent.dialog.getAdapter(this.parent.parent.dialog.showSecond);
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                    this.parent.parent.dialog.refreshList(-1, false, this.parent.parent.dialog.showSecond);
                    this.parent.parent.dialog.refreshTitle();
                    this.parent.parent.dialog.refreshViews();
                    if (this.parent.parent.dialog.handler != null) {
                        // Dismissal is deferred to a later handler message, after the refresh
                        // calls above have run.
                        this.parent.parent.dialog.handler.post(new DialogTabMain$36$1$2$1(this));
                    }
                }
            } else if (this.parent.parent.dialog.deleteDialog != null) {
                // Resets the delete dialog's deleting flag before reporting the failure.
                this.parent.parent.dialog.deleteDialog.setDeleting(false);
                MainUtil.showToast(this.parent.parent.dialog.context, R.string.fail);
            }
        }
    }
}
