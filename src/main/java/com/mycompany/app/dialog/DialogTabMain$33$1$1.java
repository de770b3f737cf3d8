/*
 * Posted result of the group deletion from DialogTabMain$33$1, carrying whether it succeeded;
 * nothing happens if mainRelative is null. On failure it ends the group dialog's loading state and
 * shows a failure toast, and the dialog stays open. On success it refreshes the current adapter,
 * closes the group delete, updates the title and buttons, and shows the "deleted" toast.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$33$1$1 implements Runnable {
    public final DialogTabMain$33$1 parent;
    public final boolean success;

    public DialogTabMain$33$1$1(DialogTabMain$33$1 parent, boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.parent.parent.dialog.mainRelative != null) {
            if (!this.success) {
                if (this.parent.parent.dialog.mGroupDelDialog != null) {
                    this.parent.parent.dialog.mGroupDelDialog.setLoading(false);
                    MainUtil.showToast(this.parent.parent.dialog.context, R.string.fail);
                }
            } else {
                RecyclerView.Adapter adapter = this.parent.parent.dialog.getAdapter(this.parent.parent.dialog.isSecretTab);
                // A missing adapter on success skips all of the closing steps, so the group dialog
                // stays open.
                if (adapter == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
                this.parent.parent.dialog.closeGroupDelete();
                this.parent.parent.dialog.updateTitle();
                this.parent.parent.dialog.updateButtons();
                MainUtil.showToast(this.parent.parent.dialog.context, R.string.deleted);
            }
        }
    }
}
