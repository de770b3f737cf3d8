/*
 * Builds a JavaScript snippet and runs it in the activity's WebView through MainUtil.runJs. The
 * snippet reads the root element's lang, keeping '0' when there is no root, and reports it under
 * the tag 'onCheckLang'. With PrefTts.ttsClick set, it also adds a click listener that forwards
 * clicked elements' text to android.onTextDet.
 */
package com.mycompany.app.web;

import android.speech.tts.TextToSpeech;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$611$1 implements Runnable {
    public final WebViewActivity$611 parent;

    public WebViewActivity$611$1(final WebViewActivity$611 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        final WebViewActivity activity = this.parent.activity;
        // With no WebView there is nothing to run the script in.
        if (activity.webView == null) return;
        // Reports the page language; with tap-to-speak, also speaks clicked text
        final StringBuilder script = new StringBuilder();
        script.append("(async function(){");
        script.append("var tag='onCheckLang';");
        script.append("var val='0';");
        script.append("var dce=document.documentElement;");
        script.append("if(dce){");
        script.append("val=dce.lang;");
        if (PrefTts.ttsClick) {
            // The window.sbtts flag stops repeated runs on the same page from adding the listener
            // again.
            script.append("if(!window.sbtts){");
            script.append("window.sbtts=true;");
            script.append("async function myTts(evt){");
            script.append("var ele=evt.target||evt.srcElement;");
            script.append("if(ele){");
            script.append("var txt=ele.innerText;");
            script.append("if(txt&&(txt.length<");
            // Only text shorter than the speech engine's maximum input length is forwarded.
            script.append(TextToSpeech.getMaxSpeechInputLength());
            script.append(")){");
            script.append("android.onTextDet(txt);");
            script.append("}}}");
            script.append("document.addEventListener('click',myTts);");
            script.append("}");
        }
        script.append("}");
        script.append("if(android&&android.onJsResult){");
        script.append("android.onJsResult(tag,val);");
        // If the bridge method is absent, the language is sent through an alert with an 'sb:lang='
        // prefix instead.
        script.append("}else{");
        script.append("alert('sb:lang='+val);");
        script.append("}");
        script.append("})();");
        MainUtil.runJs(activity.webView, script.toString(), true);
    }
}
