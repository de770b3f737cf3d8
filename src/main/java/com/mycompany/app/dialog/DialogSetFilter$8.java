package com.mycompany.app.dialog;

import com.mycompany.app.soulbrowser.R;

class DialogSetFilter$8 implements Runnable {
    public final DialogSetFilter this$0;

    @Override
    public void run() {
        // Skipped while any dialog is open or the activity is gone, so the guide never covers
        // another dialog.
        if (this.this$0.activity == null || this.this$0.confirmDialog != null || this.this$0.webDialog != null) {
            return;
        }
        this.this$0.dismissConfirm();
        StringBuilder sb = new StringBuilder();
        sb.append(this.this$0.context.getString(R.string.filter_link_1));
        sb.append("\n");
        sb.append(this.this$0.context.getString(R.string.filter_link_2));
        sb.append("\n");
        sb.append(this.this$0.context.getString(R.string.filter_link_3));
        // The message has five lines, with a blank line between the third and the fourth.
        sb.append("\n\n");
        sb.append(this.this$0.context.getString(R.string.filter_link_4));
        sb.append("\n");
        sb.append(this.this$0.context.getString(R.string.filter_link_5));
        this.this$0.confirmDialog = new DialogConfirm(this.this$0.activity, sb.toString(), true, new DialogSetFilter$9(this.this$0));
        this.this$0.confirmDialog.setOnDismissListener(new DialogSetFilter$10(this.this$0));
    }

    public DialogSetFilter$8(DialogSetFilter this$0) {
        this.this$0 = this$0;
    }
}
