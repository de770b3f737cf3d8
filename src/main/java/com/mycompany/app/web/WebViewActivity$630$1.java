/*
 * Applies changes from the book list dialog to the page. It takes changedBlockList and
 * changedMemoList from the activity, clears both, and builds one script if either list has items.
 * The script defines myDcBlk and myDcMem. For each sb_btn_dc element it makes one call per block
 * item and one per memo item, and each call compares the button's alt with the item's path.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

import java.util.List;

class WebViewActivity$630$1 implements Runnable {
    public final WebViewActivity$630 listener;

    public WebViewActivity$630$1(WebViewActivity$630 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = listener.activity;
        List<MainItem.ChildItem> list = webViewActivity.changedBlockList;
        List<MainItem.ChildItem> list2 = webViewActivity.changedMemoList;
        webViewActivity.changedBlockList = null;
        webViewActivity.changedMemoList = null;
        boolean z = true;
        // z2 is true when the block list has items, and z when the memo list does; if both lists
        // are null or empty, no script runs.
        boolean z2 = list != null && !list.isEmpty();
        if (list2 == null || list2.isEmpty()) {
            z = false;
        }
        if ((!z2 && !z) || webViewActivity.webView == null) {
            return;
        }
        // Updates the page buttons for changed block and memo items
        final StringBuilder sb = new StringBuilder();
        sb.append("function myDcMem(btn,path,text){if(!btn)return null;");
        sb.append("if(btn.alt==path)");
        sb.append("{btn.innerHTML=text;btn.style.fontSize='13px';}}");
        sb.append("function myDcBlk(btn,path,text){if(!btn)return null;");
        sb.append("if(btn.alt==path)");
        // For a button with a name attribute, a block update restores the symbol plus its alt
        // text; a button without one gets the block text at 15px.
        sb.append("{if(btn.name){btn.innerHTML='\u24d8'+btn.alt;}else{btn.innerHTML=text;");
        sb.append("btn.style.fontSize='15px';}}}");
        sb.append("(function(){");
        sb.append("var els=document.querySelectorAll(\"[id='sb_btn_dc']\");");
        sb.append("if(!els||(els.length==0))return;");
        sb.append("for(var i=0;i<els.length;i++){");
        // The calls are written into the loop body, so every call runs for every matching button.
        // Example: 2 block items and 3 memo items give five calls for each element.
        if (z2) {
            for (MainItem.ChildItem childItem : list) {
                // Null entries in either list are skipped.
                if (childItem == null) {
                    continue;
                }
                String blockText = webViewActivity.getBlockText(childItem.path);
                // Empty block text falls back to the same fixed symbol the delete task uses.
                if (TextUtils.isEmpty(blockText)) {
                    blockText = "\u24d8";
                }
                sb.append("myDcBlk(els[i],'");
                sb.append(escapeJs(childItem.path));
                sb.append("','");
                sb.append(escapeJs(blockText));
                sb.append("');");
            }
        }
        if (z) {
            for (MainItem.ChildItem childItem2 : list2) {
                if (childItem2 == null) {
                    continue;
                }
                sb.append("myDcMem(els[i],'");
                sb.append(escapeJs(childItem2.path));
                sb.append("','");
                // The memo is passed as stored, not through getMemoText as in the edit task; a
                // null memo reaches the page as the text null.
                sb.append(escapeJs(childItem2.memo));
                sb.append("');");
            }
        }
        sb.append("}})();");
        MainUtil.runJs(webViewActivity.webView, sb.toString(), true);
    }

    /**
     * Escapes each character for a single-quoted JavaScript literal: backslash and both quotes are
     * escaped, < and > become hex escapes, and control characters and U+2028/U+2029 become
     * backslash-u escapes.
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
