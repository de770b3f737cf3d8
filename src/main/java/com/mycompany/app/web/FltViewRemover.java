/*
 * Tears down the floating saved-login button. It releases the view, detaches it from webBody if
 * present, and nulls passView so FltViewCreator can add a new one.
 */
package com.mycompany.app.web;

class FltViewRemover implements Runnable {
    private final WebViewActivity activity;

    public FltViewRemover(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = activity;
        if (act.passView != null) {
            act.passView.releaseView();
            if (act.webBody != null) {
                act.webBody.removeView(act.passView);
            }
            act.passView = null;
        }
    }
}
