/*
 * Handles the apply click in a dialog by deleting the checked or selected quick items from the
 * first quick view that exists: quickSubView, then quickSchEdit's view, then the web view's quick
 * view. Progress is shown and the button is disabled before deleting, and the dialog is closed
 * here only when no deletion reports done.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$475$1 implements View.OnClickListener {
    public final WebViewActivity$475 parent;
    public final MyDialogLinear linear;
    public final MyLineText applyText;

    public WebViewActivity$475$1(WebViewActivity$475 listener, MyDialogLinear myDialogLinear, MyLineText myLineText) {
        this.parent = listener;
        this.linear = myDialogLinear;
        this.applyText = myLineText;
    }

    @Override
    public final void onClick(View view) {
        // Showing progress and making applyText unclickable keeps further taps from starting a
        // second deletion.
        this.linear.showProgress(0, 0, true, false);
        this.applyText.setClickable(false);
        boolean done = false;
        if (this.parent.activity.quickSubView != null) {
            done = this.parent.activity.quickSubView.removeChecked();
        } else if (this.parent.activity.quickSchEdit != null) {
            // If quickSchEdit exists but has no schQuickView, done stays false and the dialog is
            // closed.
            if (this.parent.activity.quickSchEdit.schQuickView != null) {
                done = this.parent.activity.quickSchEdit.schQuickView.deleteSelected();
            }
        } else if (this.parent.activity.webView != null && this.parent.activity.webView.quickView != null) {
            done = this.parent.activity.webView.quickView.deleteSelected();
        }
        // When done is true the dialog stays open here.
        if (!done) {
            this.parent.activity.closeQuickItemDialog();
        }
    }
}
