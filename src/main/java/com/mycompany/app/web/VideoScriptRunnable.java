/*
 * Builds and runs a script in E2 that reports through the page's android object whether ele is
 * playing. If it is, the script also attaches playing and pause listeners that report each change.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class VideoScriptRunnable implements Runnable {
    public final WebViewActivity activity;

    public VideoScriptRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebNestView webView = activity.E2;
        if (webView == null) {
            return;
        }
        StringBuilder scriptBuffer = MainUtil.getVideoScript(null);
        // The appended text reads ele without declaring it, so it relies on the
        // getVideoScript(null) prefix or page scope to supply it.
        scriptBuffer.append("if(ele&&!ele.paused){");
        scriptBuffer.append("android.onVideoAddListener(ele.src,false,true);");
        scriptBuffer.append("async function myVideoPlaying(evt){");
        scriptBuffer.append("var src=null;var ele=evt.target||evt.srcElement;");
        scriptBuffer.append("if(ele){src=ele.src;}android.onVideoPaused(src,false);}");
        scriptBuffer.append("async function myVideoPaused(evt){");
        scriptBuffer.append("var src=null;var ele=evt.target||evt.srcElement;");
        scriptBuffer.append("if(ele){src=ele.src;}android.onVideoPaused(src,true);}");
        scriptBuffer.append("ele.addEventListener(\"playing\",myVideoPlaying);");
        scriptBuffer.append("ele.addEventListener(\"pause\",myVideoPaused);}");
        scriptBuffer.append("else{android.onVideoAddListener(null,false,false);}");
        // The wrapper is inserted after all appends, so the getVideoScript prefix also lands
        // inside the async function closed by the trailing })();.
        scriptBuffer.insert(0, "(async function(){");
        MainUtil.runJs(webView, scriptBuffer.append("})();").toString(), true);
    }
}
