package com.mycompany.app.dialog;

class DialogDownUrl$33 implements Runnable {
    public final DialogDownUrl dialog;

    public DialogDownUrl$33(DialogDownUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.dialog.mLoadTask != null) {
            if (this.dialog.mLoadView != null) {
                if (this.dialog.mLoadView.getVisibility() == 0) {
                    this.dialog.mGuideView.setVisibility(0);
                }
            }
        }
    }
}
