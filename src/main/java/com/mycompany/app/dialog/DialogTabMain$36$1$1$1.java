/*
 * Closes the delete-tab state on the object reached through this$3.this$2.this$1.this$0, then
 * shows the deleted toast using that object's mContext.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$36$1$1$1 implements Runnable {
    public final DialogTabMain$36$1$1 this$3;

    public DialogTabMain$36$1$1$1(DialogTabMain$36$1$1 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public final void run() {
        this.this$3.this$2.this$1.this$0.closeDeleteTab();
        MainUtil.showToast(this.this$3.this$2.this$1.this$0.mContext, R.string.deleted);
    }
}
