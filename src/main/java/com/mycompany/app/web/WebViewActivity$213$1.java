/*
 * Click handler that takes the pending script URL and closes the message dialog. If the activity
 * is alive and no update dialog exists, it opens an update dialog for that URL.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.dialog.DialogUpdateScript;

class WebViewActivity$213$1 implements View.OnClickListener {
    public final WebViewActivity$213 this$1;

    public WebViewActivity$213$1(WebViewActivity$213 activity) {
        this.this$1 = activity;
    }

    @Override
    public final void onClick(View view) {
        String str = this.this$1.this$0.scriptUrl;
        // The field is cleared before any dialog work, so a later click reads null instead of this
        // URL.
        this.this$1.this$0.scriptUrl = null;
        this.this$1.this$0.dismissMessageDialog();
        // On a destroyed activity, only the URL clearing and the message dismissal take effect.
        if (!this.this$1.this$0.destroyed) {
            if (this.this$1.this$0.updateScriptDialog == null) {
                if (this.this$1.this$0.updateScriptDialog != null) {
                    this.this$1.this$0.updateScriptDialog.dismiss();
                    this.this$1.this$0.updateScriptDialog = null;
                }
                this.this$1.this$0.updateScriptDialog = new DialogUpdateScript(this.this$1.this$0, null, null, str, new WebViewActivity$215(this.this$1.this$0));
                this.this$1.this$0.updateScriptDialog.setOnDismissListener(new WebViewActivity$216(this.this$1.this$0));
            }
        }
    }
}
