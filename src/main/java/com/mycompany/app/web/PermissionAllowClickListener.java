/*
 * Handles the allow button of the site permission dialog. It closes the dialog, then sets the
 * allow bit and clears the block bit for each permission the dialog asked about. Next it either
 * starts a system permission request, or it grants the web request and saves the new masks at
 * once. When a system request starts, the request and the masks are kept on the activity for the
 * permission result.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class PermissionAllowClickListener implements View.OnClickListener
{
    public final PermissionBotView parent;

    public PermissionAllowClickListener(PermissionBotView parent)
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
        // Example: stored allow 0 and block 2 with camera asked give allow 2 and block 0.
        if (parent.activity.mAskCamera)
        {
            permissionAllow |= 2;
            permissionBlock &= ~2;
        }
        if (parent.activity.mAskAudio)
        {
            permissionAllow |= 4;
            permissionBlock &= ~4;
        }
        if (parent.activity.mAskMedia)
        {
            permissionAllow |= 0x10;
            permissionBlock &= ~0x10;
        }
        if (parent.activity.mAskLocation)
        {
            permissionAllow |= 8;
            permissionBlock &= ~8;
        }

        // At most one system request is made: camera with audio (1) comes first, then camera (2),
        // audio (3) and location (4).
        if (parent.activity.mNeedCamera && parent.activity.mNeedAudio)
        {
            parent.activity.mPermissionWaiting = WebViewActivity.requestPermission(parent.activity, 1);
        }
        else if (parent.activity.mNeedCamera)
        {
            parent.activity.mPermissionWaiting = WebViewActivity.requestPermission(parent.activity, 2);
        }
        else if (parent.activity.mNeedAudio)
        {
            parent.activity.mPermissionWaiting = WebViewActivity.requestPermission(parent.activity, 3);
        }
        else if (parent.activity.mNeedLocation)
        {
            parent.activity.mPermissionWaiting = WebViewActivity.requestPermission(parent.activity, 4);
        }

        // While a system request is pending, nothing is granted or saved here; the pending fields
        // carry the request, origin, callback and masks forward.
        if (parent.activity.mPermissionWaiting)
        {
            parent.activity.mPendingRequest = parent.request;
            parent.activity.mPendingOrigin = parent.origin;
            parent.activity.mPendingCallback = parent.callback;
            parent.activity.mPendingAllow = permissionAllow;
            parent.activity.mPendingBlock = permissionBlock;
            return;
        }

        // A PermissionRequest is granted every resource it asked for. Otherwise the geolocation
        // callback gets true, with retain set to false.
        if (parent.request != null)
        {
            parent.request.grant(parent.request.getResources());
        }
        else if (parent.callback != null && !TextUtils.isEmpty(parent.origin))
        {
            parent.callback.invoke(parent.origin, true, false);
        }
        parent.activity.savePermission(permissionAllow, permissionBlock, parent.activity.mPagePath);
    }
}
