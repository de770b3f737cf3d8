/*
 * Reacts to taps on the floating saved-login button. A tap builds a popup menu from the activity's
 * passList, with two rows per login: the user name, then a row of stars for the password. The menu
 * is stored in passPopup, and PopupMenuShower is posted to display it. PopupMenuActions later maps
 * a chosen row back to its login. Closing the button goes through removePassView, and a long press
 * opens the button's own menu through showFltMenu.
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

class FltViewListenerImpl implements WebFltView.FltViewListener {
    private final FltViewCreator creator;

    public FltViewListenerImpl(FltViewCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onItemClick(View anchor, int type) {
        WebViewActivity act = creator.activity;
        // An open password popup blocks a new one, so a repeated tap does nothing.
        if (act.passPopup != null) return;
        act.closePassPopup();
        // The list is checked again here because it can be empty by the time of the tap; the user
        // gets a toast instead of an empty menu.
        if (act.passList == null || act.passList.isEmpty()) {
            MainUtil.showToast(act, R.string.empty);
            return;
        }

        // Two menu entries per saved login: user name, then the masked password
        List<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        int menuCount = 0;
        int listSize = act.passList.size();
        for (int i = 0; i < listSize; i++) {
            MainItem.ChildItem formItem = act.passList.get(i);
            // Entries with no password get no rows, but their index still counts toward the ids of
            // later entries. For example, if entry 0 is skipped, entry 1 still gets ids 2 and 3.
            if (formItem == null || formItem.password == null) continue;
            // The rows of passList entry i keep ids 2i and 2i+1 when earlier entries add none
            menuCount = i * 2;
            // Only the icon differs between dark and light mode; the row id and user name are the
            // same.
            if (MainApp.isDarkMode) {
                menuList.add(new MyPopupAdapter.PopMenuItem(menuCount, R.drawable.outline_account_circle_dark_24,
                        formItem.userVal));
                menuCount++;
            } else {
                menuList.add(new MyPopupAdapter.PopMenuItem(menuCount, R.drawable.outline_account_circle_black_24,
                        formItem.userVal));
                menuCount++;
            }

            // One star per character, at most 20
            String pass = "*";
            int passLen = -1;
            if (formItem.password != null) {
                passLen = formItem.password.length();
            }
            // For example, a password of length 8 gives eight stars and one of length 25 gives
            // twenty; lengths 0 and 1 both keep the single star.
            if (passLen >= 2) {
                if (passLen == 2) {
                    pass = "**";
                } else if (passLen == 3) {
                    pass = "***";
                } else if (passLen == 4) {
                    pass = "****";
                } else if (passLen == 5) {
                    pass = "*****";
                } else if (passLen == 6) {
                    pass = "******";
                } else if (passLen == 7) {
                    pass = "*******";
                } else if (passLen == 8) {
                    pass = "********";
                } else if (passLen == 9) {
                    pass = "*********";
                } else if (passLen == 10) {
                    pass = "**********";
                } else if (passLen == 11) {
                    pass = "***********";
                } else if (passLen == 12) {
                    pass = "************";
                } else if (passLen == 13) {
                    pass = "*************";
                } else if (passLen == 14) {
                    pass = "**************";
                } else if (passLen == 15) {
                    pass = "***************";
                } else if (passLen == 16) {
                    pass = "****************";
                } else if (passLen == 17) {
                    pass = "*****************";
                } else if (passLen == 18) {
                    pass = "******************";
                } else if (passLen == 19) {
                    pass = "*******************";
                } else {
                    pass = "********************";
                }
            }
            // The password row takes the next id after the user name row, so entry i gets 2i and
            // 2i+1.
            if (MainApp.isDarkMode) {
                menuList.add(new MyPopupAdapter.PopMenuItem(menuCount, R.drawable.outline_vpn_key_dark_24,
                        pass));
            } else {
                menuList.add(new MyPopupAdapter.PopMenuItem(menuCount, R.drawable.outline_vpn_key_black_24,
                        pass));
            }
            menuCount++;
        }

        // Stored in both activePopup and passPopup; passPopup is the field that blocks a second
        // popup.
        act.activePopup = act.passPopup = new MyPopupMenu(act, act.webBody, anchor, menuList, MainApp.isDarkMode,
                new PopupMenuActions(act));
        if (act.mainView != null) {
            // Shown on a later pass of the main view's queue. PopupMenuShower skips it if the
            // popup was closed by then.
            act.mainView.post(new PopupMenuShower(act));
        }
    }

    @Override
    public void onFltClose() {
        // Closing the button is handed to the activity's removePassView.
        creator.activity.removePassView();
    }

    @Override
    public void onLongClick(View anchor) {
        // A long press opens the floating button's menu, anchored at the pressed view.
        WebViewActivity.showFltMenu(creator.activity, anchor);
    }
}
