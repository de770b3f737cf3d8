/*
 * Handles the allow button of a site permission prompt. It closes the dialog, then sets each
 * asked-for bit in the allow mask and clears it from the block mask. If a system runtime
 * permission is still needed, it parks the request, origin, callback and both masks on the
 * activity and returns. Otherwise it grants the web request at once and saves the masks.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;

class WebViewActivity$494$1 implements View.OnClickListener {
    public final WebViewActivity$494 owner;

    public WebViewActivity$494$1(WebViewActivity$494 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity$494 owner = this.owner;
        owner.activity.dismissPermissionDialog();
        WebViewActivity activity = owner.activity;
        // Starting from the stored masks, camera is bit 2, audio 4, media 16 and location 8. For
        // example, allowFlags 0, blockFlags 6 and only askCamera give allow 2 and block 4.
        int allow = activity.allowFlags;
        int block = activity.blockFlags;
        if(activity.askCamera) {
            allow |= 2;
            block &= ~2;
        }

        if(activity.askAudio) {
            allow |= 4;
            block &= ~4;
        }

        if(activity.askMedia) {
            allow |= 16;
            block &= ~16;
        }

        if(activity.askLocation) {
            allow |= 8;
            block &= ~8;
        }

        // At most one requestPermission call runs: code 1 for camera with audio, 2 for camera
        // alone, 3 for audio alone, 4 for location. Location is asked for only when neither camera
        // nor audio is needed.
        boolean needCamera = activity.needCameraPerm;
        if(needCamera && activity.needAudioPerm) {
            activity.waitingPermission = WebViewActivity.requestPermission(activity, 1);
        }
        else if(needCamera) {
            activity.waitingPermission = WebViewActivity.requestPermission(activity, 2);
        }
        else if(activity.needAudioPerm) {
            activity.waitingPermission = WebViewActivity.requestPermission(activity, 3);
        }
        else if(activity.needLocationPerm) {
            activity.waitingPermission = WebViewActivity.requestPermission(activity, 4);
        }

        // the system permission dialog answers later, so keep the request for then
        if(activity.waitingPermission) {
            activity.pendingRequest = owner.request;
            activity.pendingOrigin = owner.url;
            activity.pendingCallback = owner.callback;
            activity.pendingAllow = allow;
            activity.pendingBlock = block;
            return;
        }

        // A PermissionRequest gets every resource it asked for. Without one, the callback is
        // invoked with true and false, and only when the url is non-empty.
        PermissionRequest request = owner.request;
        if(request != null) {
            request.grant(request.getResources());
        }
        else if(owner.callback != null && !TextUtils.isEmpty(owner.url)) {
            owner.callback.invoke(owner.url, true, false);
        }

        // Saving runs only after an immediate grant, never while a system request is pending.
        activity.savePermission(allow, block, activity.pmsPath);
    }
}
