/*
 * After the new tab from popup-menu position 1 is added, clears mNewTabTitle so a later tab does
 * not reuse that title.
 */
package com.mycompany.app.web;

class PopupTabAddListener implements WebViewActivity.TabAddListener {

    public final PopupMenuListenerImpl parent;

    public PopupTabAddListener(PopupMenuListenerImpl parent) {
        this.parent = parent;
    }

    @Override
    public void onTabAdded(boolean addByUser) {
        this.parent.activity.mNewTabTitle = null;
    }
}
