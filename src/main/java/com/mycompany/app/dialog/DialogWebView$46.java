/*
 * Listener given to the attached translation control; it routes the control's cancel, done,
 * language and start actions back into DialogWebView. Cancel and done share the same guards: when
 * translation is not allowed, or while transState is 1, they only show a toast and return. Start
 * goes straight to startTrans, with no guard here.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTransControl;

class DialogWebView$46 implements WebTransControl.TransCtrlListener {
    public final DialogWebView webView;

    public DialogWebView$46(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onTransCancel() {
        if (!this.webView.isTransAllowed) {
            MainUtil.showToast(this.webView.context, R.string.http_warning);
            return;
        }
        if (this.webView.transState == 1) {
            MainUtil.showToast(this.webView.context, R.string.wait_retry);
            return;
        }
        // Cancelling and hiding both happen before the state check, and applyTrans(true) runs only
        // if transState is 3 after cancelTrans has run.
        this.webView.cancelTrans();
        this.webView.hideTransControl();
        if (this.webView.transState == 3) {
            this.webView.applyTrans(true);
        }
    }

    @Override
    public void onTransDone() {
        if (!this.webView.isTransAllowed) {
            MainUtil.showToast(this.webView.context, R.string.http_warning);
            return;
        }
        if (this.webView.transState == 1) {
            MainUtil.showToast(this.webView.context, R.string.wait_retry);
            return;
        }
        // In state 3 the result is first applied with false, and then translatePage reruns with
        // transLang. If transLang is empty in state 3, the select_lang toast is shown after that
        // call.
        this.webView.hideTransControl();
        if (this.webView.transState == 3) {
            this.webView.applyTrans(false);
        }
        this.webView.translatePage(this.webView.transLang);
        if (this.webView.transState == 3 && TextUtils.isEmpty(this.webView.transLang)) {
            MainUtil.showToast(this.webView.context, R.string.select_lang);
        }
    }

    @Override
    public void onTransLang(View view) {
        if (this.webView.activity != null) {
            // While a language dialog is open, this call does nothing.
            if (this.webView.transLangDialog != null) {
                return;
            }
            this.webView.dismissTransLang();
            // The dialog does not open while DataTrans is not loaded and transState is 1; a retry
            // toast is shown instead.
            if (!DataTrans.getInstance(this.webView.context).isLoaded() && this.webView.transState == 1) {
                MainUtil.showToast(this.webView.context, R.string.wait_retry);
                return;
            }
            DialogWebView dialog = this.webView;
            dialog.transLangDialog = new DialogTransLang(dialog.activity, false, new DialogWebView$49(this.webView));
            // The notice hook ($50) is wired only when the dialog has a transNotiListener to
            // forward to.
            if (this.webView.transNotiListener != null) {
                this.webView.transLangDialog.notiListener = new DialogWebView$50(this.webView);
            }
            // $51 calls dismissTransLang whenever the language dialog is dismissed.
            this.webView.transLangDialog.setOnDismissListener(new DialogWebView$51(this.webView));
        }
    }

    @Override
    public void onTransStart() {
        this.webView.startTrans();
    }
}
