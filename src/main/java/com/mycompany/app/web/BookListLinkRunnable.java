/*
 * Opens a path picked in the bookmark list; BookListCallback creates and posts it. javascript:
 * paths go to JavascriptLoadTask. Otherwise id chooses the target: 3 calls openNewTab, 4
 * openInBackground, 5 openExternal. Any other id uses openNewTab when option 16 is set and loadUrl
 * when it is not.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class BookListLinkRunnable implements Runnable {

    public final BookListCallback owner;
    public final String path;
    public final int id;

    public BookListLinkRunnable(BookListCallback owner, String path, int id) {
        this.owner = owner;
        this.path = path;
        this.id = id;
    }

    @Override
    public final void run() {
        WebViewActivity context = owner.activity;
        String path = this.path;
        // Bookmarked scripts are run in the current page instead of being loaded.
        boolean isJs;
        if (path == null) {
            isJs = false;
        } else {
            String trim = path.trim();
            // 12 is one more than the 11 characters of "javascript:", so a bare prefix is not
            // treated as a script, while "javascript:x" (12 characters) is.
            if (trim != null && trim.length() >= 12) {
                isJs = trim.startsWith("javascript:");
            } else {
                isJs = false;
            }
        }
        if (isJs) {
            // The untrimmed path is stored, and JavascriptLoadTask reads it from javascriptUrl on
            // the UI thread.
            context.javascriptUrl = path;
            context.runOnUi(new JavascriptLoadTask(context));
            return;
        }
        if (id == 3) {
            final int flag = WebViewActivity.stateFlag;
            context.openNewTab(null, path, true, null);
        } else if (id == 4) {
            final int flag = WebViewActivity.stateFlag;
            context.openInBackground(path, null);
        } else if (id == 5) {
            final int flag = WebViewActivity.stateFlag;
            context.openExternal(path);
        } else if (MainUtil.hasOption(16)) {
            context.openNewTab(null, path, true, null);
        } else {
            context.loadUrl(path, null);
        }
    }
}
