/*
 * Handles the deny button of a site permission prompt. It closes the dialog, clears each asked-for
 * bit from the allow mask and sets it in the block mask. It then refuses the web request and saves
 * both masks to pmsPath.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;

class WebViewActivity$494$2 implements View.OnClickListener {
    public final WebViewActivity$494 owner;

    public WebViewActivity$494$2(WebViewActivity$494 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity$494 owner = this.owner;
        owner.activity.dismissPermissionDialog();
        WebViewActivity activity = owner.activity;
        int allow = activity.allowFlags;
        int block = activity.blockFlags;
        // Bit meanings match the allow handler. For example, allow 6 with only askCamera becomes
        // allow 4, with bit 2 added to block.
        if(activity.askCamera) {
            allow &= ~2;
            block |= 2;
        }

        if(activity.askAudio) {
            allow &= ~4;
            block |= 4;
        }

        if(activity.askMedia) {
            allow &= ~16;
            block |= 16;
        }

        if(activity.askLocation) {
            allow &= ~8;
            block |= 8;
        }

        PermissionRequest request = owner.request;
        if(request != null) {
            // Unlike the allow path, no runtime permission is requested here.
            request.deny();
        }
        else if(owner.callback != null && !TextUtils.isEmpty(owner.url)) {
            owner.callback.invoke(owner.url, false, false);
        }

        activity.savePermission(allow, block, activity.pmsPath);
    }
}
