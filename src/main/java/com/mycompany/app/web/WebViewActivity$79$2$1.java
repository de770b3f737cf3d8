/*
 * Runnable, posted 200 ms after WebViewActivity$79$2 fills the find field, that shows the keyboard
 * for findEdit unless that field is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$79$2$1
implements Runnable
{
    public final WebViewActivity$79$2 owner;

    public WebViewActivity$79$2$1(WebViewActivity$79$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.owner.activity.findEdit == null) {
            return;
        }
        MainUtil.showKeyboard(owner.owner.activity.appContext, owner.owner.activity.findEdit);
    }
}
