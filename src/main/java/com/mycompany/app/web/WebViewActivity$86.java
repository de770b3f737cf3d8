/*
 * Task that recolors the find bar with colors from getFindBackColor and getFindTextColor rather
 * than backColor and textColor; it does nothing without a find bar.
 */
package com.mycompany.app.web;

class WebViewActivity$86 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$86(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.findView == null) {
            return;
        }
        final int findBackColor = this.activity.getFindBackColor();
        final int findTextColor = this.activity.getFindTextColor();
        this.activity.findView.setColors(findBackColor, findTextColor, this.activity.colorMode);
    }
}
