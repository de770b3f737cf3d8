/*
 * Handles the buttons of the translation control that WebViewTransShowTask attaches. Restore and
 * language changes are refused with a toast while the web view reports its page not ready, and
 * restore is also refused while transState is 1. Hide goes to hideTrans. The menu button builds a
 * three-item PopupMenu whose clicks go to TransMenuItemListener and whose showing is posted to the
 * content view.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebTransCtrlListener implements WebTransControl.TransCtrlListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public WebTransCtrlListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void onRestore()
    {
        if (activity.webView != null && !activity.webView.pageReady)
        {
            MainUtil.showToast(activity, R.string.http_warning);
            return;
        }
        if (activity.transState == 1)
        {
            MainUtil.showToast(activity, R.string.wait_retry);
            return;
        }

        // Translation is closed in any state past these checks, but the restore command reaches
        // the page only when transState is 3.
        activity.closeTrans();
        if (activity.transState == 3)
        {
            MainUtil.runTransCommand(activity.webView, "restore");
        }
    }

    @Override
    public final void onHide()
    {
        activity.hideTrans();
    }

    @Override
    public final void onMenu(View anchor)
    {
        // Only one menu exists at a time: a second press while one is open is ignored.
        if (activity.transMenu != null)
        {
            return;
        }
        if (activity.transMenu != null)
        {
            activity.onTransMenuHide();
            activity.transMenu.dismiss();
            activity.transMenu = null;
        }
        if (anchor == null)
        {
            return;
        }

        Context pmContext = activity;
        // In dark mode the menu is created through a dark-themed wrapper context.
        if (MainApp.isDarkMode)
        {
            pmContext = new ContextThemeWrapper(activity, R.style.MenuThemeDark);
        }
        activity.transMenu = new PopupMenu(pmContext, anchor);
        Menu menu = activity.transMenu.getMenu();
        menu.add(0, 0, 0, R.string.setting);
        menu.add(0, 1, 0, R.string.locale);
        menu.add(0, 2, 0, R.string.info);
        activity.transMenu.setOnMenuItemClickListener(new TransMenuItemListener(activity));
        activity.transMenu.setOnDismissListener(new TransMenuDismissListener(activity));
        if (activity.contentView != null)
        {
            // Showing is deferred to a post on the content view; without a content view the menu
            // is built but not shown.
            activity.contentView.post(new TransMenuShowRunnable(activity));
        }
    }

    @Override
    public final void onLang()
    {
        // 사용 언어
        if (activity.webView != null && !activity.webView.pageReady)
        {
            MainUtil.showToast(activity, R.string.http_warning);
            return;
        }

        WebViewActivity.startTrans(activity, activity.transLang);
        if (activity.transState == 3 && TextUtils.isEmpty(activity.transLang))
        {
            MainUtil.showToast(activity, R.string.select_lang);
        }
    }
}
