package com.mycompany.app.web;

import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;

/**
 * Takes the page language returned by evaluateJavascript and stores it as the translation
 * language, then runs a script that sends the selected text back through the android bridge under
 * the tag onActionTrans.
 */
class SelectionJsCallback implements ValueCallback {
    private final SelectionMenuItemListener menuListener;

    SelectionJsCallback(SelectionMenuItemListener parent) {
        menuListener = parent;
    }

    @Override
    public final void onReceiveValue(Object lang) {
        if (menuListener.activity.webView == null) {
            return;
        }
        // evaluateJavascript delivers a String result, which trimJsResult cleans before it is
        // stored.
        menuListener.activity.transLang = MainUtil.trimJsResult((String) lang);
        String tagScript = "(async function(){var tag='onActionTrans';var val=window.getSelection().toString();android.onJsResult(tag,val);})();";
        MainUtil.runJs(menuListener.activity.webView, tagScript, true);
    }
}
