/*
 * Runs a page script that takes the long-pressed element saved in window.sblong and clears it.
 * Unless text is selected or the element is the page root, the script passes the element's inner
 * HTML to android.onLongPars2. An element with empty inner HTML is replaced by its parent, while
 * sbfirst keeps the original element.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class LongPressScriptRunnable implements Runnable
{
    public final WebViewActivity activity;

    public LongPressScriptRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        final String javascript =
                "(async function(){" +
                "var ele=window.sblong;" +
                "window.sblong=null;" +
                "window.sbfirst=null;" +
                "var sel=window.getSelection();" +
                "if(sel&&sel.toString())return;" +
                "if(!ele||(ele.tagName=='HTML')||(ele.tagName=='BODY'))return;" +
                "var fsel=ele;" +
                "if(!ele.innerHTML){ele=ele.parentNode;}" +
                "if(!ele||(ele.tagName=='HTML')||(ele.tagName=='BODY'))return;" +
                "window.sbfirst=fsel;" +
                "android.onLongPars2(ele.innerHTML);" +
                "})();";
        MainUtil.runJs(activity.webView, javascript, true);
    }
}
