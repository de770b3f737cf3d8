/*
 * Runnable that updates then finishes the owning activity's views, and finally clears its
 * isUpdating flag.
 */
package com.mycompany.app.web;

class WebViewActivity$9$1 implements Runnable {
    public final WebViewActivity$9 task;

    public WebViewActivity$9$1(WebViewActivity$9 webViewActivity$9) {
        this.task = webViewActivity$9;
    }

    @Override
    public final void run() {
        this.task.activity.updateViews();
        this.task.activity.finishViews();
        // Cleared last, so the flag stays set while either view call runs.
        this.task.activity.isUpdating = false;
    }
}
