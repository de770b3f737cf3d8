/*
 * Opens the engine menu from a click unless the activity is busy or the menu already exists, then
 * posts a follow-up task on the main view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyEngineMenu;

class WebViewActivity$77 implements View.OnClickListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$77(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final int level = WebViewActivity.sLevel;
        if (this.activity.isBusy()) {
            return;
        }
        if (this.activity.engineMenu != null) {
            return;
        }
        this.activity.dismissEngineMenu();
        if (view == null) {
            return;
        }
        // Storing the menu in engineMenu makes later clicks return early until it is cleared;
        // activePopup points at it too, and WebViewActivity$310 receives its callbacks.
        this.activity.activePopup = this.activity.engineMenu = new MyEngineMenu(this.activity, this.activity.popupParent, view, MainUtil.isDarkMode(this.activity.colorMode), new WebViewActivity$310(this.activity));
        if (this.activity.mainView == null) {
            return;
        }
        this.activity.mainView.post(new WebViewActivity$311(this.activity));
    }
}
