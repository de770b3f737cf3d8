/*
 * Handles clicks on bar items by item id, reading and writing shared WebViewActivity fields. Id 1
 * hides the input and starts BarcodeActivity for a result with request code 17. Id 2 posts a
 * FlagRunnable, guarded by barActionPosted. Id 0 builds a two-entry popup of URL prefixes anchored
 * on the clicked view and stores it in activity.urlPopup. Other ids and the long-click flag are
 * ignored.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.barcode.BarcodeActivity;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyBarView;

class BarMenuListener implements MyBarView.BarListener {
    final WebViewActivity activity;

    public BarMenuListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int itemId, View anchorView, boolean isLongClick) {
        switch (itemId) {
            case 1:
                if (activity.webView != null) {
                    activity.restoreInput = false;
                    activity.showInput(false);
                    Intent intent = new Intent(activity.context, BarcodeActivity.class);
                    activity.startForResult(intent, 17);
                }
                break;
            case 2:
                // The flag is set before posting, so repeated taps are ignored until something
                // resets it, even if mainView was null and nothing was posted.
                if (!activity.barActionPosted) {
                    activity.barActionPosted = true;
                    if (activity.mainView != null) {
                        activity.mainView.post(new FlagRunnable(activity));
                    }
                }
                break;
            case 0:
                // A popup opens only when the URL view exists, no menu or dialog is showing and
                // urlPopup is null, so a second popup cannot stack on the first.
                if (activity.urlView != null && !activity.isMenuShown() && !activity.isDialogShown() && activity.urlPopup == null) {
                    activity.closePopups();
                    if (anchorView != null) {
                        // A dark bgColor wraps the activity in MenuThemeDark; otherwise the popup
                        // uses the activity's own theme.
                        if (MainUtil.isDarkColor(activity.bgColor)) {
                            activity.urlPopup = new PopupMenu(new ContextThemeWrapper(activity, R.style.MenuThemeDark), anchorView);
                        } else {
                            activity.urlPopup = new PopupMenu(activity, anchorView);
                        }
                        Menu menu = activity.urlPopup.getMenu();
                        // The item ids 0 and 1 given here are the ids PopupMenuItemListener
                        // receives for the two prefixes.
                        menu.add(0, 0, 0, "https://");
                        menu.add(0, 1, 0, "www.");
                        activity.urlPopup.setOnMenuItemClickListener(new PopupMenuItemListener(activity));

                        activity.urlPopup.setOnDismissListener(new PopupMenuDismissListener(activity));
                        if (activity.mainView != null) {
                            // Showing is posted rather than done directly, and is skipped when
                            // mainView is null, which leaves urlPopup set.
                            activity.mainView.post(new PopupMenuShowRunnable(activity));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
