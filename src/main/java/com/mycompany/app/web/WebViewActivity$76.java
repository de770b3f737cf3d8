/*
 * Handles the edit bar's three items. Index 0 opens a popup of two prefixes, index 1 leaves
 * editing and posts a web task, and index 2 posts a menu task. Flags on the activity keep a second
 * tap from queuing the same posted work twice.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class WebViewActivity$76 implements MyBarView.BarListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$76(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final int index, final View view, final boolean longClick) {
        if (index != 0) {
            if (index != 1) {
                final int level = WebViewActivity.sLevel;
                // The flag is raised before the main view is checked, so later index-2 taps do
                // nothing until something clears it.
                if (index == 2 && !this.activity.barMenuPosted) {
                    this.activity.barMenuPosted = true;
                    if (this.activity.mainView == null) {
                        return;
                    }
                    this.activity.mainView.post(new WebViewActivity$356(this.activity));
                }
            }
            else if (this.activity.webView != null) {
                // Editing is closed and the edit bar hidden before the web task is posted.
                this.activity.editFocus = false;
                this.activity.showEditBar(false);
                if (!this.activity.barWebPosted) {
                    this.activity.barWebPosted = true;
                    if (this.activity.mainView == null) {
                        return;
                    }
                    this.activity.mainView.post(new WebViewActivity$352(this.activity));
                }
            }
        }
        else if (this.activity.webFrame != null && !this.activity.tabLocked && !this.activity.isBusy() && this.activity.popupMenu == null) {
            this.activity.dismissPopupMenu();
            if (view == null) {
                return;
            }
            // The popup holds two text prefixes with ids 0 and 1; the WebViewActivity$312 listener
            // handles the user's pick.
            final ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<MyPopupAdapter.PopMenuItem>();
            list.add(new MyPopupAdapter.PopMenuItem(0, "https://"));
            list.add(new MyPopupAdapter.PopMenuItem(1, "www."));
            // The menu is stored as both popupMenu and activePopup, and the popupMenu null check
            // above relies on this to block a second popup.
            this.activity.activePopup = this.activity.popupMenu = new MyPopupMenu(this.activity, this.activity.popupParent, view, list, MainUtil.isDarkMode(this.activity.colorMode), new WebViewActivity$312(this.activity));
            if (this.activity.mainView == null) {
                return;
            }
            this.activity.mainView.post(new WebViewActivity$313(this.activity));
        }
    }
}
