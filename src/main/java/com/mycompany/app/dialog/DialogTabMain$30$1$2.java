/*
 * Handler-side result of the checked-item deletion run by DialogTabMain$30$1, carrying whether
 * deleteChecked succeeded. On failure it ends the delete dialog's loading state and shows a
 * failure toast, and the dialog stays open. On success it refreshes the adapter, leaves edit mode,
 * updates the title and finishes the delete, then posts DialogTabMain$30$1$2$1 to close the
 * dialog.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$30$1$2 implements Runnable {
    public final DialogTabMain$30$1 parent;
    public final boolean success;

    public DialogTabMain$30$1$2(DialogTabMain$30$1 parent, boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public final void run() {
        DialogTabMain dialog = this.parent.parent.dialog;
        // If mainRelative is null, the result is dropped.
        if (dialog.mainRelative != null) {
            if (!this.success) {
                if (dialog.deleteDialog != null) {
                    dialog.deleteDialog.setLoading(false);
                    MainUtil.showToast(dialog.context, R.string.fail);
                }
            } else {
                RecyclerView.Adapter adapter = dialog.getAdapter(dialog.isSecretTab);
                if (adapter == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
                dialog.setEditMode(-1, false, dialog.isSecretTab);
                dialog.updateTitle();
                dialog.finishDelete();
                if (dialog.handler == null) {
                    return;
                }
                // Closing is posted rather than run inline, so it runs in a later handler message
                // after the refresh calls above.
                dialog.handler.post(new DialogTabMain$30$1$2$1(this));
            }
        }
    }
}
