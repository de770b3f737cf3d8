/*
 * Reapplies the activity's current colors to its menus, bars and related views, skipping any view
 * that is null. Menus get menuColor and menuBackColor, the bar gets menuColor, and the upper web
 * view and pull view both get bgColor.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class ColorRefreshRunnable implements Runnable {
    final WebViewActivity activity;

    public ColorRefreshRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // menuColor is read once, so the menu call and the bar call receive the same value.
        int menuColor = activity.menuColor;
        activity.applyMenuColors(menuColor, activity.menuBackColor);
        activity.applyBarColor(menuColor);

        if (activity.webUpView != null) {
            activity.webUpView.setBgColors(activity.bgColor);
        }

        if (activity.logoView != null) {
            // Only the night and day choices below depend on MainApp.isDarkMode; the other colors
            // come from the activity's fields.
            if (MainApp.isDarkMode) {
                activity.logoView.setBackgroundResource(R.drawable.trans_logo_short_back_white);
            } else {
                activity.logoView.setBackgroundResource(R.drawable.trans_logo_short_back_color);
            }
        }

        if (activity.scrollBar != null) {
            activity.scrollBar.setPreColor(MainApp.isDarkMode ? -12632257 : -2434342);
        }

        if (activity.pullView != null) {
            activity.pullView.setBackColor(activity.bgColor);
        }
    }
}
