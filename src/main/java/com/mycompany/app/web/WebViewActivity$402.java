/*
 * Consumes the language result in mLangResult, clearing it first, and parses it into pageLang only
 * while the page has no language yet and the web view exists.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$402 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$402(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        final String result = this.this$0.mLangResult;
        this.this$0.mLangResult = null;
        if (this.this$0.webView != null) {
            if (TextUtils.isEmpty(this.this$0.pageLang)) {
                this.this$0.pageLang = MainUtil.parseJsString(result);
                final String lang = this.this$0.pageLang;
                // Only values longer than two characters reach the web view, so a result such as
                // "en" is stored in pageLang but not applied.
                if (lang != null && lang.length() > 2) {
                    MainUtil.setPageLang(this.this$0.webView, lang);
                }
            }
        }
    }
}
