package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

/**
 * Applies full-screen settings to the current page. Blank and local pages are refused.
 */
class WebViewActivity$389 implements DialogSetFull.DialogApplyListener {
    public final WebViewActivity activity;

    public WebViewActivity$389(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply() {
        WebViewActivity activity = this.activity;
        WebNestView nestView = activity.webView;
        // Without a web view nothing happens, and openedDialog is left as it is.
        if (nestView != null) {
            String url = nestView.getUrl();
            // Both an empty URL and about:blank count as a blank page.
            if (TextUtils.isEmpty(url) || "about:blank".equals(url)) {
                MainUtil.showToast(activity, R.string.blank_page);
                // openedDialog is cleared on all three paths, whether the apply succeeds or is
                // refused.
                activity.openedDialog = null;
            } else if (url.startsWith("file:///")) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                activity.openedDialog = null;
            } else {
                WebViewActivity.applyFullSetting(activity, PrefAlbum.defaultUrl);
                activity.openedDialog = null;
            }
        }
    }
}
