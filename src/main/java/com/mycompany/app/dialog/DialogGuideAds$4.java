/*
 * Shows the dialog when its content view has been created, unless a dismiss has already cleared
 * content.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogGuideAds$4 implements MyDialogBottom.BotViewListener {
    public final DialogGuideAds dialog;

    public DialogGuideAds$4(DialogGuideAds dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        if (dialog.content == null) {
            return;
        }
        dialog.show();
    }
}
