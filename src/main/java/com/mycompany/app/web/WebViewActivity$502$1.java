/*
 * Builds and tracks the password popup for the floating password view: a click turns the
 * activity's saved credential list into a PopupMenu and stores it in mPassMenu, while close and
 * long-click events go straight to the activity. Item clicks and dismissal are handled by
 * WebViewActivity$504 and $505, and $506 is posted to mainView once the menu is built.
 */
package com.mycompany.app.web;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.wview.WebFltView;

import java.util.List;

class WebViewActivity$502$1 implements WebFltView.FltViewListener {
    /**
     * Outer listener that holds the activity; every callback reaches the activity through it.
     */
    public final WebViewActivity$502 parent;

    public WebViewActivity$502$1(WebViewActivity$502 aThis) {
        this.parent = aThis;
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public final void onItemClick(View anchor, int resId) {
        WebViewActivity webViewActivity = this.parent.activity;
        PopupMenu menu = webViewActivity.mPassMenu;
        // A menu already held in mPassMenu makes the click do nothing, so repeated taps do not
        // build a second popup.
        if (menu == null) {
            if (menu != null) {
                webViewActivity.onPopupClosed();
                webViewActivity.mPassMenu.dismiss();
                webViewActivity.mPassMenu = null;
            }
            if (anchor == null) {
                return;
            }
            List<MainItem.ChildItem> list = webViewActivity.mPassList;
            // A null or empty list shows the empty toast and leaves mPassMenu null, so the next
            // click tries again.
            if (list == null || list.isEmpty()) {
                MainUtil.showToast(webViewActivity, R.string.empty);
                return;
            }
            // In dark mode the menu is wrapped in the MenuThemeDark style so the popup follows the
            // dark theme.
            if (MainApp.isDarkMode) {
                webViewActivity.mPassMenu = new PopupMenu(new ContextThemeWrapper(webViewActivity, R.style.MenuThemeDark), anchor);
            } else {
                webViewActivity.mPassMenu = new PopupMenu(webViewActivity, anchor);
            }
            Menu tempMenu = webViewActivity.mPassMenu.getMenu();
            int count = list.size();
            // menuIdx counts only added rows, so skipped entries leave no gaps: with entries A,
            // null, B, entry A gets ids 0 and 1 and entry B gets ids 2 and 3, so an even id is a
            // username row and the next odd id is its password.
            int menuIdx = 0;
            for (int i = 0; i < count; i++) {
                MainItem.ChildItem childItem = (MainItem.ChildItem) list.get(i);
                // Entries that are null or have no password are skipped whole, including their
                // username.
                if (childItem != null && childItem.password != null) {
                    // two items per entry: username, then password
                    tempMenu.add(Menu.NONE, menuIdx, Menu.NONE,
                            webViewActivity.getPassTitle(childItem.userVal, false));
                    tempMenu.add(Menu.NONE, menuIdx + 1, Menu.NONE,
                            webViewActivity.getPassTitle(childItem.password, true));
                    menuIdx += 2;
                }
            }
            webViewActivity.mPassMenu.setOnMenuItemClickListener(new WebViewActivity$504(webViewActivity));
            webViewActivity.mPassMenu.setOnDismissListener(new WebViewActivity$505(webViewActivity));
            View mainView = webViewActivity.mainView;
            // Without mainView nothing is posted, and the built menu stays stored in mPassMenu
            // without $506 running.
            if (mainView != null) {
                mainView.post(new WebViewActivity$506(webViewActivity));
            }
        }
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public final void onFltClose() {
        this.parent.activity.closePassFlt();
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public final void onLongClick(View clickView) {
        WebViewActivity.clickPassFlt(this.parent.activity, clickView);
    }
}
