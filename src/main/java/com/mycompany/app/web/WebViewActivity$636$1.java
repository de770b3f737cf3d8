/*
 * Takes a script result, saves it trimmed as the activity's page language, then runs a second
 * script that sends the page's selected text back under the tag onActionTrans.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$636$1 implements ValueCallback<String> {
    public final WebViewActivity$636 parent;

    public WebViewActivity$636$1(WebViewActivity$636 parent) {
        this.parent = parent;
    }

    @Override
    public final void onReceiveValue(String str) {
        WebViewActivity$636 menuListener = this.parent;
        WebViewActivity webViewActivity = menuListener.activity;
        // Skips both steps once the web view is gone, since the second script needs it.
        if (webViewActivity.webView != null) {
            webViewActivity.pageLang = MainUtil.trimJsResult(str);
            MainUtil.runJs(this.parent.activity.webView, "(async function(){var tag='onActionTrans';var val=window.getSelection().toString();android.onJsResult(tag,val);})();", true);
        }
    }
}
