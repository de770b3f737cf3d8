/*
 * Reacts to the snackbar that announces a popup. Its menu button builds a DialogPopupMenu for the
 * popup's URL and title, wired to PopupMenuItemListener and PopupDismissListener. Its action opens
 * the popup URL in a new tab, and SnackbarPopupTabListener clears newTabTitle afterwards. Once the
 * menu path gets past the item checks, the one-time mPopNoti flag is turned off in memory and
 * saved on every branch.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogPopupMenu;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;

class SnackbarPopupListener implements MySnackbar.SnackbarListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public SnackbarPopupListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void onMenuClick()
    {
        if (activity.popupSnackbar == null)
        {
            return;
        }

        MySnackbar.SnackItem item = activity.popupSnackbar.getSnackItem();
        if (item == null)
        {
            return;
        }
        String url = item.popupUrl;
        String title = item.popupTitle;
        // isPopup captures the flag before any branch resets it, so the dialog still gets the
        // value it had when the menu was pressed.
        boolean isPopup = PrefZone.mPopNoti;

        // No dialog is built while the activity is stopped or another dialog is showing, or when
        // the URL is empty or about:blank.
        if (activity.isStopped || activity.isDialogShown())
        {
            if (PrefZone.mPopNoti)
            {
                PrefZone.mPopNoti = false;
                PrefSet.setBoolean(15, activity.appContext, "mPopNoti", false);
            }
            return;
        }
        activity.dismissPopupDialog();
        if (TextUtils.isEmpty(url) || "about:blank".equals(url))
        {
            if (PrefZone.mPopNoti)
            {
                PrefZone.mPopNoti = false;
                PrefSet.setBoolean(15, activity.appContext, "mPopNoti", false);
            }
            return;
        }

        // A zero theme means the flat style; bar colours are applied only to the themed, expanded
        // dialog.
        int dialogTheme = R.style.DialogExpandTheme;
        if (activity.useFlatDialog())
        {
            dialogTheme = 0;
        }
        if (TextUtils.isEmpty(title))
        {
            title = activity.pageUrl;
        }
        activity.popupDialog = new DialogPopupMenu(activity, dialogTheme, url, title, isPopup,
                new PopupMenuItemListener(activity));
        activity.popupDialog.setOnDismissListener(new PopupDismissListener(activity));

        if (dialogTheme != 0)
        {
            boolean fullScreen = activity.isFullScreen;
            boolean naviHidden = activity.isNaviHidden();
            activity.popupDialog.setBarStyle(activity.getBarColor(), activity.getNaviColor(), fullScreen,
                    naviHidden, true);
        }

        if (PrefZone.mPopNoti)
        {
            PrefZone.mPopNoti = false;
            PrefSet.setBoolean(15, activity.appContext, "mPopNoti", false);
        }
    }

    @Override
    public final void onHidden()
    {
    }

    @Override
    public final void onAction()
    {
        if (activity.popupSnackbar == null)
        {
            return;
        }

        MySnackbar.SnackItem item = activity.popupSnackbar.getSnackItem();
        if (item == null)
        {
            return;
        }
        String title = item.popupTitle;
        // The title is parked on the activity for addNewTab; the tab listener resets it once the
        // tab is added.
        activity.newTabTitle = title;
        activity.addNewTab(null, item.popupUrl, true, new SnackbarPopupTabListener(this));
    }

    @Override
    public final void onDismiss()
    {
        activity.popupSnackbar = null;
    }
}
