package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

/**
 * Reapplies web styling when the web view reports a style event. For a few specific hosts it then
 * sets siteMode and runs SiteRedirectTask.
 */
class WebStyleCallback implements WebNestView.WebStyleListener {
    public final WebViewActivity owner;

    public WebStyleCallback(WebViewActivity webViewActivity) {
        this.owner = webViewActivity;
    }

    @Override
    public final void onWebStyle() {
        this.owner.applyWebStyle(true);
        String host = this.owner.pageHost;
        // For the first two host prefixes, only the listed suffix triggers the task, with siteMode
        // 0; other suffixes fall through and nothing more is done.
        if (!TextUtils.isEmpty(host)) {
            if (host.startsWith("manatoki")) {
                if (host.endsWith(".net")) {
                    this.owner.siteMode = 0;
                    this.owner.runTask(new SiteRedirectTask(this.owner));
                    return;
                }
            } else if (host.startsWith("newtoki")) {
                if (host.endsWith(".com")) {
                    this.owner.siteMode = 0;
                    this.owner.runTask(new SiteRedirectTask(this.owner));
                    return;
                }
            } else if (host.endsWith("hitomi.la")) {
                if (MainUtil.isGalleryUrl(this.owner.pageUrl)) {
                    this.owner.siteMode = 1;
                    this.owner.runTask(new SiteRedirectTask(this.owner));
                }
            }
        }
    }
}
