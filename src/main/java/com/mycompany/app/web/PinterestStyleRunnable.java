package com.mycompany.app.web;

import android.text.TextUtils;

class PinterestStyleRunnable implements Runnable {
    public final WebViewActivity activity;

    public PinterestStyleRunnable(WebViewActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(activity.pageHost) || !activity.pageHost.startsWith("www.pinterest.")) return;
        WebNestView view = activity.webView;
        if (view == null) return;
        final String js =
                "document.body.style='';";
        view.evaluateJavascript(js, null);
    }
}
