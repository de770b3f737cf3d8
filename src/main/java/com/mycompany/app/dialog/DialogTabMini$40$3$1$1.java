package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$40$3$1$1 implements Runnable {
    public final DialogTabMini$40$3$1 this$0;

    @Override
    public final void run() {
        // The position update and the deleted toast happen only on success, and only if the
        // adapter still exists. A failure shows only a toast.
        if (this.this$0.this$0.this$0.deleted) {
            if (this.this$0.this$0.this$0.this$0.getAdapter(this.this$0.this$0.this$0.this$0.mSecondList) != null) {
                DialogTabMini.updatePosition(this.this$0.this$0.this$0.this$0, this.this$0.this$0.this$0.position);
                MainUtil.showToast(this.this$0.this$0.this$0.this$0.context, R.string.deleted);
            }
        } else {
            MainUtil.showToast(this.this$0.this$0.this$0.this$0.context, R.string.fail);
        }
        // Reset in every outcome so the next delete request from the sub view is accepted.
        this.this$0.this$0.this$0.this$0.mDeleteRunning = false;
    }

    public DialogTabMini$40$3$1$1(DialogTabMini$40$3$1 this$0) {
        this.this$0 = this$0;
    }
}
