/*
 * Receives the page's document language, stores it trimmed as transLang, and then requests the
 * selected text through the android.onJsResult bridge under the tag 'onActionTrans'.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;

    class WebViewActivity$648$1 implements ValueCallback<String> {
        public final WebViewActivity$648 listener;

        public WebViewActivity$648$1(WebViewActivity$648 listener) {
            this.listener = listener;
        }

        @Override
        public void onReceiveValue(String value) {
            if (this.listener.activity.webView == null) {
                return;
            }
            // transLang is set before the selection script runs, so it is in place by the time
            // that result arrives.
            this.listener.activity.transLang = MainUtil.trimJsResult(value);
            String script = "(function(){var tag='onActionTrans';var val=window.getSelection().toString();android.onJsResult(tag,val);})();";
            MainUtil.runJs(this.listener.activity.webView, script, true);
        }
    }
