/*
 * Callback for the page-language lookup that stores the parsed language on the activity and then
 * asks the page for its selected text.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$637$1 implements ValueCallback<String> {
    public final WebViewActivity$637 parent;

    public WebViewActivity$637$1(WebViewActivity$637 parent) {
        this.parent = parent;
    }

    @Override
    public final void onReceiveValue(String value) {
        if (this.parent.activity.webView != null) {
            // transLang is set first so that it is ready when the selection comes back under the
            // tag onActionTrans.
            this.parent.activity.transLang = MainUtil.parseJsString(value);
            MainUtil.runJs(this.parent.activity.webView, "(async function(){var tag='onActionTrans';var val=window.getSelection().toString();android.onJsResult(tag,val);})();", true);
        }
    }
}
