/*
 * Final step of a delete. On success it reports the index through notifyTabChanged and shows the
 * deleted toast, but only if an adapter still exists; on failure it shows the fail toast.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTabAdapter;

class DeleteFinishRunnable implements Runnable{
    public final DeleteUpdateRunnable parent;

    public DeleteFinishRunnable(DeleteUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final int index = parent.parent.owner.index;
        final boolean deleted = parent.parent.owner.deleted;
        if (deleted) {
            WebTabAdapter adapter = parent.parent.owner.main.getAdapter(parent.parent.owner.main.isGrid);
            if (adapter != null) {
                DialogTabMain.notifyTabChanged(parent.parent.owner.main, index);
                MainUtil.showToast(parent.parent.owner.main.activity, R.string.deleted);
            }
        } else {
            MainUtil.showToast(parent.parent.owner.main.activity, R.string.fail);
        }
        // deleting is cleared on every path here, so a new onDeleteCheck is accepted once this has
        // run.
        parent.parent.owner.main.deleting = false;
    }
}
