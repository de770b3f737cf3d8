/*
 * Posted to mHandler by DialogTabMain$36$1$1$2 after a successful list refresh, it closes the
 * delete-tab state on the object reached through the this$4 chain and shows the deleted toast.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$36$1$1$2$1 implements Runnable {
    public final DialogTabMain$36$1$1$2 this$4;

    public DialogTabMain$36$1$1$2$1(DialogTabMain$36$1$1$2 this$4) {
        this.this$4 = this$4;
    }

    @Override
    public final void run() {
        this.this$4.this$3.this$2.this$1.this$0.closeDeleteTab();
        MainUtil.showToast(this.this$4.this$3.this$2.this$1.this$0.mContext, R.string.deleted);
    }
}
