/*
 * Connects the URL link dialog to the activity: link actions and saves are forwarded to
 * handleUrlLink and handleLinkSave, and getLinkUrl returns the activity's linkUrl, which
 * LinkDismissListener clears.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogUrlLink;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;

class UrlLinkCallback implements DialogUrlLink.UrlLinkListener {

    public final WebViewActivity activity;

    public UrlLinkCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLinkAction(int id, String path, String title) {
        activity.handleUrlLink(id, path, title);
    }

    /**
     * Where the height comes from depends on the platform: with IS_API_30 it is the web body's
     * rect height, otherwise the display height from getDisplaySize. It returns 0 when the web
     * body or the display size is missing, so callers must handle 0.
     */
    @Override
    public final int getAvailableHeight() {
        WebViewActivity context = activity;
        if (context.webBody == null) {
            return 0;
        }
        if (MainConst.IS_API_30) {
            return context.webBody.getRectHeight();
        }
        android.graphics.Point sizeItem = MainUtil.getDisplaySize(context);
        if (sizeItem == null) {
            return 0;
        }
        return sizeItem.y;
    }

    @Override
    public final void onLinkSave(String folder, int id, int lock, String title, boolean show,
                                 String path) {
        activity.handleLinkSave(folder, id, lock, title, show, path);
    }

    @Override
    public final String getLinkUrl() {
        return activity.linkUrl;
    }
}
