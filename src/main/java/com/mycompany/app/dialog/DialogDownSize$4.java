/*
 * Listener passed to setBotView that shows the dialog once its bottom view is created, unless
 * dismiss has already cleared the layout.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogDownSize$4 implements MyDialogBottom.BotViewListener {
    public final DialogDownSize dialog;
    public DialogDownSize$4(DialogDownSize dialog) { this.dialog = dialog; }

    @Override
    public void onViewCreated(View view) {
        DialogDownSize dialog = this.dialog;
        if(dialog.dialogLayout == null) {
            return;
        }
        dialog.show();
    }
}
