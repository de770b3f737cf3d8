/*
 * Popup-menu listener for the dialog that maps a tapped item index to an action and clears the
 * menu state when the popup closes. When webMode is 1, index 0 requests close, 1 requests finish
 * and any other index calls onAction. Otherwise index 100 toggles the saved translation
 * preference, 101 starts building the web area, and the rest go to listener.onCommand with the
 * current URL and page title.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class DialogWebView$33 implements MyPopupMenu.MyPopupListener {
    public final DialogWebView dialog;

    public DialogWebView$33(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final boolean onItemClick(View view, int index) {
        // With no listener, no item does anything, but the click still counts as handled.
        if (this.dialog.listener == null) {
            return true;
        }
        boolean enabled = false;
        if (this.dialog.webMode == 1) {
            switch (index) {
                case 0:
                    this.dialog.listener.onCloseRequest();
                    break;
                case 1:
                    this.dialog.listener.onFinishRequest();
                    break;
                default:
                    this.dialog.listener.onAction();
                    break;
            }
            return true;
        } else if (index == 100) {
            // Flips mViewTrans: enabled starts false and becomes true only when the flag was off,
            // and the new value is kept both in memory and in preferences.
            if (!PrefRead.mViewTrans) {
                enabled = true;
            }
            PrefRead.mViewTrans = enabled;
            PrefSet.setBoolean(8, this.dialog.context, "mViewTrans", enabled);
            if (PrefRead.mViewTrans) {
                // Turning translation on either warns when findActive is false or, unless
                // transStatus is 1, hides the control and starts translating with transUrl.
                if (!this.dialog.findActive) {
                    MainUtil.showToast(this.dialog.context, R.string.http_warning);
                } else if (this.dialog.transStatus != 1) {
                    this.dialog.hideTransControl();
                    if (this.dialog.transStatus == 3) {
                        this.dialog.setTransConfirm(false);
                    }
                    this.dialog.setTransUser(this.dialog.transUrl);
                    if (this.dialog.transStatus == 3 && TextUtils.isEmpty(this.dialog.transUrl)) {
                        MainUtil.showToast(this.dialog.context, R.string.select_lang);
                        return true;
                    }
                }
            }
            return true;
        } else if (index == 101) {
            // The web area is built once: the request is skipped when it already exists, is being
            // created, or context or contentFrame is null, and the creating flag blocks a second
            // request while one is pending.
            if (!(this.dialog.context == null || this.dialog.webAreaView != null || this.dialog.contentFrame == null || this.dialog.webAreaCreating)) {
                this.dialog.webAreaCreating = true;
                this.dialog.webAreaReady = false;
                if (this.dialog.handler != null) {
                    this.dialog.handler.post(new DialogWebView$48(this.dialog));
                }
            }
            return true;
        } else {
            this.dialog.listener.onCommand(index, this.dialog.currentUrl, this.dialog.webView.getTitle());
            return true;
        }
    }

    @Override
    public final void onDismiss() {
        // Dropping the anchor and menu references lets a later popup be created, and a repeated
        // call does nothing once popupMenu is null.
        if (this.dialog.popupMenu != null) {
            this.dialog.popupAnchor = null;
            this.dialog.popupMenu.dismiss();
            this.dialog.popupMenu = null;
        }
    }
}
