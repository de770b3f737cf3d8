/*
 * Listener for the floating login view. A tap builds a popup menu of the saved logins in the
 * activity's mFltList, a close hides the view, and a long press goes to the activity's static
 * handler. Each item with a password adds two rows, the user and then the masked password, with
 * row positions numbered from 0. WebViewActivity$501 maps a tapped row back to the list as index
 * position / 2 and reads the parity as user or password. The menu is kept in popupMenu and
 * mPopupHost and is shown later by WebViewActivity$502 on the main view's queue.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.wview.WebFltView;

import java.util.ArrayList;
import java.util.List;

class WebViewActivity$499$1 implements WebFltView.FltViewListener {
    public final WebViewActivity$499 activity;

    public WebViewActivity$499$1(final WebViewActivity$499 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final View view, final int position) {
        // Only one popup at a time: a tap while popupMenu is set does nothing.
        if (this.activity.activity.popupMenu != null) {
            return;
        }
        this.activity.activity.dismissLoginMenu();
        // A null or empty list shows the empty toast and builds no menu.
        if (this.activity.activity.mFltList == null || this.activity.activity.mFltList.isEmpty()) {
            MainUtil.showToast(this.activity.activity, R.string.empty);
            return;
        }
        final List<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<MyPopupAdapter.PopMenuItem>();
        final int listSize = this.activity.activity.mFltList.size();
        // index counts menu rows, not list items, so it advances twice per login. For example, two
        // logins give rows 0 and 1 for the first and rows 2 and 3 for the second.
        int index = 0;
        for (int i = 0; i < listSize; ++i) {
            final MainItem.ChildItem item = this.activity.activity.mFltList.get(i);
            if (item != null) {
                // Null items and items without a password add no rows and do not advance index.
                if (item.password != null) {
                    // Icons follow the app's dark-mode flag at the moment the menu is built.
                    final int iconRes = MainApp.isDarkMode ? R.drawable.outline_account_circle_dark_24 : R.drawable.outline_account_circle_black_24;
                    menuList.add(new MyPopupAdapter.PopMenuItem(index, iconRes, item.userVal));
                    ++index;
                    final int iconId = MainApp.isDarkMode ? R.drawable.outline_vpn_key_dark_24 : R.drawable.outline_vpn_key_black_24;
                    final String pass = item.password;
                    // Masked password, one asterisk per character, at least 1 and at most 20
                    String passText = "*";
                    if (pass != null) {
                        final int len = pass.length();
                        // Lengths 0 and 1 both give one asterisk, so an empty password still shows
                        // a visible row.
                        if (len < 2) {
                            passText = "*";
                        }
                        else if (len == 2) {
                            passText = "**";
                        }
                        else if (len == 3) {
                            passText = "***";
                        }
                        else if (len == 4) {
                            passText = "****";
                        }
                        else if (len == 5) {
                            passText = "*****";
                        }
                        else if (len == 6) {
                            passText = "******";
                        }
                        else if (len == 7) {
                            passText = "*******";
                        }
                        else if (len == 8) {
                            passText = "********";
                        }
                        else if (len == 9) {
                            passText = "*********";
                        }
                        else if (len == 10) {
                            passText = "**********";
                        }
                        else if (len == 11) {
                            passText = "***********";
                        }
                        else if (len == 12) {
                            passText = "************";
                        }
                        else if (len == 13) {
                            passText = "*************";
                        }
                        else if (len == 14) {
                            passText = "**************";
                        }
                        else if (len == 15) {
                            passText = "***************";
                        }
                        else if (len == 16) {
                            passText = "****************";
                        }
                        else if (len == 17) {
                            passText = "*****************";
                        }
                        else if (len == 18) {
                            passText = "******************";
                        }
                        else if (len == 19) {
                            passText = "*******************";
                        }
                        else {
                            // Any length of 20 or more is capped here; for example, a 35-character
                            // password shows 20 asterisks.
                            passText = "********************";
                        }
                    }
                    menuList.add(new MyPopupAdapter.PopMenuItem(index, iconId, passText));
                    ++index;
                }
            }
        }
        // The same menu object goes into popupMenu, which blocks reentry above and is checked
        // before showing, and into mPopupHost. Its row taps go to WebViewActivity$501.
        this.activity.activity.mPopupHost = (this.activity.activity.popupMenu = new MyPopupMenu(this.activity.activity, this.activity.activity.mBody, view, menuList, MainApp.isDarkMode, new WebViewActivity$501(this.activity.activity)));
        // Without the main view the menu is built and stored but not shown from here.
        if (this.activity.activity.mainView == null) {
            return;
        }
        // Showing is deferred to a posted runnable, which re-checks popupMenu so that a menu
        // dismissed in between is not shown.
        this.activity.activity.mainView.post(new WebViewActivity$502(this.activity.activity));
    }

    @Override
    public final void onFltClose() {
        this.activity.activity.hideLoginFlt();
    }

    @Override
    public final void onLongClick(final View view) {
        WebViewActivity.onFltLongClick(this.activity.activity, view);
    }
}
