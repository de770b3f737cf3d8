/*
 * Supplies the display text for a dc item to the web dialog. findMemo looks up the memo for the
 * path in the given list, and getMemoText builds the text from the path and that memo.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogWebView;

import java.util.List;

class WebViewActivity$623 implements DialogWebView.DialogWebDcListener {
    public final WebViewActivity activity;

    public WebViewActivity$623(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.dialog.DialogWebView.DialogWebDcListener
    public String getDcText(String str, List list) {
        WebViewActivity webViewActivity = activity;
        return webViewActivity.getMemoText(str, WebViewActivity.findMemo(str, list));
    }
}
