/*
 * Applies the result of deleting the selected tabs, and runs from the dialog's handler. On failure
 * it clears the busy state of the delete dialog and shows a fail toast. On success it refreshes
 * the current list, scroll position, count and menu, then posts another runnable that closes the
 * delete dialog.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$35$1$2 implements Runnable {
    public final DialogTabMini$35$1 task;
    public final boolean result;

    public DialogTabMini$35$1$2(DialogTabMini$35$1 task, boolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        DialogTabMini$35$1 task = this.task;
        DialogTabMini dialog = task.listener.dialog;
        // A null view means the tab dialog is gone, so there is nothing left to update.
        if (dialog.mDialogView == null) {
            return;
        }
        DialogTabMini$35 listener = task.listener;
        if (!this.result) {
            DialogDeleteItem deleteItem = dialog.mDialogDelete;
            if (deleteItem == null) {
                return;
            }
            // The delete dialog is not dismissed on failure; clearing busy makes it usable again.
            deleteItem.setBusy(false);
            MainUtil.showToast(listener.dialog.context, R.string.fail);
            return;
        }
        RecyclerView.Adapter adapter = dialog.getAdapter(dialog.mSecondList);
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        DialogTabMini owner = listener.dialog;
        // mSecondList picks the same list whose adapter was refreshed just above.
        owner.scrollList(-1, false, owner.mSecondList);
        listener.dialog.updateCount();
        listener.dialog.updateMenu();
        Handler handler = listener.dialog.handler;
        if (handler == null) {
            return;
        }
        // The close is posted as its own task, so it runs only after these refresh calls have
        // returned.
        handler.post(new DialogTabMini$35$1$2$1(this));
    }
}
