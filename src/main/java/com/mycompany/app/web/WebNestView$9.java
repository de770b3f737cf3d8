package com.mycompany.app.web;

/**
 * Shows the SSL error kept on the web view: the error view is made over the page in its frame on
 * first use.
 */
class WebNestView$9 implements Runnable {
    public final WebNestView view;

    public WebNestView$9(WebNestView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WebNestView view = this.view;
        WebNestFrame frame = view.getBackFrame();
        if (view.isClosed || frame == null) {
            return;
        }
        if (view.sslView == null) {
            view.sslView = new WebSslView(view.getContext());
            frame.addView(view.sslView, -1, -1);
        }
        view.showSslError(view.sslHandler, view.sslError);
    }
}
