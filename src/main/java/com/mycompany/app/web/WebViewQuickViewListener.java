/*
 * Connects the page's quick view to the activity. Only a few callbacks act: busy checks, delete
 * and edit dialog requests, dialog closing, mode changes and data changes. Every other callback is
 * empty or returns a fixed answer, so the quick view here reports no edit, search, animation or
 * restriction state and no bottom padding.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.view.MyWebBody;

import java.util.List;

class WebViewQuickViewListener implements QuickView.QuickViewListener
{
    public final WebViewActivity activity;

    public WebViewQuickViewListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final boolean isBusy() {return activity.isBusy();}

    @Override
    public final void onScrollStart() { }

    @Override
    public final void onShow() { }

    @Override
    public final void onCloseDialog()
    {
        activity.closeQuickDeleteDialog();
    }

    @Override
    public final void onModeChanged(final boolean drawerOpen)
    {
        // Mode number 2 is set here, where the sub view listener uses 3. When the drawer closes,
        // the quick bar is updated with false and -1.
        activity.setEditMode(2, drawerOpen);
        if (drawerOpen) return;
        WebViewActivity.updateQuickBar(activity, false, -1);
    }

    @Override
    public final void onItemAdded(int type, String name) { }

    @Override
    public final void onItemChecked(QuickAdapter.QuickItem item, final boolean add) { }

    @Override
    public final void onItemRemoved(QuickAdapter.QuickItem item) { }

    @Override
    public final void onListChanged(List itemList) { }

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
    public final boolean onTouchMove(float x, float y, int action) {return false;}

    @Override
    public final void onScrollEnd() { }

    @Override
    public final void onMenuClick(View view) { }

    @Override
    public final void onEditStart() { }

    @Override
    public final int getBottomPadding() {return 0;}

    @Override
    public final void onDataChanged()
    {
        // A data change reloads both the page quick view and the quick search list, each only when
        // it is present.
        if (activity.webView != null && activity.webView.quickView != null)
            activity.webView.quickView.reload(true);
        if (activity.quickSearch != null)
            activity.quickSearch.reload();
    }

    @Override
    public final void onHide() { }

    @Override
    public final boolean isRestricted() {return false;}

    @Override
    public final boolean isEditMode() { return false; }

    @Override
    public final boolean isAnimating() {return false;}

    @Override
    public final boolean isSearchMode() {return false;}

    /**
     * Sub view requests from this quick view are ignored, so no quick sub view is opened from
     * here.
     */
    @Override
    public final void onSubViewRequest(int posX, int posY, int size, String path, int position) { }

    @Override
    public final void onEditEnd() { }

    /**
     * The web body handed to the quick view is the activity's own.
     */
    @Override
    public final MyWebBody getWebBody() {return activity.webBody; }
}
