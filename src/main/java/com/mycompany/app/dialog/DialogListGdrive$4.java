/*
 * Reloads the current folder when refresh is pressed, unless a list or sort task is still running,
 * so a press cannot cancel a load or sort in progress.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogListGdrive$4 implements View.OnClickListener {
    public final DialogListGdrive owner;
    DialogListGdrive$4(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final DialogListGdrive owner = this.owner;
        if(owner.listTask != null || owner.sortTask != null) {
            return;
        }
        owner.loadPath(owner.currentPath);
    }
}
