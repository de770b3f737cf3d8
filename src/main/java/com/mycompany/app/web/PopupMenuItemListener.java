/*
 * Handles a choice from the popup menu dialog by index: 0 opens the URL, 1 adds it in a new tab, 2
 * copies it, 3 shares it, and 4 blocks popups.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogPopupMenu;

class PopupMenuItemListener implements DialogPopupMenu.PopupMenuListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public PopupMenuItemListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void onSelected(int which, String url, String title)
    {
        if (which == 0)
        {
            // For open, copy and share, the dialog is dismissed first; for a new tab, it is closed
            // only after addNewTab has been called.
            activity.dismissPopupDialog();
            activity.openPopupUrl(url, 1, title, false);
        }
        else if (which == 1)
        {
            activity.newTabTitle = title;
            activity.addNewTab(null, url, true, new PopupTabAddListener(this));
            activity.dismissPopupDialog();
        }
        else if (which == 2)
        {
            activity.dismissPopupDialog();
            activity.copyPopupUrl(url, true);
        }
        else if (which == 3)
        {
            activity.dismissPopupDialog();
            activity.sharePopupUrl(url, true);
        }
        else if (which == 4)
        {
            WebViewActivity.blockPopup(activity);
            // Without a main handler the dialog stays open; otherwise its dismissal is posted to
            // run later rather than inline.
            if (activity.mainHandler == null)
            {
                return;
            }
            activity.mainHandler.post(new PopupBackRunnable(this));
        }
    }
}
