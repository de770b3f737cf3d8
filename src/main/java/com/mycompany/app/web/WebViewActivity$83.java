/*
 * Task that reapplies the status bar colors from backColor, textColor and the status flag when
 * statusMode is on, then applies color mode when colorMode is set.
 */
package com.mycompany.app.web;

class WebViewActivity$83 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$83(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.statusMode) {
            this.activity.setStatusColors(this.activity.backColor, this.activity.textColor, this.activity.getStatusFlag());
        }
        if (this.activity.colorMode) {
            this.activity.applyColorMode();
        }
    }
}
