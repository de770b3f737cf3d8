/*
 * Listener for the translation control's buttons. Show-original and translate share the same
 * guards: when findActive is false they warn, and when transStatus is 1 they ask the user to wait.
 * Close removes the translation view, and the language button opens a single DialogTransLang when
 * a main activity is present.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTransControl;

class DialogWebView$42 implements WebTransControl.TransCtrlListener {
    public final DialogWebView dialog;

    public DialogWebView$42(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void onOriginal() {
        if (!this.dialog.findActive) {
            MainUtil.showToast(this.dialog.context, R.string.http_warning);
        } else if (this.dialog.transStatus == 1) {
            MainUtil.showToast(this.dialog.context, R.string.wait_retry);
        } else {
            // Show-original refreshes the cover view and hides the control; in status 3 it
            // confirms with true, where translate passes false.
            this.dialog.updateCoverView();
            this.dialog.hideTransControl();
            if (this.dialog.transStatus == 3) {
                this.dialog.setTransConfirm(true);
            }
        }
    }

    @Override
    public final void onClose() {
        this.dialog.removeTransView();
    }

    @Override
    public final void onLangClick(View view) {
        if (this.dialog.mainActivity != null && this.dialog.transDialog == null) {
            this.dialog.dismissTransLang();
            // The language dialog opens when translation data is loaded or transStatus is not 1,
            // otherwise a wait toast is shown; a non-null transDialog blocks a second dialog.
            if (DataTrans.getInstance(this.dialog.context).isLoaded() || this.dialog.transStatus != 1) {
                this.dialog.transDialog = new DialogTransLang(this.dialog.mainActivity, false, new DialogWebView$45(this.dialog));
                // The notification hook is attached only when this dialog has its own
                // transNotiListener.
                if (this.dialog.transNotiListener != null) {
                    this.dialog.transDialog.notiListener = new DialogWebView$46(this.dialog);
                }
                this.dialog.transDialog.setOnDismissListener(new DialogWebView$47(this.dialog));
                return;
            }
            MainUtil.showToast(this.dialog.context, R.string.wait_retry);
        }
    }

    @Override
    public final void onTranslate() {
        if (!this.dialog.findActive) {
            MainUtil.showToast(this.dialog.context, R.string.http_warning);
        } else if (this.dialog.transStatus == 1) {
            MainUtil.showToast(this.dialog.context, R.string.wait_retry);
        } else {
            this.dialog.hideTransControl();
            if (this.dialog.transStatus == 3) {
                this.dialog.setTransConfirm(false);
            }
            // Translation restarts with transUrl, and in status 3 an empty transUrl also prompts
            // the user to pick a language.
            this.dialog.setTransUser(this.dialog.transUrl);
            if (this.dialog.transStatus == 3 && TextUtils.isEmpty(this.dialog.transUrl)) {
                MainUtil.showToast(this.dialog.context, R.string.select_lang);
            }
        }
    }
}
