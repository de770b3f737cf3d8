/*
 * Deferred back handling: closes sub views first. It then posts WebViewActivity$235 on mainHandler
 * when a back press is pending and not yet handled; otherwise it navigates back with goWebBack.
 */
package com.mycompany.app.web;

class WebViewActivity$111$1 implements Runnable {
    public final WebViewActivity$111 step;

    public WebViewActivity$111$1(WebViewActivity$111 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        this.step.activity.closeSubViews(true);
        if (this.step.activity.backPending && !this.step.activity.backHandled) {
            if (this.step.activity.mainHandler == null) {
                return;
            }

            this.step.activity.mainHandler.post(new WebViewActivity$235(this.step.activity));
        } else {
            this.step.activity.goWebBack();
        }
    }
}
