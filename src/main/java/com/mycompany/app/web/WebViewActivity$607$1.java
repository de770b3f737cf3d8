/*
 * Builds and runs a script in the activity's webView that reads the page's document language and
 * reports it back under the tag 'onCheckLang'. When PrefTts.ttsClick is set, it also installs a
 * click listener that passes the clicked element's text to android.onTextDet. Nothing runs when
 * webView is null.
 */
package com.mycompany.app.web;

import android.speech.tts.TextToSpeech;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$607$1 implements Runnable {
    public WebViewActivity$607$1(WebViewActivity$607 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.webView == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(""
                + "(async function()"
                + "{"
                + "var tag='onCheckLang';"
                + "var val='0';"
                + "var dce=document.documentElement;"
                + "if(dce)"
                + "{"
                + "val=dce.lang;"
        );
        // This text sits inside the documentElement block, so the listener is added only when one
        // exists; window.sbtts keeps repeated runs from adding a second listener.
        if (PrefTts.ttsClick) {
            sb.append(""
                    + "if(!window.sbtts)"
                    + "{"
                    + "window.sbtts=true;"
                    + "async function myTts(evt)"
                    + "{"
                    + "var ele=evt.target||evt.srcElement;"
                    + "if(ele)"
                    + "{"
                    + "var txt=ele.innerText;"
                    + "if(txt&&(txt.length<"
            );
            // Clicked text is sent only when non-empty and shorter than the engine's maximum
            // speech input length; longer text is dropped.
            sb.append(TextToSpeech.getMaxSpeechInputLength());
            sb.append(""
                    + "))"
                    + "{"
                    + "android.onTextDet(txt);"
                    + "}"
                    + "}"
                    + "}"
                    + "document.addEventListener('click',myTts);"
                    + "}"
            );
        }
        // val stays '0' when the page has no documentElement; without android.onJsResult the value
        // is shown in an alert prefixed 'sb:lang='.
        sb.append(""
                + "}"
                + "if(android&&android.onJsResult)"
                + "{"
                + "android.onJsResult(tag,val);"
                + "}"
                + "else"
                + "{"
                + "alert('sb:lang='+val);"
                + "}"
                + "})();"
        );
        MainUtil.runJs(this.owner.activity.webView, sb.toString(), true);
    }

    public final WebViewActivity$607 owner;
}
