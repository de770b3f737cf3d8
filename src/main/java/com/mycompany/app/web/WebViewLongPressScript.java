/*
 * Runs a page script that reports the long-pressed element's inner HTML to the page's android
 * bridge.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

// Sends the inner HTML of the long-pressed element to the page's android interface.
class WebViewLongPressScript implements Runnable {
    public final WebViewActivity activity;

    public WebViewLongPressScript(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The script first clears window.sblong and sbfirst. It quits on a text selection or a
        // missing, HTML or BODY element, and uses the parent when innerHTML is empty. It keeps the
        // original element in sbfirst.
        MainUtil.runJs(activity.webView,
                "(async function(){var ele=window.sblong;window.sblong=null;window.sbfirst=null;var sel=window.getSelection();if(sel&&sel.toString())return;if(!ele||(ele.tagName=='HTML')||(ele.tagName=='BODY'))return;var fsel=ele;if(!ele.innerHTML){ele=ele.parentNode;}if(!ele||(ele.tagName=='HTML')||(ele.tagName=='BODY'))return;window.sbfirst=fsel;android.onLongPars2(ele.innerHTML);})();",
                true);
    }
}
