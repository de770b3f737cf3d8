package com.mycompany.app.web;

import android.view.ViewGroup;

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
            frame.addView(view.sslView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        view.showSslError(view.sslHandler, view.sslError);
    }
}
