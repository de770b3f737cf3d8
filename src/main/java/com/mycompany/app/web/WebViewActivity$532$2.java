/*
 * Runnable that passes its captured flags, tab list and index to the static
 * WebViewActivity.handleTabListChange.
 */
package com.mycompany.app.web;

import java.util.ArrayList;

class WebViewActivity$532$2 implements Runnable {
    public final boolean persist;
    public final ArrayList list;
    public final int index;
    public final boolean enabled;
    public final WebViewActivity$532 owner;

    public WebViewActivity$532$2(WebViewActivity$532 owner, boolean onLoad, ArrayList list, int index, boolean enabled) {
        this.owner = owner;
        persist = onLoad;
        this.list = list;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // The activity is read from the owner when run executes, not when the constructor runs.
        WebViewActivity activity = owner.activity;
        WebViewActivity.handleTabListChange(activity, persist, list, index, enabled);
    }
}
