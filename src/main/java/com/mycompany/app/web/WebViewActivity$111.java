/*
 * Back listener for the web view. It calls goWebBack directly unless PDF mode is on or a back
 * press is pending and unhandled. In those cases the decision is deferred through runLater to
 * WebViewActivity$111$1.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$111 implements WebNestView.WebBackListener {
    public final WebViewActivity activity;

    public WebViewActivity$111(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWebBack() {
        if (!PrefPdf.pdfMode && (!this.activity.backPending || this.activity.backHandled)) {
            this.activity.goWebBack();
        } else {
            this.activity.runLater(new WebViewActivity$111$1(this));
        }
    }
}
