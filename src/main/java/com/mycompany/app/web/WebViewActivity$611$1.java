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
        if (activity.webView == null) return;
        // Reports the page language; with tap-to-speak, also speaks clicked text
        final StringBuilder b0 = new StringBuilder();
        b0.append("(async function(){");
        b0.append("var tag='onCheckLang';");
        // val stays '0' when the page has no document element.
        b0.append("var val='0';");
        b0.append("var dce=document.documentElement;");
        b0.append("if(dce){");
        b0.append("val=dce.lang;");
        if (PrefTts.ttsClick) {
            // window.sbtts marks the click listener as added, so repeated runs on the same page
            // add it only once.
            b0.append("if(!window.sbtts){");
            b0.append("window.sbtts=true;");
            b0.append("async function myTts(evt){");
            b0.append("var ele=evt.target||evt.srcElement;");
            b0.append("if(ele){");
            b0.append("var txt=ele.innerText;");
            // Clicked text is sent only when it is shorter than the engine limit; with a limit of
            // 4000, at most 3999 characters pass.
            b0.append("if(txt&&(txt.length<");
            b0.append(TextToSpeech.getMaxSpeechInputLength());
            b0.append(")){");
            b0.append("android.onTextDet(txt);");
            b0.append("}}}");
            b0.append("document.addEventListener('click',myTts);");
            b0.append("}");
        }
        b0.append("}");
        // Without the onJsResult bridge, the value is reported through an alert prefixed with
        // sb:lang=.
        b0.append("if(android&&android.onJsResult){");
        b0.append("android.onJsResult(tag,val);");
        b0.append("}else{");
        b0.append("alert('sb:lang='+val);");
        b0.append("}");
        b0.append("})();");
        MainUtil.runJs(activity.webView, b0.toString(), true);
    }
}
