/*
 * Applies the result of a partial delete after DialogTabMini$35$1$1 posts it through the handler.
 * On failure it stops the progress display, makes the delete text clickable again and shows a
 * failure toast. On success it refreshes the adapter, list, count and views, then posts the
 * closing step.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$35$1$1$2 implements Runnable {
    public final DialogTabMini$35$1$1 parent;
    /**
     * The value returned by WebTabAdapter.deleteItems for mDeleteTarget.
     */
    public final boolean success;

    public DialogTabMini$35$1$1$2(DialogTabMini$35$1$1 parent, boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.parent.parent.parent.dialog;
        // Once the dialog view is gone, no view is touched.
        if (tabMini.mDialogView == null) {
            return;
        }
        if (!success) {
            // showProgress with false undoes the showProgress(0, 0, true, false) call made in
            // DialogTabMini$35$1. Restoring clickability lets the user try again.
            parent.parent.layout.showProgress(0, 0, false, false);
            parent.parent.text.setClickable(true);
            MainUtil.showToast(parent.parent.parent.dialog.context, R.string.fail);
            return;
        }
        RecyclerView.Adapter adapter =
                tabMini.getAdapter(tabMini.mSecondList);
        if (adapter == null) {
            return;
        }
        // The adapter is notified before refreshList, updateCount and updateViews run, which keeps
        // that order.
        adapter.notifyDataSetChanged();
        parent.parent.parent.dialog.refreshList(
                -1, false, parent.parent.parent.dialog.mSecondList);
        parent.parent.parent.dialog.updateCount();
        parent.parent.parent.dialog.updateViews();
        Handler handler = parent.parent.parent.dialog.handler;
        if (handler == null) {
            return;
        }
        // The dialog is closed in a separate posted step that runs after these updates.
        handler.post(new DialogTabMini$35$1$1$2$1(this));
    }
}
