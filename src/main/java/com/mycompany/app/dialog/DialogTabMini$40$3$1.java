package com.mycompany.app.dialog;

import android.os.Handler;

/**
 * Second step of a delete. It passes the result to the sub view, then posts the last step, which
 * updates the position and clears mDeleteRunning.
 */
class DialogTabMini$40$3$1 implements Runnable {
    public final DialogTabMini$40$3 this$0;

    @Override
    public final void run() {
        boolean deleted = this.this$0.this$0.deleted;
        if (this.this$0.this$0.this$0.mSubView != null) {
            this.this$0.this$0.this$0.mSubView.setDeleted(deleted);
        }
        Handler handler = this.this$0.this$0.this$0.handler;
        if (handler != null) {
            handler.post(new DialogTabMini$40$3$1$1(this));
        }
    }

    public DialogTabMini$40$3$1(DialogTabMini$40$3 this$0) {
        this.this$0 = this$0;
    }
}
