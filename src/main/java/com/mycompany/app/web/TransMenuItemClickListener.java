/*
 * Runs the translation menu's choices, whose ids 0 to 2 are the items added in
 * TransControlListener.onMenu. Every branch reports the click as handled by returning true.
 */
package com.mycompany.app.web;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class TransMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final WebViewActivity activity;

    public TransMenuItemClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            this.activity.hideTransControl();
            // 번역 설정
            this.activity.mTransSetOpen = true;
            this.activity.showTransSetting();
        } else if (id == 1) {
            // The control is closed first in every case. The language dialog is built only if the
            // activity is not finished, no other dialog is shown, and DataTrans is loaded or the
            // state is not 1. In state 1 with data still loading, only a retry toast shows.
            this.activity.closeTransControl();
            if (!this.activity.mIsFinished && !this.activity.isDialogShown()) {
                // Any earlier language dialog is dismissed before a new one is stored in
                // mDialogTransLang.
                this.activity.dismissTransLang();

                // 언어 설정
                if (DataTrans.getInstance(this.activity.context).isLoaded()
                    || this.activity.mTransState != 1) {
                    this.activity.mDialogTransLang = new DialogTransLang(this.activity, false,
                        new TransLangSetListener(this.activity));
                    // 대기 중일 경우
                } else {
                    MainUtil.showToast(this.activity, R.string.wait_retry);
                    return true;
                }
                this.activity.mDialogTransLang.setOnDismissListener(new TransLangDismissListener(this.activity));
            }
            return true;
        } else if (id == 2) {
            this.activity.hideTransControl();
            // 번역 정보
            this.activity.addNewTab(null, "https://support.google.com/translate", true, null);
            return true;
        }
        return true;
    }
}
