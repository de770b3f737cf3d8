/*
 * Receives the page language and stores it as transLang, then runs script that reports the current
 * text selection back to the app under the onActionTrans tag.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;

class LangResultCallback implements ValueCallback<String> {
    public final LangMenuItemListener task;

    public LangResultCallback(LangMenuItemListener task) {
        this.task = task;
    }

    @Override
    public void onReceiveValue(String value) {
        if (task.activity.webView != null) {
            // evaluateJavascript hands back a JSON-encoded value, so it is parsed first.
            task.activity.transLang = MainUtil.parseJsString(value);
            MainUtil.runJs(task.activity.webView, "(async function(){var tag='onActionTrans';var val=window.getSelection().toString();android.onJsResult(tag,val);})();", true);
        }
    }
}
