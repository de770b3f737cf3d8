/*
 * Finishes a page save on the UI side. It pushes currentUrl, already set to the saved file or
 * about:blank, into the address bar and the web view. It then opens the saved page on success or
 * shows a failure toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$224$1 implements Runnable {

    public final WebViewActivity$224 owner;
    /**
     * Result of the save done by WebViewActivity$224, fixed when this step is built.
     */
    public final boolean success;
    public WebViewActivity$224$1 (WebViewActivity$224 self, boolean r) {
        owner = self;
        success = r;
    }

    @Override
    public void run() {
        WebViewActivity activity = owner.activity;
        if (activity.webView == null) {
            return;
        }
        activity.updatePageUrl(activity.currentUrl, false, true);
        activity.webView.setPageUrl(activity.currentUrl, null);
        if (success) {
            activity.webView.openSavedPage(null, activity.currentUrl);
        } else {
            // 페이지 저장 실패
            int resId = R.string.fail;
            MainUtil.showToast(activity, resId);
        }
    }
}
