/*
 * Posted task that opens the edit field's current auto text as input, doing nothing if the field
 * is null when it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$82$1 implements Runnable
{
    public final WebViewActivity$82 listener;
    
    public WebViewActivity$82$1(final WebViewActivity$82 listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        if (this.listener.activity.editAuto == null) {
            return;
        }
        this.listener.activity.openInput(this.listener.activity.editAuto.getAutoText());
    }
}
