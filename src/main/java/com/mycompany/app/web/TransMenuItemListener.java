/*
 * Handles the translation control's popup menu, whose item ids 0, 1 and 2 are added by
 * WebTransCtrlListener: settings, choosing the target language, and a help page in a new tab.
 */
package com.mycompany.app.web;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class TransMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public TransMenuItemListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        int menuId = menuItem.getItemId();
        if (menuId == 0)
        {
            // 번역 설정
            activity.closeTrans();
            activity.transSetting = true;
            activity.showTransSetting();
        }
        else if (menuId == 1)
        {
            // 사용자 언어 설정
            activity.hideTrans();

            // The language dialog is not opened over another dialog or while the activity is
            // stopped; the click is still reported as handled.
            if (activity.isStopped || activity.isDialogShown())
            {
                return true;
            }
            // Any old language dialog is dismissed first; then, if translation data is not loaded
            // while transState is 1, a retry toast is shown instead of opening the dialog.
            activity.dismissLangDialog();

            // 언어 재선택
            if (!DataTrans.getInstance(activity.appContext).isLoaded() && activity.transState == 1)
            {
                MainUtil.showToast(activity, R.string.wait_retry);
                return true;
            }

            activity.langDialog = new DialogTransLang(activity, false, new TransLangListener(activity));
            activity.langDialog.setOnDismissListener(new TransLangDismissListener(activity));
        }
        else if (menuId == 2)
        {
            // 번역 기능 설명
            activity.closeTrans();
            activity.addNewTab(null, "https://support.google.com/translate", true, null);
        }
        // Returning true marks every click as consumed.
        return true;
    }
}
