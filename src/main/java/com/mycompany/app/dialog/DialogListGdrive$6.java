/*
 * Adapter callbacks. A folder row loads that folder, a row without a path scrolls the list to its
 * top, a file with the dat extension is passed to the path listener and closes the dialog, and any
 * other file shows an invalid-file toast. A delete request records the chosen row and opens a
 * confirmation dialog.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.gdrive.GdriveAdapter;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogListGdrive$6 implements GdriveAdapter.GdriveListener {
    public final DialogListGdrive owner;
    DialogListGdrive$6(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onFileClick(String path, boolean isDir) {
        final DialogListGdrive owner = this.owner;
        if(owner.recyclerView == null || owner.pathListener == null) {
            return;
        }
        if (isDir) {
            owner.loadPath(path);
            return;
        }
        // The scroll bar update is posted, so it runs after the jump to the top has been applied.
        if (TextUtils.isEmpty(path)) {
            owner.recyclerView.scrollToPosition(0);
            owner.recyclerView.post(new DialogListGdrive$6$1(this));
            return;
        }
        // Only backup data files can be picked
        String ext = MainUtil.getExtension(path);
        if (!"dat".equals(ext)) {
            MainUtil.showToast(owner.context, R.string.invalid_file);
            return;
        }
        // The listener receives the Drive path built by ListTask, for example /a/b.dat, before the
        // dialog is dismissed.
        owner.pathListener.onPathChanged(path);
        owner.dismiss();
    }

    @Override
    public void onItemDelete(int position, final MainItem.ChildItem item) {
        final DialogListGdrive owner = this.owner;
        // Only one sort or delete dialog may be open at a time.
        if (owner.activity == null || owner.sortDialog != null || owner.deleteDialog != null) {
            return;
        }
        owner.dismissDeleteDialog();
        // Row and position stay on the dialog so the delete runnables and the result step can read
        // them later.
        owner.selectedItem = item;
        owner.selectedPosition = position;
        owner.deleteDialog = new DialogDeleteItem(owner.activity, new DialogListGdrive$14(owner));
        owner.deleteDialog.setOnDismissListener(new DialogListGdrive$15(owner));
    }
}
