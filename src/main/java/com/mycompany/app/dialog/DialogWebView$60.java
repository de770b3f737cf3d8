/*
 * Listener for the area guide dialog. onGuide opens a second guide dialog of kind 1 with no
 * listener, but only while the activity exists and no such dialog is open. $62 clears that
 * dialog's field when it is dismissed.
 */
package com.mycompany.app.dialog;

/**
 * Guide callbacks. The settings link needs no action.
 */
class DialogWebView$60 implements DialogGuideArea.DialogAreaListener {
    public final DialogWebView webView;

    public DialogWebView$60(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onSetting() {
    }

    @Override
    public void onGuide() {
        if (this.webView.activity != null) {
            if (this.webView.guideHelpDialog == null) {
                if (this.webView.guideHelpDialog != null) {
                    this.webView.guideHelpDialog.dismiss();
                    this.webView.guideHelpDialog = null;
                }
                this.webView.guideHelpDialog = new DialogGuideArea(this.webView.activity, 1, null);
                this.webView.guideHelpDialog.setOnDismissListener(new DialogWebView$62(this.webView));
            }
        }
    }
}
