/*
 * Passes quick search panel events to the activity. Menu and action events check for a web view
 * and close the panel by clearing quickSearchShown and calling showQuickSearch(false). Action
 * events then load, search or launch QuickAdd, while record events open a record without closing
 * the panel. Input and result events insert text into the address editor.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.QuickAdd;
import com.mycompany.app.quick.QuickSearch;
import com.mycompany.app.view.MyWebBody;

class QuickSearchCallback implements QuickSearch.QuickSearchListener {

    private final WebViewActivity activity;

    public QuickSearchCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public MyWebBody getWebBody() {
        return activity.webBody;
    }

    @Override
    public void onQuickSearchClose() {
        activity.quickSearchShown = false;
        activity.showQuickSearch(false);
    }

    @Override
    public void onSearchInput(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (activity.editAuto == null) return;
        // The URL's length goes in as the first insertText argument, where onQuickSearchResult
        // passes its type.
        activity.editAuto.insertText(url.length(), url);
    }

    @Override
    public void onSearchSubmit(String url) {
        activity.loadSearchText(url);
    }

    @Override
    public void onSearchItemClick(WebSearchAdapter.SearchItem item) {
        WebViewActivity.selectSearchItem(activity, item);
    }

    @Override
    public void onQuickMenu(int orient) {
        if (activity.webView == null) return;
        WebViewActivity.showQuickMenu(activity, true, orient);
        activity.quickSearchShown = false;
        activity.showQuickSearch(false);
    }

    @Override
    public void onQuickAction(int type, String url) {
        if (activity.webView == null) return;
        activity.quickSearchShown = false;
        activity.showQuickSearch(false);

        // Type 0 loads or searches the text, type 1 opens QuickAdd, and any other type only closes
        // the panel.
        if (type == 0) {
            // Empty text does nothing. Otherwise isNewTabUrl, called with 8, the current page URL
            // and the text, decides between loading the text as a URL and searching it as a
            // keyword.
            if (TextUtils.isEmpty(url)) {
                return;
            } else if (MainUtil.isNewTabUrl(8, activity.pageUrl, url)) {
                activity.loadUrl(null, url, true, null);
            } else {
                activity.searchKeyword(url, null);
            }
        } else if (type == 1) {
            Intent intent = new Intent(activity.context, QuickAdd.class);
            // Outside quick mode the current page's safe URL and title go into the intent; in
            // quick mode it carries no extras.
            if (!activity.quickMode) {
                String safeUrl = WebViewActivity.getSafeUrl(activity.getPageUrl(false));
                intent.putExtra("EXTRA_PATH", safeUrl);
                intent.putExtra("EXTRA_NAME", activity.getPageTitle(activity.webView, safeUrl));
            }
            // The result comes back under request code 0.
            activity.startForResult(intent, 0);
        }
    }

    @Override
    public void onQuickRecord(int id, int index, int scrollY, String keyword,
                              int recordTab) {
        // Without a web view no record is opened.
        if (activity.webView == null) return;
        WebViewActivity.openQuickRecord(activity, id, index, scrollY, recordTab, keyword);
    }

    @Override
    public void onQuickSearchResult(int type, String url) {
        if (activity.editAuto == null) return;
        activity.editAuto.insertText(type, url);
    }
}
