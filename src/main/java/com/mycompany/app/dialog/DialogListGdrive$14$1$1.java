/*
 * Applies a Drive delete's result on the list view's thread. On success it removes the selected
 * row and shows or hides the empty image; on failure it shows a failure toast. Either way it then
 * closes the delete dialog.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogListGdrive$14$1$1 implements Runnable {
    public final DialogListGdrive$14$1 parent;
    public final boolean success;
    DialogListGdrive$14$1$1(DialogListGdrive$14$1 parent, boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public void run() {
        final DialogListGdrive$14 owner = parent.owner;
        final DialogListGdrive dialog = owner.owner;

        // The position was recorded when the delete was asked for; the range check makes a stale
        // value, for example 5 on a 3-row list, remove nothing.
        final int pos = dialog.selectedPosition;
        // 기존 리스트 갱신
        if (dialog.adapter == null) {
            // A dismissed dialog has no adapter, and its dismiss has already closed the delete
            // dialog.
            return;
        }
        if (success) {
            if (dialog.adapter.items != null && pos >= 0
                    && pos < dialog.adapter.items.size()) {
                if (dialog.adapter.items.remove(pos) != null) {
                    dialog.adapter.refreshList();
                }
            }

            if (dialog.adapter.items != null
                    && !dialog.adapter.items.isEmpty()) {
                dialog.emptyImage.setVisibility(View.GONE);
            } else {
                dialog.emptyImage.setVisibility(View.VISIBLE);
            }
        } else {
            MainUtil.showToast(dialog.context, R.string.fail);
        }
        dialog.dismissDeleteDialog();
    }
}
