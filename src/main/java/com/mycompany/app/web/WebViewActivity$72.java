/*
 * Reapplies the activity's current back color, text color and color mode to the find bar, the
 * background, the up button, the logo, the scroll bar and the pull view. Each view is null-checked
 * on its own, so any view that does not exist is simply skipped.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$72 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$72(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final int backColor = this.activity.backColor;
        final int textColor = this.activity.textColor;
        if (this.activity.findView != null) {
            this.activity.findView.setColors(backColor, textColor, this.activity.colorMode);
        }
        this.activity.setBackColor(backColor);
        if (this.activity.upView != null) {
            this.activity.upView.setBgColors(this.activity.colorMode);
        }
        if (this.activity.logoView != null) {
            // The logo background drawable follows the global dark-mode flag rather than the
            // activity's colorMode.
            if (MainApp.isDarkMode) {
                this.activity.logoView.setBackgroundResource(R.drawable.trans_logo_short_back_white);
            }
            else {
                this.activity.logoView.setBackgroundResource(R.drawable.trans_logo_short_back_color);
            }
        }
        if (this.activity.scrollBar != null) {
            // The scroll bar's pre color also follows the global dark-mode flag, with one fixed
            // ARGB value for each mode.
            int preColor;
            if (MainApp.isDarkMode) {
                preColor = -12632257;
            }
            else {
                preColor = -2434342;
            }
            this.activity.scrollBar.setPreColor(preColor);
        }
        if (this.activity.pullView != null) {
            this.activity.pullView.setColorMode(this.activity.colorMode);
        }
    }
}
