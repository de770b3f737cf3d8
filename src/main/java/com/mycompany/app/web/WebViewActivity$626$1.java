/*
 * Applies an edited memo to the page. It reads and clears the editedPath and editedMemo set by
 * $626, and gets the display text from getMemoText. It then runs a script that writes that text
 * into each sb_btn_dc element whose alt equals the path, at 13px.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$626$1 implements Runnable {
    public final WebViewActivity$626 listener;

    public WebViewActivity$626$1(WebViewActivity$626 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = listener.activity;
        String str = webViewActivity.editedPath;
        String str2 = webViewActivity.editedMemo;
        // Both fields are cleared before any check, so each edit is applied at most once.
        webViewActivity.editedPath = null;
        webViewActivity.editedMemo = null;
        String memoText = webViewActivity.getMemoText(str, str2);
        // An empty path or empty display text skips the script and leaves the page buttons
        // unchanged.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(memoText) || webViewActivity.webView == null) {
            return;
        }
        StringBuilder u = new StringBuilder("(function(){");
        u.append("var els=document.querySelectorAll(\"[id='sb_btn_dc']\");");
        u.append("if(!els||(els.length==0))return;");
        u.append("for(var i=0;i<els.length;i++){");
        u.append("var btn=els[i];");
        u.append("if(btn.alt=='");
        u.append(escapeJs(str));
        u.append("'){");
        u.append("btn.innerHTML='");
        u.append(escapeJs(memoText));
        u.append("';");
        u.append("btn.style.fontSize='13px';}}})();");
        MainUtil.runJs(webViewActivity.webView, u.toString(), true);
    }

    private static String escapeJs(String value) {
        String str = String.valueOf(value);
        StringBuilder out = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\\') {
                out.append("\\\\");
            } else if (c == '\'') {
                out.append("\\'");
            } else if (c == '"') {
                out.append("\\\"");
            } else if (c == '<') {
                out.append("\\x3c");
            } else if (c == '>') {
                out.append("\\x3e");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
