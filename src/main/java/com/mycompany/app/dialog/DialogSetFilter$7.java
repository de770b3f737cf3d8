package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.view.MyDialogBottom;

class DialogSetFilter$7 implements MyDialogBottom.BotViewListener {
    public final DialogSetFilter this$0;

    @Override
    public void onViewCreated(View view) {
        if (this.this$0.mainView == null) {
            return;
        }
        // The sheet is shown first. The license guide is posted to the handler so it runs on a
        // later loop pass, after the sheet is up.
        this.this$0.show();
        if (PrefRead.licenseGuide && this.this$0.handler != null) {
            this.this$0.handler.post(new DialogSetFilter$8(this.this$0));
        }
    }

    public DialogSetFilter$7(DialogSetFilter this$0) {
        this.this$0 = this$0;
    }
}
