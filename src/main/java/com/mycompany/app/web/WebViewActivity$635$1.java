/*
 * Takes a JavaScript result string, stores its parsed form as the activity's translation language,
 * then asks the page for its current text selection, reported back under the tag onActionTrans.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$635$1 implements ValueCallback<String> {
    public final WebViewActivity$635 menuListener;

    public WebViewActivity$635$1(WebViewActivity$635 menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void onReceiveValue(String str) {
        // If the web view is gone, nothing is stored and no script runs against it.
        if (this.menuListener.activity.webView != null) {
            this.menuListener.activity.transLang = MainUtil.parseJsString(str);
            MainUtil.runJs(this.menuListener.activity.webView, "(async function(){var tag='onActionTrans';var val=window.getSelection().toString();android.onJsResult(tag,val);})();", true);
        }
    }
}
