/*
 * Resets the web preferences, reloads the WebView settings, then passes control to
 * CacheClearFinisher on the UI thread. A null app context ends the chain before anything is reset.
 */
package com.mycompany.app.web;

import android.content.Context;

import com.mycompany.app.pref.PrefWeb;

class CacheClearTask implements Runnable {

    public final CacheClearPoster owner;

    public CacheClearTask(CacheClearPoster owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MenuItemListener menu = owner.owner;
        Context context = menu.activity.appContext;
        if (context == null) {
            return;
        }
        // The reset runs before reloadWebSettings, so the reload reads the reset values.
        PrefWeb.reset(context, false);
        menu.activity.reloadWebSettings(true);
        menu.activity.runOnUi(new CacheClearFinisher(this));
    }
}
