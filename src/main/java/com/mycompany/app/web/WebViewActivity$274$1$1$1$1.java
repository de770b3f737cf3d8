/*
 * Step of the closing chain that, with no fullscreen view present, prints the activity's pdfDoc
 * with its printMode and posts the next step. If a fullscreen view exists, it clears isClosing and
 * stops.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$274$1$1$1$1 implements Runnable {
    public final WebViewActivity$274$1$1$1 owner;

    public WebViewActivity$274$1$1$1$1(WebViewActivity$274$1$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The activity is reached through two owner links and then two parent links up the nested
        // runnables.
        if (this.owner.owner.parent.parent.activity.fullscreenView != null) {
            this.owner.owner.parent.parent.activity.isClosing = false;
        } else {
            MainUtil.printPdf(this.owner.owner.parent.parent.activity.pdfDoc, this.owner.owner.parent.parent.activity, this.owner.owner.parent.parent.activity.printMode);
            if (this.owner.owner.parent.parent.activity.mainView != null) {
                this.owner.owner.parent.parent.activity.mainView.post(new WebViewActivity$274$1$1$1$1$1(this));
            }
        }
    }
}
