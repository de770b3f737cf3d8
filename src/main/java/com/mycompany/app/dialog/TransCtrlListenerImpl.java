/*
 * Handles the translation control's callbacks for the dialog. The language button opens a
 * DialogTransLang picker, and confirm and restore send the matching command to the web view's
 * script. In transState 1, confirm and restore show a retry toast instead. The language button
 * shows that toast too while DataTrans is not loaded.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTransControl;

class TransCtrlListenerImpl implements WebTransControl.TransCtrlListener {
    public final DialogViewTrans trans;

    public TransCtrlListenerImpl(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onLangClick(View view) {
        DialogViewTrans dialogViewTrans = this.trans;
        // Only one picker can be open at a time: a non-null langDialog makes the click do nothing.
        if (dialogViewTrans.activity != null && dialogViewTrans.langDialog == null) {
            dialogViewTrans.dismissLangDialog();
            if (!DataTrans.getInstance(dialogViewTrans.context).isLoaded()) {
                if (dialogViewTrans.transState == 1) {
                    MainUtil.showToast(dialogViewTrans.context, R.string.wait_retry);
                    return;
                }
            }
            // The pick listener and the dismiss listener both call dismissLangDialog on this
            // dialog.
            dialogViewTrans.langDialog = new DialogTransLang(dialogViewTrans.activity, false, new TransLangPickListener(dialogViewTrans));
            dialogViewTrans.langDialog.setOnDismissListener(new TransLangDismissListener(dialogViewTrans));
        }
    }

    @Override
    public final void onConfirm() {
        DialogViewTrans dialogViewTrans = this.trans;
        // States other than 1 and 3 are ignored.
        if (dialogViewTrans.transState == 1) {
            MainUtil.showToast(dialogViewTrans.context, R.string.wait_retry);
        } else if (dialogViewTrans.transState == 3) {
            MainUtil.runTransCommand(dialogViewTrans.webView, "confirm");
        }
    }

    @Override
    public final void onRestore() {
        DialogViewTrans dialogViewTrans = this.trans;
        if (dialogViewTrans.transState == 1) {
            MainUtil.showToast(dialogViewTrans.context, R.string.wait_retry);
        } else if (dialogViewTrans.transState == 3) {
            MainUtil.runTransCommand(dialogViewTrans.webView, "restore");
        }
    }

    /**
     * Closing needs no action from this listener.
     */
    @Override
    public final void onClose() {
    }
}
