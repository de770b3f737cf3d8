package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

/**
 * Saves the adapter list as a task. Nothing happens when no listener is attached or the adapter is
 * missing.
 */
class DialogTabMini$40$2 implements Runnable {
    public final DialogTabMini$40 this$0;

    @Override
    public final void run() {
        if (this.this$0.this$0.tabListener != null) {
            WebTabAdapter adapter = this.this$0.this$0.getAdapter(this.this$0.this$0.mSecondList);
            if (adapter != null) {
                adapter.saveList();
            }
        }
    }

    public DialogTabMini$40$2(DialogTabMini$40 this$0) {
        this.this$0 = this$0;
    }
}
