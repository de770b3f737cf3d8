/*
 * Click handler for a dialog row that shows progress, disables the row and then passes a back
 * action to one quick view: the sub view, the schedule editor's view or the web view's. If no view
 * consumes it, quick edit is closed.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$472$1 implements View.OnClickListener {
        public final WebViewActivity$472 parent;

        public final MyDialogLinear dialog;

        public final MyLineText lineText;


        public WebViewActivity$472$1(WebViewActivity$472 parent, MyDialogLinear myDialogLinear, MyLineText hRow) {
            this.parent = parent;
            this.dialog = myDialogLinear;
            this.lineText = hRow;
        }

        @Override
        public final void onClick(View v)
        {
            this.dialog.showProgress(0, 0, true, false);
            // Disabling the row keeps repeated taps from running this handler again.
            this.lineText.setClickable(false);
            boolean isCloseEvent = false;
            // Only the first non-null holder in this order is asked; a false result does not fall
            // through to the later ones.
            if (this.parent.activity.quickSubView != null) {
                isCloseEvent = this.parent.activity.quickSubView.handleBack();
            } else if (this.parent.activity.quickSchEdit != null) {
                if (this.parent.activity.quickSchEdit.quickView != null) {
                    isCloseEvent = this.parent.activity.quickSchEdit.quickView.handleBack();
                }
            } else if (this.parent.activity.webView != null) {
                if (this.parent.activity.webView.quickView != null) {
                    isCloseEvent = this.parent.activity.webView.quickView.handleBack();
                }
            }
            // When the view returns true, quick edit stays open; otherwise, including when no view
            // exists, it is closed.
            if (isCloseEvent) {
                return;
            }
            this.parent.activity.closeQuickEdit();
        }
    }
