package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainUtil;

/**
 * WebViewClient for the popup window. mPopupState is 0 before any link is followed, 1 after a link
 * is let through, and 2 once that load was handed on.
 */
class WebViewActivity$288 extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewActivity$288(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // checkPopupView is called first in every callback.
        WebViewActivity.checkPopupView(this.activity, webView, str);
        MainUtil.setScreenOn(this.activity.context, true);
        if (webView instanceof WebNestView) {
            ((WebNestView) webView).setWebLoading(false);
        }
        WebViewActivity webViewActivity = this.activity;
        // At state 2 the URL was already handed on from the request, so it is not handed on again.
        if (webViewActivity.popupState != 2) {
            WebViewActivity.handlePopupUrl(0, webViewActivity, str, null);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        WebViewActivity.checkPopupView(this.activity, webView, str);
        MainUtil.setScreenOn(this.activity.context, true);
        if (webView instanceof WebNestView) {
            ((WebNestView) webView).setWebLoading(true);
        }
        WebViewActivity webViewActivity = this.activity;
        // With no link followed yet, the popup's URL is handed on as soon as it starts.
        if (webViewActivity.popupState == 0) {
            WebViewActivity.handlePopupUrl(0, webViewActivity, str, null);
            return;
        }
        // URL and host are kept for matching requests and for mWebClean.
        webViewActivity.popupUrl = str;
        webViewActivity.mPopupHost = MainUtil.getHost(str, true);
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        WebViewActivity webViewActivity = this.activity;
        // Popup fields are dropped. Returning true tells WebView the crash was handled, so the app
        // process is not killed.
        webViewActivity.mPopupView = null;
        webViewActivity.popupParent = null;
        MainUtil.handleRenderGone(webView, renderProcessGoneDetail);
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        if (webResourceRequest != null) {
            if (webResourceRequest.getUrl() == null) {
                return null;
            }
            String obj = webResourceRequest.getUrl().toString();
            WebViewActivity.checkPopupView(this.activity, webView, obj);
            WebViewActivity webViewActivity = this.activity;
            // The first main-frame request, or one matching the followed URL, moves the state to 2
            // and hands the URL on. Returning null lets the load go ahead.
            if (webViewActivity.popupState == 1 &&
                    (webResourceRequest.isForMainFrame() || MainUtil.isSameUrl(obj, webViewActivity.popupUrl))) {
                String referer = webViewActivity.getRequestReferer(null, webResourceRequest);
                WebViewActivity webViewActivity2 = this.activity;
                webViewActivity2.popupState = 2;
                WebViewActivity.handlePopupUrl(0, webViewActivity2, obj, referer);
                return null;
            }
            WebViewActivity webViewActivity3 = this.activity;
            String str = webViewActivity3.popupUrl;
            String str2 = webViewActivity3.mPopupHost;
            WebClean webClean = webViewActivity3.webClean;
            // Other requests go to mWebClean with the popup URL and host as context. A null
            // response loads normally.
            WebResourceResponse response = webClean == null ? null : webClean.getResponse(webViewActivity3.context, webView, webResourceRequest, str, str2, obj, 0);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String obj;
        int action;
        WebViewActivity webViewActivity2 = this.activity;
        // Every path returns false, so WebView always loads the URL itself. Non-zero actions are
        // handled in addition.
        if (webViewActivity2.mPopupView == null) {
            return false;
        }
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            return false;
        }
        obj = webResourceRequest.getUrl().toString();
        if (TextUtils.isEmpty(obj)) {
            return false;
        }
        WebViewActivity.checkPopupView(this.activity, webView, obj);
        MainUtil.setScreenOn(webViewActivity2.context, true);
        action = WebViewActivity.getUrlAction(webViewActivity2, obj);
        if (action != 0) {
            WebViewActivity.handlePopupUrl(action, webViewActivity2, obj, null);
        } else {
            // Action 0 means the link loads in the popup and is marked as followed.
            webViewActivity2.popupState = 1;
            webViewActivity2.popupUrl = obj;
            webViewActivity2.mPopupHost = MainUtil.getHost(obj, true);
        }
        return false;
    }

    /**
     * The older String overload follows the same rules as the request version.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        WebViewActivity webViewActivity = this.activity;
        if (webViewActivity.mPopupView == null) {
            return false;
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        WebViewActivity.checkPopupView(this.activity, webView, str);
        MainUtil.setScreenOn(webViewActivity.context, true);
        int action = WebViewActivity.getUrlAction(webViewActivity, str);
        if (action != 0) {
            WebViewActivity.handlePopupUrl(action, webViewActivity, str, null);
            return false;
        }
        webViewActivity.popupState = 1;
        webViewActivity.popupUrl = str;
        webViewActivity.mPopupHost = MainUtil.getHost(str, true);
        return false;
    }
}
