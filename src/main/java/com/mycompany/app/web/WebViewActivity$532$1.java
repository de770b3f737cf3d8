/*
 * Runnable that applies a captured tab list and index to the owner's activity. When the requested
 * mode differs from PrefSync.secretMode it switches the sync mode; otherwise it updates tabs
 * within the current mode.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSync;

import java.util.ArrayList;

class WebViewActivity$532$1 implements Runnable {
    public final boolean persist;
    public final ArrayList list;
    public final int index;
    public final boolean enabled;
    public final WebViewActivity$532 owner;

    public WebViewActivity$532$1(WebViewActivity$532 owner, boolean onLoad, ArrayList list, int index, boolean enabled) {
        this.owner = owner;
        persist = onLoad;
        this.list = list;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        WebViewActivity activity = owner.activity;
        int classState = WebViewActivity.sClassState;
        // On a mode change, the list and index are stored on the activity only when persist is
        // set, the index is recorded for the target mode, and changeSyncMode is called last.
        if (PrefSync.secretMode != enabled) {
            if (persist) {
                activity.pendingTabList = list;
                activity.pendingTabIndex = index;
            }

            if (enabled) {
                PrefSync.mSecretIndex = index;
            } else {
                PrefSync.mNormalIndex = index;
            }
            activity.changeSyncMode(enabled);
        } else {
            // Same mode: with persist set the whole list is replaced; otherwise only the tab at
            // index is selected.
            if (persist) {
                activity.setTabList(index, list);
            } else {
                activity.selectTab(index, false);
            }
        }
    }
}
