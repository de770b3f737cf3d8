/*
 * Posted to the main view by BookPermissionLoader, it settles a pending web permission from the
 * flags that loader computed. If the activity says a confirmation is needed, it builds the
 * permission bottom dialog, which shows itself once its view exists. Otherwise it grants or denies
 * the request, or answers the geolocation callback, from the saved allow bits. Camera and audio
 * are checked first, then media, then location, and a last branch builds the dialog when none of
 * them was requested.
 */
package com.mycompany.app.web;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

class PermissionUpdateRunnable implements Runnable
{
    public final BookPermissionLoader parent;
    /**
     * These allow bits, decoded from the saved mask, decide the answer only when no dialog is
     * needed.
     */
    public final boolean cameraGranted;
    public final boolean audioGranted;
    public final boolean mediaGranted;
    public final boolean locationGranted;

    public PermissionUpdateRunnable(BookPermissionLoader parent, boolean cameraGranted, boolean audioGranted,
                             boolean mediaGranted, boolean locationGranted)
    {
        this.parent = parent;
        this.cameraGranted = cameraGranted;
        this.audioGranted = audioGranted;
        this.mediaGranted = mediaGranted;
        this.locationGranted = locationGranted;
    }

    @Override
    public final void run()
    {
        WebViewActivity activity = parent.activity;
        String origin = parent.origin;
        final GeolocationPermissions.Callback callback = parent.callback;
        PermissionRequest request = parent.request;

        //웹뷰 권한 확인
        if (activity.mReqCamera || activity.mReqAudio)
        {
            if (activity.mAskCamera || activity.mAskAudio)
            {
                // The dialog is built only when the web view exists, no permission dialog is held
                // yet and the activity can show dialogs. In every ask case the method returns
                // without answering, leaving the answer to the dialog's buttons.
                if (activity.mWebView != null && activity.mPermissionDialog == null && !activity.cannotShowDialog())
                {
                    activity.closePermissionDialog();
                    activity.mPermissionDialog = new MyDialogBottom(activity);
                    activity.mPermissionDialog.setBotView(R.layout.dialog_permission,
                            new PermissionBotView(callback, request, activity, origin));
                    activity.mPermissionDialog.setOnDismissListener(new DismissPermissionListener(activity));
                }
                return;
            }
            // Example: with camera and audio both requested, both allow bits are needed, so a
            // saved camera bit alone leads to a deny.
            boolean isGranted = false;
            if (activity.mReqCamera && activity.mReqAudio)
            {
                if (cameraGranted && audioGranted)
                {
                    isGranted = true;
                }
            }
            else if (activity.mReqAudio)
            {
                isGranted = audioGranted;
            }
            else
            {
                isGranted = cameraGranted;
            }
            if (isGranted)
            {
                // Granting passes back every resource the page asked for.
                request.grant(request.getResources());
            }
            else
            {
                request.deny();
            }
        }
        else if (activity.mReqMedia)
        {
            if (activity.mAskMedia)
            {
                if (activity.mWebView != null && activity.mPermissionDialog == null && !activity.cannotShowDialog())
                {
                    activity.closePermissionDialog();
                    activity.mPermissionDialog = new MyDialogBottom(activity);
                    activity.mPermissionDialog.setBotView(R.layout.dialog_permission,
                            new PermissionBotView(callback, request, activity, origin));
                    activity.mPermissionDialog.setOnDismissListener(new DismissPermissionListener(activity));
                }
                return;
            }
            boolean isGranted = false;
            if (activity.mReqMedia)
            {
                isGranted = mediaGranted;
            }
            else
            {
                isGranted = false;
            }
            if (isGranted)
            {
                request.grant(request.getResources());
            }
            else
            {
                request.deny();
            }
        }
        else if (activity.mReqLocation)
        {
            if (activity.mAskLocation)
            {
                if (activity.mWebView != null && activity.mPermissionDialog == null && !activity.cannotShowDialog())
                {
                    activity.closePermissionDialog();
                    activity.mPermissionDialog = new MyDialogBottom(activity);
                    activity.mPermissionDialog.setBotView(R.layout.dialog_permission,
                            new PermissionBotView(callback, request, activity, origin));
                    activity.mPermissionDialog.setOnDismissListener(new DismissPermissionListener(activity));
                }
                return;
            }
            // The last argument false tells the web view not to retain this geolocation answer.
            callback.invoke(origin, locationGranted, false);
        }
        else
        {
            // With no request flag set, the dialog is still built and no answer is sent here.
            if (activity.mWebView != null && activity.mPermissionDialog == null && !activity.cannotShowDialog())
            {
                activity.closePermissionDialog();
                activity.mPermissionDialog = new MyDialogBottom(activity);
                activity.mPermissionDialog.setBotView(R.layout.dialog_permission,
                        new PermissionBotView(callback, request, activity, origin));
                activity.mPermissionDialog.setOnDismissListener(new DismissPermissionListener(activity));
            }
        }
    }
}
