/*
 * Settles a pending web permission request, either from the allow flags it was given or by asking
 * the user. When the activity marks the requested kind as not needing a prompt, camera, microphone
 * and extra resources are granted or denied through the PermissionRequest, and location through
 * the geolocation callback. Otherwise it opens the permission bottom sheet if a web view exists,
 * no dialog is open and dialogs are not blocked. Failing that it denies the request, or else
 * refuses location.
 */
package com.mycompany.app.web;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$495$1 implements Runnable {
    public final WebViewActivity$495 permissionTask;
    public final boolean allowVideo;
    public final boolean allowAudio;
    public final boolean allowExtra;
    public final boolean allowGeo;

    public WebViewActivity$495$1(WebViewActivity$495 permissionTask, boolean allowVideo, boolean allowAudio,
            boolean allowExtra, boolean allowGeo) {
        this.permissionTask = permissionTask;
        this.allowVideo = allowVideo;
        this.allowAudio = allowAudio;
        this.allowExtra = allowExtra;
        this.allowGeo = allowGeo;
    }

    @Override
    public final void run() {
        WebViewActivity$495 permissionTask = this.permissionTask;
        WebViewActivity activity = permissionTask.activity;
        boolean videoRequested = activity.videoRequested;
        String origin = permissionTask.origin;
        GeolocationPermissions.Callback callback = permissionTask.callback;
        PermissionRequest request = permissionTask.request;

        // Extra resources are checked before location, so location is decided here only when no
        // extra resources were requested.
        if (!videoRequested && !activity.audioRequested) {
            if (activity.extraRequested) {
                if (!activity.extraAsk) {
                    if (allowExtra) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                    return;
                }
            } else if (activity.geoRequested && !activity.geoAsk) {
                // The last argument false tells the WebView not to keep this location decision for
                // later requests.
                callback.invoke(origin, allowGeo, false);
                return;
            }
        } else if (!activity.videoAsk && !activity.audioAsk) {
            boolean isGrant = false;
            // When both are requested both must be allowed: allowVideo true with allowAudio false
            // denies the whole request.
            if (videoRequested && activity.audioRequested) {
                if (allowVideo && allowAudio) {
                    isGrant = true;
                }
            } else if (videoRequested) {
                isGrant = allowVideo;
            } else if (activity.audioRequested) {
                isGrant = allowAudio;
            }
            if (isGrant) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
            return;
        }

        // no stored decision, ask the user
        if (activity.webView != null && activity.permissionDialog == null && !activity.isDialogBlocked()) {
            activity.hidePermissionDialog();

            activity.permissionDialog = new MyDialogBottom(activity);
            activity.permissionDialog.setBotView(R.layout.dialog_permission,
                    new WebViewActivity$496(callback, request, activity, origin));
            activity.permissionDialog.setOnDismissListener(new WebViewActivity$493(activity));
        } else if (request != null) {
            request.deny();
        } else if (callback != null) {
            callback.invoke(origin, false, false);
        }
    }
}
