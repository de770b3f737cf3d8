/*
 * Setup step that configures the clip view from QuickSearch's state and app settings, routes its
 * copy and share events to QuickSearch$5, then posts QuickSearch$4$1 as the next setup step.
 */
package com.mycompany.app.quick;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.view.MyClipView;

class QuickSearch$4 implements Runnable {
    public final QuickSearch outer;

    public QuickSearch$4(QuickSearch quickSearch) {
        this.outer = quickSearch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer;
        // Without mainActivity nothing is configured and the chain stops here.
        if (quickSearch.mainActivity == null) {
            return;
        }
        MyClipView myClipView = quickSearch.clipView;
        if (myClipView != null) {
            QuickSearch$5 clipListener = new QuickSearch$5(quickSearch);
            myClipView.activity = quickSearch.webActivity;
            myClipView.darkMode = quickSearch.darkMode;
            myClipView.quickMode = true;
            myClipView.clipState = MainUtil.isClipEnabled();
            myClipView.clipOption = PrefWeb.clipMode;
            myClipView.barHeight = MainApp.barHeight;
            myClipView.bottomBar = quickSearch.bottomBar;
            myClipView.listener = clipListener;
            // update is called only after every field above is assigned.
            quickSearch.clipView.update();
        }
        // QuickSearch$4$1 is posted even when there is no clip view.
        quickSearch.post(new QuickSearch$4$1(this));
    }
}
