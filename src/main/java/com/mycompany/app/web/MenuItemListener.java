/*
 * Handles the popup menu. Id 0 starts the quick image chain through QuickImagePoster and
 * QuickImageLauncher. Any other id starts the clear chain through CacheClearPoster, CacheClearTask
 * and CacheClearFinisher, but only when isActionAllowed is true. Dismissing the popup closes it in
 * the activity.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyPopupMenu;

class MenuItemListener implements MyPopupMenu.MyPopupListener {

    public final WebViewActivity activity;

    public MenuItemListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        final int flag = WebViewActivity.stateFlag;
        activity.closeMenuPopup();
    }

    /**
     * Returns false once a task has been posted, and true when nothing was posted because the main
     * handler was null or the action was not allowed.
     */
    @Override
    public final boolean onItemClick(View v, int id) {
        WebViewActivity context = activity;
        if (id == 0) {
            final int flag = WebViewActivity.stateFlag;
            // The popup is closed before posting, so the chained work runs after the menu is gone.
            context.closeMenuPopup();
            if (context.mainHandler != null) {
                context.mainHandler.post(new QuickImagePoster(this));
                return false;
            }
        } else if (MainUtil.isActionAllowed()) {
            final int flag = WebViewActivity.stateFlag;
            context.closeMenuPopup();
            if (context.mainHandler != null) {
                context.mainHandler.post(new CacheClearPoster(this));
                return false;
            }
        }
        return true;
    }
}
