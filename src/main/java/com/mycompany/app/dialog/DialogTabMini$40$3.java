package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$40$3 implements Runnable {
    public final DialogTabMini$40 this$0;

    public DialogTabMini$40$3(DialogTabMini$40 dialogTabMini$40) {
        this.this$0 = dialogTabMini$40;
    }

    @Override
    public final void run() {
        WebTabAdapter adapter = this.this$0.this$0.getAdapter(this.this$0.this$0.mSecondList);
        // With no adapter nothing is deleted. The flag is reset here because no later step would
        // run.
        if (adapter == null) {
            this.this$0.this$0.mDeleteRunning = false;
            return;
        }
        // The result is stored on the listener so the posted steps can read it.
        this.this$0.deleted = adapter.deleteItem(this.this$0.position);
        Handler handler = this.this$0.this$0.handler;
        if (handler != null) {
            handler.post(new DialogTabMini$40$3$1(this));
        }
    }
}
