/*
 * Opens the filter guide as a DialogConfirm whose text joins five string resources: the first
 * three one per line, then a blank line, then the last two. DialogSetFilter$9 handles its button
 * and $10 its dismissal.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.soulbrowser.R;

class DialogSetFilter$8 implements Runnable {
    public final DialogSetFilter dialog;

    @Override
    public void run() {
        // The guide is skipped when no activity is available or another confirm or web dialog is
        // already open.
        if (this.dialog.activity == null || this.dialog.confirmDialog != null || this.dialog.webDialog != null) {
            return;
        }
        this.dialog.dismissConfirm();
        StringBuilder sb = new StringBuilder();
        sb.append(this.dialog.context.getString(R.string.filter_link_1));
        sb.append("\n");
        sb.append(this.dialog.context.getString(R.string.filter_link_2));
        sb.append("\n");
        sb.append(this.dialog.context.getString(R.string.filter_link_3));
        sb.append("\n\n");
        sb.append(this.dialog.context.getString(R.string.filter_link_4));
        sb.append("\n");
        sb.append(this.dialog.context.getString(R.string.filter_link_5));
        this.dialog.confirmDialog = new DialogConfirm(this.dialog.activity, sb.toString(), true, new DialogSetFilter$9(this.dialog));
        this.dialog.confirmDialog.setOnDismissListener(new DialogSetFilter$10(this.dialog));
    }

    public DialogSetFilter$8(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
