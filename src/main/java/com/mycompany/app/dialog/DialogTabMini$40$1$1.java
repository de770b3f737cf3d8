package com.mycompany.app.dialog;

class DialogTabMini$40$1$1 implements Runnable {
    public final DialogTabMini$40$1 this$0;

    @Override
    public final void run() {
        DialogTabMini.updatePosition(this.this$0.this$0.this$0, this.this$0.this$0.index);
        // Animated check changes skip this immediate check refresh of the sub view.
        if (!this.this$0.this$0.animate) {
            if (this.this$0.this$0.this$0.mSubView != null) {
                this.this$0.this$0.this$0.mSubView.updateCheck();
            }
        }
        // Cleared last, after the position update, so a new check toggle is accepted only from
        // this point.
        this.this$0.this$0.this$0.mCheckRunning = false;
    }

    public DialogTabMini$40$1$1(DialogTabMini$40$1 this$0) {
        this.this$0 = this$0;
    }
}
