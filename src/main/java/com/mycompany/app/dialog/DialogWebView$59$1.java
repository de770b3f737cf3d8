/*
 * Runs on the main layout after $59 stores the page's result. It takes and clears areaAttrValue,
 * cleans it into a target string, and opens the area edit dialog for that target.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogWebView$59$1 implements Runnable {
    public final DialogWebView$59 parent;

    public DialogWebView$59$1(DialogWebView$59 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        String s = this.parent.webView.areaAttrValue;
        // The field is cleared at once, so each stored value is used by one run only.
        this.parent.webView.areaAttrValue = null;
        if (this.parent.webView.activity != null) {
            // While another dialog is showing, nothing opens and the value is dropped.
            if (!this.parent.webView.isDialogShown()) {
                String s1 = null;
                if (!TextUtils.isEmpty(s)) {
                    // The JS result is unquoted by parseJsString and trimmed. Empty text, or text
                    // equal to null or undefined, counts as no target and shows the backup_target
                    // toast.
                    String s2 = MainUtil.trimText(MainUtil.parseJsString(s));
                    if (!TextUtils.isEmpty(s2) && !"null".equals(s2) && !"undefined".equals(s2)) {
                        s1 = s2;
                    }
                }
                if (TextUtils.isEmpty(s1)) {
                    MainUtil.showToast(this.parent.webView.context, R.string.backup_target);
                    return;
                }
                if (this.parent.webView.editAreaDialog != null) {
                    this.parent.webView.editAreaDialog.dismiss();
                    this.parent.webView.editAreaDialog = null;
                }
                // The edit dialog gets true only when transState is 3 and isTransApplied is set.
                boolean z = this.parent.webView.transState == 3 && this.parent.webView.isTransApplied;
                this.parent.webView.editAreaDialog = new DialogEditArea(this.parent.webView.activity, this.parent.webView.pageUrl, this.parent.webView.pageTitle, s1, z, new DialogWebView$63(this.parent.webView));
                this.parent.webView.editAreaDialog.setOnDismissListener(new DialogWebView$64(this.parent.webView));
            }
        }
    }
}
