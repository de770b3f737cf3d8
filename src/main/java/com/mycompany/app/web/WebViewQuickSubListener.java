/*
 * Connects a quick sub view's callbacks to the activity: busy checks, edit mode 3, the quick
 * delete and edit dialogs, and closing. Opening a URL first removes the sub view. Then, if a web
 * view exists, it clears the quick shown state and loads the URL.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickSubView;

class WebViewQuickSubListener implements QuickSubView.QuickSubListener
{
    public final WebViewActivity activity;

    public WebViewQuickSubListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final boolean isBusy() { return activity.isBusy(); }

    @Override
    public final void onModeChanged(final boolean drawerOpen)
    {
        activity.setEditMode(3, drawerOpen);
        // Opening the drawer also hides the bar, while closing it leaves the bar as it is.
        if (drawerOpen) activity.setBarShown(false);
    }

    @Override
    public final void onCloseDialog()
    {
        activity.closeQuickDeleteDialog();
    }

    @Override
    public final void onDeleteRequest(QuickAdapter.QuickItem item)
    {
        WebViewActivity.showQuickDeleteDialog(activity, item);
    }

    @Override
    public final void onEditRequest(QuickAdapter.QuickItem item, int position)
    {
        WebViewActivity.showQuickEditDialog(activity, item, position);
    }

    @Override
    public final void onLoadUrl(String url)
    {
        activity.removeQuickSubView();
        if (activity.webView == null) return;

        activity.quickShown = false;
        activity.setQuickShown(false);
        if (!TextUtils.isEmpty(url))
        {
            // Option 8 chooses a new tab over loading into the current page. An empty URL only
            // closes the sub view.
            if (MainUtil.hasOption(8))
                activity.openUrlInNewTab(null, url, true, null);
            else
                activity.loadPageUrl(url, null);
        }
    }

    @Override
    public final void onClose()
    {
        activity.removeQuickSubView();
    }
}
