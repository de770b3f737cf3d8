/*
 * Receives the results of the quick edit dialog. Each callback first closes the dialog and shows a
 * toast, then pushes the new or changed item into the lists shown on screen. When a quick sub view
 * is open, it is the only target: an added item goes into no list, and a change goes only into the
 * sub view's adapter. Otherwise the page quick view and the quick search list are updated, and for
 * changes the quick search edit view as well.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogQuickEdit;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.List;

class WebViewQuickEditListener implements DialogQuickEdit.QuickEditListener
{
    public final WebViewActivity activity;

    public WebViewQuickEditListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onAdded(String title, int type, int holder, String subTitle)
    {
        activity.closeQuickEditDialog();
        MainUtil.showToast(activity, R.string.added);

        // With a sub view open, the new item is not added to any of the lists below.
        if (activity.quickSubView != null) return;
        if (activity.webView != null)
            if (activity.webView.quickView != null) activity.webView.quickView.addItem(title, type, holder, subTitle);
        if (activity.quickSearch != null)
            if (activity.quickSearch.adapter != null)
                activity.quickSearch.adapter.addItem(title, type, holder, subTitle);
    } // onAdded(String title, int type, int holder, String subTitle)

    @Override
    public final void onChanged(String name, String url, String uid, int position, List imageList)
    {
        activity.closeQuickEditDialog();
        MainUtil.showToast(activity, R.string.changed);

        if (activity.quickSubView != null)
        {
            if (activity.quickSubView.adapter == null) return;
            // The sub view update passes no image list, and the view is marked changed before it
            // is refreshed.
            activity.quickSubView.adapter.updateItem(name, url, uid, position, null);
            activity.quickSubView.changed = true;
            activity.quickSubView.refreshList();
        }
        else
        {
            if (activity.quickSchEdit != null)
            {
                if (activity.quickSchEdit.view != null && activity.quickSchEdit.view.adapter != null)
                {
                    activity.quickSchEdit.view.adapter.updateItem(name, url, uid, position, imageList);
                    activity.quickSchEdit.view.refreshList();
                }
            }
            if (activity.webView != null)
            {
                if (activity.webView.quickView != null && activity.webView.quickView.adapter != null)
                {
                    activity.webView.quickView.adapter.updateItem(name, url, uid, position, imageList);
                    activity.webView.quickView.refreshList();
                }
            }
            if (activity.quickSearch != null)
            {
                // The quick search adapter is updated without a refresh call here.
                if (activity.quickSearch.adapter != null)
                    activity.quickSearch.adapter.updateItem(name, url, uid, position, imageList);
            }
        }
    } // onChanged(String name, String url, String uid, int position, List imageList)
}
