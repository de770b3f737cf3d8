/*
 * Takes the pending JavaScript area result from a DialogWebView and, if it yields text, replaces
 * any open DialogEditArea with a new one holding that text; otherwise shows a toast.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogWebView$55$1 implements Runnable {
    public final DialogWebView$55 dialog;

    public DialogWebView$55$1(DialogWebView$55 dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogWebView dialogWebView = this.dialog.webView;
        String str = dialogWebView.areaResult;
        // Consumed here, so a later run never reuses it, even when the dialog is skipped.
        dialogWebView.areaResult = null;
        if (dialogWebView.mainActivity != null && !dialogWebView.hasOpenDialog()) {
            String value;
            // Empty input, or a parsed result of null or undefined, counts as no value.
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(value = MainUtil.trimJsResult(MainUtil.parseJsString(str))) || "null".equals(value)
                    || "undefined".equals(value)) {
                value = null;
            }
            if (TextUtils.isEmpty(value)) {
                MainUtil.showToast(dialogWebView.context, R.string.backup_target);
            } else {
                // Only one edit dialog is kept: the old one is dismissed first.
                DialogEditArea editArea = dialogWebView.editArea;
                if (editArea != null) {
                    editArea.dismiss();
                    dialogWebView.editArea = null;
                }
                // True only when transStatus is 3 and transTrusted is set.
                boolean z2 = dialogWebView.transStatus == 3 && dialogWebView.transTrusted;
                dialogWebView.editArea = new DialogEditArea(dialogWebView.mainActivity, dialogWebView.currentUrl, dialogWebView.currentHost, value, z2, new DialogWebView$59(dialogWebView));
                dialogWebView.editArea.setOnDismissListener(new DialogWebView$60(dialogWebView));
            }
        }
    }
}
