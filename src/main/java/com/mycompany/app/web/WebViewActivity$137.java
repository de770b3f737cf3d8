/*
 * Passes a new WebViewActivity$137$1 job, built around this object, to the activity's runTask, so
 * the actual work lives in that job.
 */
package com.mycompany.app.web;

class WebViewActivity$137 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$137(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        Runnable runnable = new WebViewActivity$137$1(this);
        activity.runTask(runnable);
    }
}
