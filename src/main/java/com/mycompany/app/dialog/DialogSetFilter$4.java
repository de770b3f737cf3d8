package com.mycompany.app.dialog;

import com.mycompany.app.view.MyDialogBottom;

class DialogSetFilter$4 implements MyDialogBottom.BotListListener {
    public final DialogSetFilter dialog;

    @Override
    public void onBotListToggle(boolean on) {
        if (this.dialog.recyclerView == null) {
            return;
        }
        // The list shows its divider while it is scrolled off the top. It is ignored once the list view
        // is released.
        if (on) {
            this.dialog.recyclerView.showDivider();
        } else {
            this.dialog.recyclerView.hideDivider();
        }
    }

    public DialogSetFilter$4(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
