package com.mycompany.app.dialog;

import com.mycompany.app.view.MyDialogBottom;

class DialogSetFilter$4 implements MyDialogBottom.BotListListener {
    public final DialogSetFilter this$0;

    @Override
    public void onBotListToggle(boolean on) {
        if (this.this$0.recyclerView == null) {
            return;
        }
        // The list shows its divider while it is scrolled off the top. It is ignored once the list view
        // is released.
        if (on) {
            this.this$0.recyclerView.showDivider();
        } else {
            this.this$0.recyclerView.hideDivider();
        }
    }

    public DialogSetFilter$4(DialogSetFilter this$0) {
        this.this$0 = this$0;
    }
}
