/*
 * Handles choices from the translation language popup, using the entry ids 0 to 2 built in
 * WebViewActivity$412. The popup's dismiss callback clears it through the activity. Every branch
 * returns true, and ids outside 0 to 2 do nothing.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class WebViewActivity$415 implements MyPopupMenu.MyPopupListener {
    public final WebViewActivity activity;

    public WebViewActivity$415(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.dismissTransPopup();
    }

    @Override
    public final boolean onItemClick(View parent, int first) {
        if (first == 0) {
            // The control is hidden rather than reset, and fromTransMenu is set before the
            // settings open.
            this.activity.hideTransControl();
            this.activity.fromTransMenu = true;
            this.activity.openTransSetting();
        } else if (first == 1) {
            // For the language choice the control is fully reset; the dialog is skipped while the
            // activity is paused or another dialog is showing.
            this.activity.resetTransControl();
            if (this.activity.activityPaused || this.activity.isDialogShown()) {
                return true;
            }
            this.activity.closeTransLangDialog();
            // In transMode 1 the dialog needs DataTrans loaded; otherwise a retry toast is shown
            // and nothing opens.
            if (!DataTrans.getInstance(this.activity.appContext).isLoaded() && this.activity.transMode == 1) {
                MainUtil.showToast(this.activity, R.string.wait_retry);
                return true;
            }
            // Any previous language dialog was closed above, so only one exists;
            // WebViewActivity$391 handles its result and WebViewActivity$392 its dismissal.
            this.activity.transLangDialog = new DialogTransLang(this.activity, false, new WebViewActivity$391(this.activity));
            this.activity.transLangDialog.setOnDismissListener(new WebViewActivity$392(this.activity));
        } else if (first == 2) {
            this.activity.hideTransControl();
            // Hides the control and opens a help page in a new foreground tab.
            this.activity.addNewTab((String) null, "https://support.google.com/translate", true, null);
        }
        return true;
    }
}
