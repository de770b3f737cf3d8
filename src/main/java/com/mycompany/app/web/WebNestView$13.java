package com.mycompany.app.web;

import android.view.LayoutInflater;
import android.view.View;

import com.mycompany.app.soulbrowser.R;

/**
 * Shows the crash view for the address kept on the web view: the view (web_crash_view) is made
 * over the page in its frame on first use.
 */
class WebNestView$13 implements Runnable {
    public final WebNestView view;

    public WebNestView$13(WebNestView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WebNestView view = this.view;
        WebNestFrame frame = view.getBackFrame();
        if (view.isClosed || frame == null || !view.crashMode) {
            return;
        }
        if (view.crashView == null) {
            view.crashView = (WebCrashView) LayoutInflater.from(view.getContext()).inflate(R.layout.web_crash_view, frame, false);
            frame.addView(view.crashView);
        }
        view.crashView.setCrashUrl(view.crashPendingUrl);
        view.crashPendingUrl = null;
        view.crashView.refresh();
        view.crashView.setVisibility(View.VISIBLE);
    }
}
