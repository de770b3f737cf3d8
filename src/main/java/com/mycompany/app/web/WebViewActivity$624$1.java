/*
 * Updates the page after an item is deleted. It takes deletedPath from the activity, clears it,
 * and runs a script that finds every element with id sb_btn_dc whose alt equals that path. A
 * blocked item's button gets its block text at 15px, or a fixed symbol when the text is empty.
 * Otherwise the button shows the symbol followed by its alt text.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$624$1 implements Runnable {
    public final WebViewActivity$624 listener;

    public WebViewActivity$624$1(WebViewActivity$624 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = listener.activity;
        boolean z = webViewActivity.deletedIsBlock;
        String str = webViewActivity.deletedPath;
        // deletedPath is cleared before the checks, so the value is used up even when the script
        // is not run.
        webViewActivity.deletedPath = null;
        if (TextUtils.isEmpty(str) || webViewActivity.webView == null) {
            return;
        }
        // Resets the page buttons that belong to the deleted item
        final StringBuilder sb = new StringBuilder();
        sb.append("(function(){");
        // Uses an attribute selector on id so that every button with that id is found, not only
        // the first one.
        sb.append("var els=document.querySelectorAll(\"[id='sb_btn_dc']\");");
        sb.append("if(!els||(els.length==0))return;");
        sb.append("for(var i=0;i<els.length;i++){");
        sb.append("var btn=els[i];");
        sb.append("if(btn.alt=='");
        sb.append(escapeJs(str));
        sb.append("'){");
        if (z) {
            String blockText = webViewActivity.getBlockText(str);
            sb.append("btn.innerHTML='");
            if (TextUtils.isEmpty(blockText)) {
                blockText = "\u24d8";
            }
            sb.append(escapeJs(blockText));
            sb.append("';");
            sb.append("btn.style.fontSize='15px';");
        } else {
            sb.append("btn.innerHTML='\u24d8'+btn.alt;");
        }
        sb.append("}}})();");
        MainUtil.runJs(webViewActivity.webView, sb.toString(), true);
    }

    /**
     * Makes a Java string fit inside a single-quoted JavaScript literal. Backslash and both quotes
     * are escaped, and < and > become hex escapes. Control characters and U+2028/U+2029 become
     * backslash-u escapes, because raw line breaks cannot appear inside a string literal. Example:
     * a'b becomes a\'b, and a null value becomes the text null.
     */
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
