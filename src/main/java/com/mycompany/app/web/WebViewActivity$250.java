/*
 * Connects the search suggestion adapter to the activity. Selection, hiding, clip changes and
 * padding go to quickSearch, text inserts go to editAuto, and item clicks go to openSearchItem.
 * Each method checks its target for null and does nothing, or returns 0, when the target is
 * absent.
 */
package com.mycompany.app.web;

import com.mycompany.app.quick.QuickSearch;
import com.mycompany.app.view.MyEditAuto;

class WebViewActivity$250 implements WebSearchAdapter.WebSearchListener {

    public final WebViewActivity activity;

    public WebViewActivity$250(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, boolean selected) {
        WebViewActivity activity = this.activity;
        // Selections reach quickSearch only while the activity is in search mode.
        if (activity.searchMode) {
            QuickSearch quickSearch = activity.quickSearch;
            if (quickSearch != null) {
                quickSearch.selectItem(position, selected);
            }
        }

    }

    @Override
    public int getPadHeight() {
        QuickSearch quickSearch = this.activity.quickSearch;
        // Reports 0 padding while quickSearch does not exist.
        return quickSearch == null ? 0 : quickSearch.getOutPadHeight();
    }

    @Override
    public void onHide() {
        QuickSearch quickSearch = this.activity.quickSearch;
        if (quickSearch != null) {
            quickSearch.hideSearch();
        }
    }

    @Override
    public boolean isNotShortcut() {
        // Returns true for any current URL other than the bundled shortcut page, including null,
        // because equals is called on the constant and so does not throw.
        return !"file:///android_asset/shortcut.html".equals(this.activity.currentUrl);
    }

    @Override
    public void onClipChanged(String clip) {
        QuickSearch quickSearch = this.activity.quickSearch;
        if (quickSearch != null) {
            quickSearch.setLoadClip(clip);
        }
    }

    @Override
    public void onEditText(int position, String text) {
        MyEditAuto editAuto = this.activity.editAuto;
        if (editAuto != null) {
            this.activity.editAuto.insertText(position, text);
        }
    }

    @Override
    public void onSearchItemClick(WebSearchAdapter.SearchItem item) {
        WebViewActivity.openSearchItem(this.activity, item);
    }
}
