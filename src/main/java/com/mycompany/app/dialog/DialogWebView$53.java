/*
 * Listener for the area view's actions. Edit reads the page's pending command and attributes and
 * passes them to $59. Script builds and runs the area script. Guide opens the area guide dialog,
 * and close shuts the area view.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.wview.WebAreaView;

class DialogWebView$53 implements WebAreaView.WebAreaListener {
    public final DialogWebView webView;

    public DialogWebView$53(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAreaEdit() {
        if (this.webView.areaView != null && this.webView.webNestView != null) {
            // The script returns window.sbcmd with each entry of window.sbattr appended after a
            // '!@!' separator; missing entries are written as 'null'. It returns null when no
            // command is set, and $59 receives the result.
            this.webView.webNestView.evaluateJavascript("(function(){if(!window.sbcmd)return null;var cmd=window.sbcmd;var eles=window.sbattr;if(eles){eles.forEach((ele)=>{if(!ele)ele=\'null\';cmd+=\'!@!\'+ele;});}return cmd;})();", new DialogWebView$59(this.webView));
        }
    }

    @Override
    public void onAreaScript() {
        if (this.webView.areaView != null) {
            // Head and tail are fetched from MainUtil only when not cached on the dialog; if
            // either is still empty, nothing runs. $55 clears the cache when the area closes.
            if (TextUtils.isEmpty(this.webView.areaScriptHead) && TextUtils.isEmpty(this.webView.areaScriptHead = MainUtil.getAreaScript(0))) {
                return;
            }
            if (TextUtils.isEmpty(this.webView.areaScriptTail) && TextUtils.isEmpty(this.webView.areaScriptTail = MainUtil.getAreaScript(1))) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(this.webView.areaScriptHead);
            // The script is the head, then a literal true; or false; taken from
            // PrefRead.areaOption, then the tail.
            builder.append((PrefRead.areaOption ? "true;" : "false;"));
            builder.append(this.webView.areaScriptTail);
            MainUtil.runJs(this.webView.webNestView, builder.toString(), true);
        }
    }

    @Override
    public void onAreaGuide() {
        if (this.webView.activity != null) {
            // A guide opens only when no other dialog is showing, and any old guide dialog is
            // dismissed before the new one is built.
            if (!this.webView.isDialogShown()) {
                if (this.webView.guideAreaDialog != null) {
                    this.webView.guideAreaDialog.dismiss();
                    this.webView.guideAreaDialog = null;
                }
                this.webView.guideAreaDialog = new DialogGuideArea(this.webView.activity, 0, new DialogWebView$60(this.webView));
                this.webView.guideAreaDialog.setOnDismissListener(new DialogWebView$61(this.webView));
            }
        }
    }

    @Override
    public void onAreaClose() {
        this.webView.closeAreaView(true);
    }
}
