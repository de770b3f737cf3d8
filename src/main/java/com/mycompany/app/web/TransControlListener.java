/*
 * Callbacks from the translation control. Restore and translate are refused with a warning when
 * the page is not secure, and restore is also refused while mTransState is 1. The menu button
 * builds a PopupMenu whose item ids 0 to 2 must match the branches in TransMenuItemClickListener,
 * and posts its display to the root view.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class TransControlListener implements WebTransControl.TransCtrlListener {

    public final WebViewActivity activity;

    public TransControlListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOriginal() {
        if (this.activity.mWebView != null && !this.activity.mWebView.mIsSecure) {
            MainUtil.showToast(this.activity, R.string.http_warning);
            return;
        }
        if (this.activity.mTransState == 1) {
            MainUtil.showToast(this.activity, R.string.wait_retry);
            return;
        }
        // The control is hidden whether or not anything is restored. The restore command is sent
        // only in state 3.
        this.activity.hideTransControl();

        // 원문 복원
        if (this.activity.mTransState == 3) {
            MainUtil.runTransCommand(this.activity.mWebView, "restore");
        }
    }

    @Override
    public void onClose() {
        this.activity.closeTransControl();
    }

    @Override
    public void onMenu(View anchorView) {
        // A menu that is still held blocks a new one. TransMenuDismissListener clears mTransMenu,
        // after which the next tap builds a fresh menu.
        if (this.activity.mTransMenu != null) {
            return;
        }

        if (this.activity.mTransMenu != null) {
            this.activity.onTransMenuClose();
            this.activity.mTransMenu.dismiss();
            this.activity.mTransMenu = null;
        }
        if (anchorView == null) {
            return;
        }

        // 번역 메뉴 생성
        if (MainApp.isDarkMode) {
            // The dark style goes through a ContextThemeWrapper because PopupMenu takes its look
            // from the context's theme.
            this.activity.mTransMenu = new PopupMenu(new ContextThemeWrapper(this.activity,
                R.style.MenuThemeDark), anchorView);
        } else {
            this.activity.mTransMenu = new PopupMenu(this.activity, anchorView);
        }
        Menu menu = this.activity.mTransMenu.getMenu();
        // 번역 설정
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.setting);
        // 언어 설정
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.locale);
        // 번역 정보
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.info);
        this.activity.mTransMenu.setOnMenuItemClickListener(new TransMenuItemClickListener(this.activity));
        this.activity.mTransMenu.setOnDismissListener(new TransMenuDismissListener(this.activity));
        // 메뉴 팝업
        if (this.activity.mRootView != null) {
            // The menu is shown through a post, so it opens after the current event. If mRootView
            // is null, the menu is built but not shown.
            this.activity.mRootView.post(new TransMenuShowRunnable(this.activity));
        }
    }

    @Override
    public void onTranslate() {
        if (this.activity.mWebView != null && !this.activity.mWebView.mIsSecure) {
            MainUtil.showToast(this.activity, R.string.http_warning);
            return;
        }
        WebViewActivity.startTrans(this.activity, this.activity.mTransLang);
        // The toast appears only if, after startTrans, the state is 3 and no target language is
        // set.
        if (this.activity.mTransState == 3 && TextUtils.isEmpty(this.activity.mTransLang)) {
            MainUtil.showToast(this.activity, R.string.select_lang);
        }
    }

}
