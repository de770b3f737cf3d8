package com.mycompany.app.dialog;

class DialogTabMini$41 implements Runnable {
    public final DialogTabMini this$0;

    public DialogTabMini$41(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void run() {
        // The popup is shown at the top-left of the main layout, and only then is the sub view
        // told to show.
        if (this.this$0.mSubPopup != null) {
            this.this$0.mSubPopup.showAtLocation(this.this$0.rootLayout, 0, 0, 0);
            this.this$0.mSubView.showView();
        }
    }
}
