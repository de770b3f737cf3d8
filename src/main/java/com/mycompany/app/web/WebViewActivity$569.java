package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetAdblock;

/**
 * Ad-block settings listener that forwards the JavaScript, ads, popup and reload flags to
 * WebViewActivity.applyAdsSettings. The jsChanged and url values are not passed on.
 */
class WebViewActivity$569 implements DialogSetAdblock.DialogAdsListener {
    public final WebViewActivity activity;

    public WebViewActivity$569(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(boolean jsChanged, boolean enableJs, boolean enableAds, boolean enablePop, boolean needReload, String url) {
        WebViewActivity.applyAdsSettings(this.activity, enableJs, enableAds, enablePop, needReload);
    }
}
