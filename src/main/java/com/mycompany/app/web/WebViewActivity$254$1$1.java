/*
 * Third step of the search focus sequence: it shows the keyboard for searchEdit, then queues the
 * reset of searchFocusing 600 ms later. Without searchEdit it stops and leaves the flag unchanged.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$254$1$1 implements Runnable {
    public final WebViewActivity$254$1 owner;

    public WebViewActivity$254$1$1(WebViewActivity$254$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity activity = owner.owner.activity;
        if (activity.searchEdit == null) {
            return;
        }
        MainUtil.showKeyboard(activity.context, activity.searchEdit);
        activity.searchEdit.postDelayed(new WebViewActivity$254$1$1$1(this), 600);
    }
}
