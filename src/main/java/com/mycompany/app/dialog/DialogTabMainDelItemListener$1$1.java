/*
 * Applies a group delete's result on the handler thread, only while the dialog view still exists.
 * Success refreshes the shown grid's adapter, closes the group delete dialog, refreshes title and
 * views and shows the deleted toast; failure resets the group dialog's deleting flag and shows the
 * failure toast.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMainDelItemListener$1$1 implements Runnable {
    public final DialogTabMainDelItemListener$1 parent;
    public final boolean success;

    public DialogTabMainDelItemListener$1$1(DialogTabMainDelItemListener$1 c, boolean z) {
        this.parent = c;
        this.success = z;
    }

    @Override
    public final void run() {
        if (this.parent.parent.owner.dialogView != null) {
            RecyclerView.Adapter tabAdapter;
            if (this.success) {
                tabAdapter = this.parent.parent.owner.getAdapter(this.parent.parent.owner.showSecond);
                // A null adapter skips all updates, leaving the group dialog open.
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                    this.parent.parent.owner.dismissGroupDelete();
                    this.parent.parent.owner.refreshTitle();
                    this.parent.parent.owner.refreshViews();
                    MainUtil.showToast(this.parent.parent.owner.context, R.string.deleted);
                }
            } else if (this.parent.parent.owner.groupDeleteDialog != null) {
                this.parent.parent.owner.groupDeleteDialog.setDeleting(false);
                MainUtil.showToast(this.parent.parent.owner.context, R.string.fail);
            }
        }
    }
}
