/*
 * Runs when the bottom-view setup hands back the created view: it shows the dialog, keeps touches
 * outside it from closing it and starts listing the Drive root folder.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogListGdrive$9 implements MyDialogBottom.BotViewListener {
    public final DialogListGdrive owner;
    DialogListGdrive$9(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onViewCreated(View view) {
        final DialogListGdrive owner = this.owner;
        if (owner.layout == null) {
            return;
        }
        owner.setCanceledOnTouchOutside(false);
        owner.show();
        // The root is set before loading, so closeDialog treats the first screen as the top level.
        owner.currentPath = "/";
        owner.loadPath(owner.currentPath);
    }
}
