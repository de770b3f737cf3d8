/*
 * Sends the inner HTML of the element stored in window.sblong to the android.onLongPars2 bridge
 * method, unless some text is currently selected.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

    class WebViewActivity$642 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$642(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // sblong and sbfirst are cleared first, so every run consumes the stored element. An
            // element with empty innerHTML is replaced by its parent, and html or body is rejected
            // both before and after that step. sbfirst keeps the originally pressed element, not
            // the parent.
            String script = "(function(){" + "var ele=window.sblong;" + "window.sblong=null;" + "window.sbfirst=null;" + "var sel=window.getSelection();" + "if(sel&&sel.toString())return;" + "if(!ele||(ele.tagName=='HTML')||(ele.tagName=='BODY'))return;" + "var fsel=ele;" + "if(!ele.innerHTML){" + "ele=ele.parentNode;" + "}" + "if(!ele||(ele.tagName=='HTML')||(ele.tagName=='BODY'))return;" + "window.sbfirst=fsel;" + "android.onLongPars2(ele.innerHTML);" + "})();";
            MainUtil.runJs(this.activity.webView, script, true);
        }
    }
