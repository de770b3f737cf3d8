package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

/**
 * Task step of a check toggle. Its result is applied on the handler by DialogTabMini$40$1$1.
 */
class DialogTabMini$40$1 implements Runnable {
    public final DialogTabMini$40 this$0;

    @Override
    public final void run() {
        boolean checked = this.this$0.checked;
        if (this.this$0.this$0.tabListener != null) {
            WebTabAdapter adapter = this.this$0.this$0.getAdapter(this.this$0.this$0.mSecondList);
            // The flag must be reset on this early exit, or later check taps would be ignored.
            if (adapter == null) {
                this.this$0.this$0.mCheckRunning = false;
                return;
            }
            adapter.setGroupChecked(checked, false);
            Handler handler = this.this$0.this$0.handler;
            if (handler != null) {
                handler.post(new DialogTabMini$40$1$1(this));
            }
        }
    }

    public DialogTabMini$40$1(DialogTabMini$40 this$0) {
        this.this$0 = this$0;
    }
}
