/*
 * Applies a boolean result on the dialog. On success it refreshes the second list's adapter,
 * dismisses the group dialog, updates buttons and list, and shows a deleted toast. On failure it
 * resets the progress view, makes the text clickable and shows a failure toast.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$38$1$1$1 implements Runnable
{
    public final DialogTabMini$38$1$1 task;
    public final boolean result;

    public DialogTabMini$38$1$1$1(DialogTabMini$38$1$1 task, boolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        /* --- Init --- */
        DialogTabMini$38$1 click = task.click;
        final DialogTabMini dialog = click.listener.dialog;
        // Without a tab listener nothing is updated and no toast appears.
        if (dialog.tabListener == null) return;

        /* --- View --- */
        if (result) {
            RecyclerView.Adapter adapter = dialog.getAdapter(dialog.mSecondList);
            // A missing adapter also skips the success toast.
            if (adapter == null) return;
            adapter.notifyDataSetChanged();
            dialog.dismissGroupDialog();
            dialog.updateButtons();
            dialog.updateList();
            MainUtil.showToast(dialog.context, R.string.deleted);
        }
        else {
            click.linear.showProgress(0, 0, false, false);
            click.text.setClickable(true);
            MainUtil.showToast(dialog.context, R.string.fail);
        }
    }
}
