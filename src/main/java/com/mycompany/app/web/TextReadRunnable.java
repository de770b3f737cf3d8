/*
 * Consumes the string that TextValueCallback left in zm. It takes and clears zm, passes it through
 * MainUtil.parseJsString and normalizeText, and hands the text to the task in i8. zm is cleared
 * even when E2 is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class TextReadRunnable implements Runnable {
    public final TextValueCallback outer;

    public TextReadRunnable(TextValueCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        WebViewActivity activity = outer.activity;
        String value = activity.zm;
        activity.zm = null;
        WebNestView webView = activity.E2;
        if (webView == null) {
            return;
        }
        String text = MainUtil.normalizeText(MainUtil.parseJsString(value));
        WebReadTask readTask = outer.activity.i8;
        if (readTask != null) {
            readTask.k(text);
        }
    }
}
