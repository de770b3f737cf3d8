package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

/**
 * Queued on the page's view with the link handed to it (linkUrl): the link is taken once, and a
 * load of that link still running in this view stops, because the link opens elsewhere (a new
 * tab, $296$1).
 */
class WebNestView$19 implements Runnable {
    public final WebNestView view;

    public WebNestView$19(WebNestView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        String url = view.linkUrl;
        view.linkUrl = null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (view.webLoading && MainUtil.isSameUrl(url, view.getUrl())) {
            view.stopLoading();
        }
    }
}
