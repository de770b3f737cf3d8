/*
 * Step of the closing chain that, with no fullscreen view present, applies the PDF theme and color
 * to the window unless printMode is set. It posts the next step through the activity's
 * postRunnable rather than on mainView. If a fullscreen view exists, it clears isClosing instead.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$274$1$1$1 implements Runnable {
    public final WebViewActivity$274$1$1 owner;

    public WebViewActivity$274$1$1$1(WebViewActivity$274$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.parent.parent.activity.fullscreenView != null) {
            this.owner.parent.parent.activity.isClosing = false;
        } else {
            if (!this.owner.parent.parent.activity.printMode)
                MainUtil.setPdfTheme(this.owner.parent.parent.activity.getWindow(), PrefPdf.pdfTheme, PrefPdf.pdfColor);
            this.owner.parent.parent.activity.postRunnable(new WebViewActivity$274$1$1$1$1(this));
        }
    }
}
