/*
 * Handles the deny button of the site permission dialog. It closes the dialog, then clears the
 * allow bit and sets the block bit for each permission that was asked about. It denies the web
 * request or answers the geolocation callback with false, and saves the masks for the page path.
 * Unlike the allow button, it never starts a system permission request.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class PermissionDenyClickListener implements View.OnClickListener
{
    public final PermissionBotView parent;

    public PermissionDenyClickListener(PermissionBotView parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view)
    {
        int i = WebViewActivity.sInitFlag;
        parent.activity.closePermissionDialog();

        int permissionAllow = parent.activity.mPmsAllow;
        int permissionBlock = parent.activity.mPmsBlock;
        // Example: allow 4 and block 0 with audio asked become allow 0 and block 4.
        if (parent.activity.mAskCamera)
        {
            permissionAllow &= ~2;
            permissionBlock |= 2;
        }
        if (parent.activity.mAskAudio)
        {
            permissionAllow &= ~4;
            permissionBlock |= 4;
        }
        if (parent.activity.mAskMedia)
        {
            permissionAllow &= ~0x10;
            permissionBlock |= 0x10;
        }
        if (parent.activity.mAskLocation)
        {
            permissionAllow &= ~8;
            permissionBlock |= 8;
        }

        if (parent.request != null)
        {
            parent.request.deny();
        }
        else if (parent.callback != null && !TextUtils.isEmpty(parent.origin))
        {
            parent.callback.invoke(parent.origin, false, false);
        }
        parent.activity.savePermission(permissionAllow, permissionBlock, parent.activity.mPagePath);
    }
}
