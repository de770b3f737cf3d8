/*
 * Reacts to the link snackbar: its menu button hands the item's intent URL to
 * SnackbarLinkRunnable, its action opens the item's web URL in a new tab, and dismissal clears the
 * activity's reference.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

class SnackbarOpenListener implements MySnackbar.SnackbarListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public SnackbarOpenListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void onMenuClick()
    {
        // Both callbacks return early when the snackbar is gone or holds no item.
        if (activity.linkSnackbar == null)
        {
            return;
        }

        MySnackbar.SnackItem item = activity.linkSnackbar.getSnackItem();
        if (item == null)
        {
            return;
        }
        // The URL is parked on the activity and launched from a later handler post, not inside the
        // click.
        activity.pendingLink = item.mIntentUrl;
        if (activity.handler != null)
        {
            activity.handler.post(new SnackbarLinkRunnable(activity));
        }
    }

    @Override
    public final void onHidden()
    {
    }

    @Override
    public final void onAction()
    {
        if (activity.linkSnackbar == null)
        {
            return;
        }

        MySnackbar.SnackItem item = activity.linkSnackbar.getSnackItem();
        if (item == null)
        {
            return;
        }
        activity.addNewTab(null, item.webUrl, true, null);
    }

    @Override
    public final void onDismiss()
    {
        activity.linkSnackbar = null;
    }
}
