package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Runs on the UI thread after the Drive delete. On success it removes the row at selectedPosition
 * if still in range and updates the empty image. On failure it shows a toast. The delete dialog
 * closes either way.
 */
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
        final DialogListGdrive owner2 = owner.owner;

        final int pos = owner2.selectedPosition;
        // 기존 리스트 갱신
        if (owner2.adapter == null) {
            return;
        }
        if (success) {
            // The position is checked against the current list size before removing.
            if (owner2.adapter.items != null && pos >= 0
                    && pos < owner2.adapter.items.size()) {
                if (owner2.adapter.items.remove(pos) != null) {
                    owner2.adapter.refreshList();
                }
            }

            if (owner2.adapter.items != null
                    && !owner2.adapter.items.isEmpty()) {
                owner2.emptyImage.setVisibility(View.GONE);
            } else {
                owner2.emptyImage.setVisibility(View.VISIBLE);
            }
        } else {
            MainUtil.showToast(owner2.context, R.string.fail);
        }
        owner2.dismissDeleteDialog();
    }
}
