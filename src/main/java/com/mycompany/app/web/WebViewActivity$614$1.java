/*
 * Builds a page script that reads the document language and returns it under the tag
 * 'onCheckLang'. It runs the script in the activity's web view and does nothing if that view is
 * null.
 */
package com.mycompany.app.web;

import android.speech.tts.TextToSpeech;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$614$1 implements Runnable {
    public final WebViewActivity$614 owner;

    public WebViewActivity$614$1(WebViewActivity$614 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.webView != null) {
            // val stays '0' when the page has no documentElement.
            StringBuilder ab = new StringBuilder("(async function(){var tag='onCheckLang';var val='0';var dce=document.documentElement;if(dce){val=dce.lang;");
            // The window.sbtts guard adds the click listener only once per page. Text must be
            // strictly shorter than the TTS input limit.
            if (PrefTts.mTextDetect) {
                ab.append("if(!window.sbtts){window.sbtts=true;async function myTts(evt){var ele=evt.target||evt.srcElement;if(ele){var txt=ele.innerText;if(txt&&(txt.length<");
                ab.append(TextToSpeech.getMaxSpeechInputLength());
                ab.append(")){android.onTextDet(txt);}}}document.addEventListener('click',myTts);}");
            }
            // The leading brace closes the documentElement block. If the bridge is missing, alert
            // carries the value instead.
            ab.append("}if(android&&android.onJsResult){android.onJsResult(tag,val);}else{alert('sb:lang='+val);}})();");
            MainUtil.runJs(this.owner.activity.webView, ab.toString(), true);
        }
    }
}
